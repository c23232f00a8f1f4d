/*
 * Loads the events matching a log panel's filter on a background thread and hands the resulting
 * list to the panel's table. The query runs off the event thread, while the table update and the
 * cursor and tooltip reset are queued to it. A missing filter stops the load with an InternalError
 * that is not caught here, but the finally block still restores the cursor.
 */
package SyriNia.Panels;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.db.ArchiveEventDao;
import app.db.QueryException;
import STAM.model.EventRecord;

class FilterLoadThread extends Thread {

    FilterLoadThread(LogPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        try {
            // The panel's cursor, rows and tooltip change on the event thread, in this order.
            EventQueue.invokeLater(() -> panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
            ArchiveEventDao dao = new ArchiveEventDao();
            if (panel.filter == null) {
                throw new InternalError("filter == null");
            }
            List table = dao.queryEvents(panel.filter);
            TreeMap map = new TreeMap();
            for (EventRecord event : (List<EventRecord>) table) {
                map.put(event.getId(), event);
            }
            // The queried list itself becomes the table's items, replacing whatever rows were
            // there.
            EventQueue.invokeLater(() -> panel.table.setItems(table));
        } catch (QueryException ex) {
            // A failed query leaves the table's rows as they were and is only logged.
            Logger.getLogger(LogPanel.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            EventQueue.invokeLater(() -> {
                panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                panel.updateTooltip();
            });
        }
    }

    final LogPanel panel;
}

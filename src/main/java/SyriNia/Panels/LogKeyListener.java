/*
 * Maps key presses on the log list to log panel actions: Enter runs deleteSelected, F opens the
 * details dialog, Ctrl+Z runs copySelected, and Space starts a ReactionLoaderThread for the
 * selected event.
 */
package SyriNia.Panels;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.db.ReactionLoaderThread;
import Exceptions.EntryNotFoundException;
import STAM.model.EventRecord;

class LogKeyListener extends KeyAdapter {

    LogKeyListener(LogPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            panel.deleteSelected();
        } else if (e.getKeyCode() == KeyEvent.VK_F) {
            panel.openDetailsDialog();
        } else if ((e.getKeyCode() == KeyEvent.VK_Z) && (e.getModifiers() == InputEvent.CTRL_MASK)) {
            panel.copySelected();
        }else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            try {
                // With no selection the index is -1, getEntry throws, and the error is logged
                // without starting a loader.
                int index =panel.table.getSelectedIndex();
                EventRecord entry = panel.getEntry(index);
                ReactionLoaderThread loader = new ReactionLoaderThread(entry);
                loader.start();
            } catch (EntryNotFoundException ex) {
                Logger.getLogger(LogPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    final LogPanel panel;
}

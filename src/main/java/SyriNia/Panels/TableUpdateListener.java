/*
 * Reacts to every change event of its RowTableModel by calling that model's own update(), whatever
 * rows or event type are reported.
 */
package SyriNia.Panels;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableUpdateListener implements TableModelListener {

  final RowTableModel model;
  final ConnectionConfigPanel owner;

  TableUpdateListener(RowTableModel p1, ConnectionConfigPanel p2) {
    model = p1;
    owner = p2;
  }

  @Override
  public void tableChanged(TableModelEvent e) {
    model.update();
  }

}

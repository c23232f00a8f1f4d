/*
 * Routes the fit-width menu item's actions to the panel, which fits the table's column widths.
 */
package SyriNia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FitColumnsActionListener
        implements ActionListener {

    final EntryTablePanel panel;

    FitColumnsActionListener(EntryTablePanel ent) {
        panel = ent;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        panel.handleActionEvent(arg0);
    }
}

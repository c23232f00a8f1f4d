/*
 * Action listener that passes each action event unchanged to onDeleteClick of the VavEntryPanel it
 * was built with.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {
    final VavEntryPanel panel;

    ActionForwarder(VavEntryPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onDeleteClick(e);
    }
}

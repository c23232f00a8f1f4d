/*
 * Action listener that passes each action event unchanged to onSaveClick of the VavEntryPanel it
 * was built with.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionForwarder implements ActionListener {
    final VavEntryPanel panel;

    SecondActionForwarder(VavEntryPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onSaveClick(e);
    }
}

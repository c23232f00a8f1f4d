/*
 * Action listener that passes each action event unchanged to onAddAction of the DefinitionPanel it
 * was built with.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddActionForwarder implements ActionListener {
    final DefinitionPanel panel;

    AddActionForwarder(DefinitionPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onAddAction(evt);
    }
}

/*
 * Action listener that passes each action event unchanged to onDeleteAction of the DefinitionPanel
 * it was built with.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteActionForwarder implements ActionListener {
    final DefinitionPanel panel;

    DeleteActionForwarder(DefinitionPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onDeleteAction(evt);
    }
}

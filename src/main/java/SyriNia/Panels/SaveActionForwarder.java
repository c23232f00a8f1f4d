/*
 * Action listener that passes each action event unchanged to onSaveAction of the DefinitionPanel
 * it was built with.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionForwarder implements ActionListener {
    final DefinitionPanel panel;

    SaveActionForwarder(DefinitionPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onSaveAction(evt);
    }
}

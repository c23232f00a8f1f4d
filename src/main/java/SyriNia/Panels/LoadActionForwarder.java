/*
 * Action listener that passes each action event unchanged to onLoadAction of the DefinitionPanel
 * it was built with.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoadActionForwarder implements ActionListener {
    final DefinitionPanel panel;

    LoadActionForwarder(DefinitionPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onLoadAction(evt);
    }
}

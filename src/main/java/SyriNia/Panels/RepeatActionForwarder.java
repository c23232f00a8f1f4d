/*
 * Action listener that passes each action event unchanged to onRepeatAction of the DefinitionPanel
 * it was built with.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepeatActionForwarder implements ActionListener {
    final DefinitionPanel panel;

    RepeatActionForwarder(DefinitionPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onRepeatAction(evt);
    }
}

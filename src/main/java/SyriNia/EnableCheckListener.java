/*
 * Forwards changes of the enable checkbox to CardConfigPanel.onEnableToggled, which updates which
 * widgets can be edited.
 */
package SyriNia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EnableCheckListener implements ItemListener {
    final CardConfigPanel owner;

    EnableCheckListener(CardConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onEnableToggled(e);
    }

}

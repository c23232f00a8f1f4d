/*
 * Forwards changes of the flag checkbox to CardConfigPanel.onFlagToggled, which only marks the
 * panel modified.
 */
package SyriNia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FlagCheckListener implements ItemListener {
    final CardConfigPanel owner;

    FlagCheckListener(CardConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onFlagToggled(e);
    }

}

/*
 * Forwards selection changes in the profile combo to CardConfigPanel.onProfileChanged, which marks
 * the panel modified; refresh itself also triggers these changes.
 */
package SyriNia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProfileComboListener implements ItemListener {
    final CardConfigPanel owner;

    ProfileComboListener(CardConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onProfileChanged(e);
    }

}

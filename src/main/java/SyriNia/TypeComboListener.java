/*
 * Forwards selection changes in the type combo to CardConfigPanel.onTypeChanged, which only marks
 * the panel modified.
 */
package SyriNia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TypeComboListener implements ItemListener {
    final CardConfigPanel owner;

    TypeComboListener(CardConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onTypeChanged(e);
    }

}

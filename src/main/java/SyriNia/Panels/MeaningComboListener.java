/*
 * Routes selection changes in the meaning combo to UserCodeCidPanel.onItemChanged, which turns the
 * save button back on.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MeaningComboListener implements ItemListener {
    final UserCodeCidPanel owner;

    MeaningComboListener(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        this.owner.onItemChanged(e);
    }
}

/*
 * Forwards changes in the type combo to the owning panel, whose onItemChanged only re-enables the
 * Save button.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StateItemListener implements ItemListener {
    final TimeZonePanel owner;
    StateItemListener(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.onItemChanged(evt);
    }
}

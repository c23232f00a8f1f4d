/*
 * Forwards changes in the start-day combo to the owning panel, whose onItemChanged only re-enables
 * the Save button.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StartDayItemListener implements ItemListener {
    final TimeZonePanel owner;
    StartDayItemListener(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.onItemChanged(evt);
    }
}

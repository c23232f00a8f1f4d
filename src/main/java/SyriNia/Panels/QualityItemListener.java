/*
 * Item listener that passes each item state change to the owning camera grid panel's
 * proportional-change handler.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class QualityItemListener implements ItemListener
{
    final CameraGridPanel owner;
    QualityItemListener(CameraGridPanel owner) {
        this.owner = owner;
    }
    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.onProportionalChanged(evt);
    }
}

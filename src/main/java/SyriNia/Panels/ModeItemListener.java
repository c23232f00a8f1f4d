/*
 * Item listener that passes each item state change to the owning camera grid panel's
 * original-change handler.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModeItemListener implements ItemListener
{
    final CameraGridPanel owner;
    ModeItemListener(CameraGridPanel owner) {
        this.owner = owner;
    }
    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.onOriginalChanged(evt);
    }
}

/*
 * Item listener that passes each item state change to the owning camera grid panel's fit-change
 * handler.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FrameSizeItemListener implements ItemListener
{
    final CameraGridPanel owner;
    FrameSizeItemListener(CameraGridPanel owner) {
        this.owner = owner;
    }
    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.onFitChanged(evt);
    }
}

/*
 * Attached to VavEntryPanel's active check box; each toggle goes through forwardNumberChanged,
 * which enables saving and rechecks the letter choice.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class VavEntryItemListener implements ItemListener {
    final VavEntryPanel owner;

    VavEntryItemListener(VavEntryPanel panel) {
        this.owner = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        VavEntryPanel.forwardNumberChanged(this.owner, evt);
    }
}

/*
 * Item listener that forwards both selection and deselection events to onNumberChanged of the
 * VavEntryPanel it holds.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateForwarder implements ItemListener {
    final VavEntryPanel panel;

    ItemStateForwarder(VavEntryPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        panel.onNumberChanged(e);
    }
}

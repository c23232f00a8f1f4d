/*
 * Item listener that forwards both selection and deselection events to onTypeChanged of the
 * DefinitionPanel it holds.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TypeChangeForwarder implements ItemListener {
    final DefinitionPanel panel;

    TypeChangeForwarder(DefinitionPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        panel.onTypeChanged(evt);
    }
}

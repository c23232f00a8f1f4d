/*
 * Forwards list selection events to ItemListPanel.onSelectionChanged, which turns them into the
 * panel's "valid" property.
 */
package SyriNia.Panels;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ItemListSelectionListener implements ListSelectionListener
{
    final ItemListPanel listPanel;

    ItemListSelectionListener(ItemListPanel panel)
    {
        this.listPanel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt)
    {
        listPanel.onSelectionChanged(evt);
    }
}

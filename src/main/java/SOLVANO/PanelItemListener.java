/*
 * Forwards every item state change, both selection and deselection, to
 * NoteDialog.onAddresseeToggled.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PanelItemListener implements ItemListener
{
	final NoteDialog owner;

    PanelItemListener(final NoteDialog owner)
    {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e)
    {
        owner.onAddresseeToggled(e);
    }
}

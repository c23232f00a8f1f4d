/*
 * Passes only key-typed events to SubscriberEditorFrame.onKeyEdit; key presses and releases use
 * KeyAdapter's empty defaults.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyTypedAdapter extends KeyAdapter
{
	final SubscriberEditorFrame owner;


    KeyTypedAdapter(final SubscriberEditorFrame owner)
    {
        super();
        this.owner = owner;
    }

	@Override
	public void keyTyped(KeyEvent ev)
	{
		owner.onKeyEdit(ev);
	}
}

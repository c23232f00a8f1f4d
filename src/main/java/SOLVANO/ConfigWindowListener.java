/*
 * Relays only window-opened and window-closed events to the matching ConfigFrame handlers; all
 * other window events fall to WindowAdapter's empty defaults.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConfigWindowListener extends WindowAdapter
{
	final ConfigFrame owner;

    ConfigWindowListener(final ConfigFrame owner)
    {
        super();
        this.owner = owner;
    }

	@Override
	public void windowClosed(final WindowEvent ev)
	{
		owner.onWindowClosed(ev);
	}

	@Override
	public void windowOpened(final WindowEvent ev)
	{
		owner.onWindowOpened(ev);
	}
}

/*
 * Forwards only window-closing events to ManipulatorFrame.onWindowClosing; other window events use
 * WindowAdapter's empty defaults.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ManipulatorWindowAdapter extends WindowAdapter
{
	final ManipulatorFrame owner;

    ManipulatorWindowAdapter(final ManipulatorFrame owner)
    {
		super();
        this.owner = owner;
    }

	@Override
	public void windowClosing(WindowEvent ev)
	{
		owner.onWindowClosing(ev);
	}
}

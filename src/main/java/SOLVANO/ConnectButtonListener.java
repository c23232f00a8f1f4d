/*
 * Forwards each action event to ManipulatorFrame.onConnectClicked; the frame attaches it to the
 * button labelled from the "Polacz" key.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectButtonListener implements ActionListener
{
	final ManipulatorFrame owner;

    ConnectButtonListener(final ManipulatorFrame owner)
    {
        this.owner = owner;
    }
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		owner.onConnectClicked(ev);
	}
}

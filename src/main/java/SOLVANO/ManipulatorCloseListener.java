/*
 * Forwards each action event to ManipulatorFrame.onCloseClicked, which disposes the frame; it is
 * attached to the button labelled from "Zamknij".
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManipulatorCloseListener implements ActionListener
{
	final ManipulatorFrame owner;

    ManipulatorCloseListener(final ManipulatorFrame owner)
    {
        this.owner = owner;
    }
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		owner.onCloseClicked(ev);
	}
}

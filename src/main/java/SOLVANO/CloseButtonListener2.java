package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener2 implements ActionListener
{
	final ManipulatorFrame owner;

    CloseButtonListener2(final ManipulatorFrame owner)
    {
        this.owner = owner;
    }
	/**
	 * Passes a close click to onCloseClicked, which disposes the frame.
	 */
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		owner.onCloseClicked(ev);
	}
}

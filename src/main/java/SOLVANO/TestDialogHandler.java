package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the owning main frame's onEventGenerator.
 */
class TestDialogHandler implements ActionListener
{
	final MainFrame owner;
	
	TestDialogHandler(MainFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.onEventGenerator(e);
	}
}

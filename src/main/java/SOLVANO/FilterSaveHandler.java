package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the owning dialog's onClose handler.
 */
class FilterSaveHandler implements ActionListener
{
	final FilterManagerDialog owner;
	
	FilterSaveHandler(FilterManagerDialog owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.onClose(e);
	}
}

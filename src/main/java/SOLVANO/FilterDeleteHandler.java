/*
 * Forwards every action event it receives, unchanged, to the owning dialog's onDelete method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterDeleteHandler implements ActionListener
{
	final FilterManagerDialog owner;
	
	FilterDeleteHandler(FilterManagerDialog owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.onDelete(e);
	}
}

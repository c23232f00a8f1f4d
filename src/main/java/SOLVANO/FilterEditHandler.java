/*
 * Forwards every action event it receives, unchanged, to the owning dialog's onEdit method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterEditHandler implements ActionListener
{
	final FilterManagerDialog owner;
	
	FilterEditHandler(FilterManagerDialog owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.onEdit(e);
	}
}

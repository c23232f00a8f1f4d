/*
 * Forwards every action event it receives, unchanged, to the owning frame's editComment method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommentEditHandler implements ActionListener
{
	final EventLogFrame owner;
	
	CommentEditHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.editComment(e);
	}
}

/*
 * Forwards every action event it receives, unchanged, to the owning frame's addEventComment
 * method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommentAddHandler implements ActionListener
{
	final EventLogFrame owner;
	
	CommentAddHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.addEventComment(e);
	}
}

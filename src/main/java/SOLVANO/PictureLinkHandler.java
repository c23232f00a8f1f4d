/*
 * Forwards every action event it receives, unchanged, to the owning frame's showPictureLink
 * method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PictureLinkHandler implements ActionListener
{
	final EventLogFrame owner;
	
	PictureLinkHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.showPictureLink(e);
	}
}

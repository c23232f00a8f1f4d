/*
 * Forwards each action event unchanged to ConfigFrame.onShowPopup and keeps no state beyond its
 * owner.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchButtonListener implements ActionListener
{
	final ConfigFrame owner;

    SearchButtonListener(final ConfigFrame owner)
    {
        this.owner = owner;
    }
    @Override
	public void actionPerformed(final ActionEvent ev)
	{
		owner.onShowPopup(ev);
	}
}

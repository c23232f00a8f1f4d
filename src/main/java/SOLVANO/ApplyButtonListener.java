/*
 * Forwards every action event it receives, unchanged, to the owning ConfigFrame's onApplyClicked
 * handler.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyButtonListener implements ActionListener
{
	final ConfigFrame owner;

    ApplyButtonListener(final ConfigFrame owner)
    {
        this.owner = owner;
    }
    @Override
	public void actionPerformed(final ActionEvent ev)
	{
		owner.onApplyClicked(ev);
	}
}

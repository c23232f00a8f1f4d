/*
 * Forwards a button's action event to the owning SmsDialog's clearList handler.
 */
package SOLVANO.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearListener implements ActionListener
{
	final SmsDialog owner;

	ClearListener(SmsDialog owner)
	{
		super();
		this.owner=owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.clearList(e);
	}

}

/*
 * Forwards an action event to the owning SmsDialog's deleteOrphanSms handler.
 */
package SOLVANO.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GhostListener implements ActionListener
{
	final SmsDialog owner;

	GhostListener(SmsDialog owner)
	{
		super();
		this.owner=owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		owner.deleteOrphanSms(evt);
	}

}

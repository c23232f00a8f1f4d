/*
 * Forwards a button's action event to the owning SmsDialog's onReport handler.
 */
package SOLVANO.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportListener implements ActionListener
{
	final SmsDialog owner;
	
	ReportListener(SmsDialog owner)
	{
		super();
		this.owner=owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.onReport(e);
	}

}

/*
 * Forwards a button's action event to the owning SmsDialog's onCheck handler.
 */
package SOLVANO.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckListener implements ActionListener
{
	final SmsDialog owner;

	CheckListener(SmsDialog owner)
	{
		super();
		this.owner=owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.onCheck(e);
	}

}

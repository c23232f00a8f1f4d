/*
 * Copies the station's GSM alarm status into the frame's SMS panel on the event thread, unless the
 * loader was stopped first. A null status is passed on as it is.
 */
package SOLVANO;

import STAM.model.StationRecord;

class UpdatePhoneTask
	implements Runnable
{

	final StationRecord phone;
	final LoadActionsThread owner;

	UpdatePhoneTask(LoadActionsThread loadactionsthread,
		StationRecord stationrecord)
	{
		owner = loadactionsthread;
		phone = stationrecord;
	}

	@Override
	public void run()
	{
		long l = owner.getId();
		owner.alarmFrame.log(l + " InokeLater: numer gsm - start");
		if (!owner.isRunning())
		{
			owner.alarmFrame.log(l + " InokeLater: numer gsm - przerwany");
			return;
		} else
		{
			owner.alarmFrame.smsPanel.setAlarmStatus(phone.getAlarmStatus());
			owner.alarmFrame.log(l + " InokeLater: numer gsm - zakonczony");
			return;
		}
	}
}

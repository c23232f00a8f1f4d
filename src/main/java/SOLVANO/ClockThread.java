/*
 * Rewrites the frame's timer label about twice a second with the time since the current alarm's
 * display time, prefixed with "+ ", until the thread is stopped.
 */
package SOLVANO;

import Util.Calendar;

class ClockThread extends StoppableThread
{

    final AlarmFrame frame8;

    ClockThread(AlarmFrame alarmFrame)
    {
        super(alarmFrame);
        frame8 = alarmFrame;
    }

    @Override
    public void run()
    {
        try
        {
            do
            {
                if (!isRunning())
                {
                    break;
                }
                Calendar calendar = new Calendar();
                long l = calendar.getTimeInMillis();
                // The alarm is read on each tick, so a change of the frame's current alarm shows
                // up within one cycle.
                long l1 = frame8.currentAlarm.getDisplayTime().getTimeInMillis();
                // The value is elapsed milliseconds. A display time 90 s ago gives 90000, which
                // toDiffString formats.
                l1 = l - l1;
                String s = "+ " + Calendar.toDiffString(l1);
                frame8.timerLabel.setText(s);
                // requestStop interrupts this sleep, and the caught InterruptedException ends the
                // loop quietly.
                sleep(500L);
            } while (true);
        }
        catch (InterruptedException _ex)
        {
        }
    }
}

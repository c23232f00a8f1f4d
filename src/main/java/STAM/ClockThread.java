/*
 * Updates a Swing label with the current time about once a second on its own thread, until the
 * thread is interrupted.
 */
package STAM;

import Util.Calendar;

import javax.swing.JLabel;

public class ClockThread extends Thread
{

    private JLabel clockLabel;

    public ClockThread(JLabel cl)
    {
        setClockLabel(cl);
    }

    @Override
    public void run()
    {
        try
        {
            // The label is updated before the first sleep, so the time appears at once; an
            // interrupt during sleep lands in the catch and ends the loop.
            do
            {
                updateClock();
                sleep(1000);
            } while (!isInterrupted());
        } catch (InterruptedException ex)
        {
            ex.printStackTrace();
        }
    }

    private void updateClock()
    {
        Calendar cal = new Calendar();
        // The HTML wrapper makes the label render the time in bold.
        String txt = String.format("<html><b>%s</b></html>", cal.toString());
        clockLabel.setText(txt);
    }

    public JLabel getClockLabel()
    {
        return clockLabel;
    }

    public void setClockLabel(JLabel clockLabel)
    {
        this.clockLabel = clockLabel;
    }
}

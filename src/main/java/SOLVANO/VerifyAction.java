/*
 * Ctrl+V action, fired on key release, that records the first reaction and stops the sound. It
 * then asks the shared WindowManager to show a window for the frame's current alarm.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.KeyStroke;

class VerifyAction extends BaseAction
{

    final AlarmFrame frame11;

    public VerifyAction(AlarmFrame alarmFrame)
    {
        super(alarmFrame, ResourceBundle.getBundle("resources/Bundle").getString("Weryfikacja"));
        frame11 = alarmFrame;
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK, true));
        putValue("ShortDescription", getName2() + " (Ctrl+V)");
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        frame11.addFirstReaction();
        frame11.stopSound();
        // Only the current alarm is passed, so WindowManager picks the window from the alarm
        // alone.
        STAM.WindowManager.getInstance().showWindow(frame11.currentAlarm);
    }
}

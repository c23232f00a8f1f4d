/*
 * F12 action, fired on key release, that records the first reaction on the frame and stops the
 * alarm sound. It does not close the window.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.KeyStroke;

class MuteAction extends BaseAction
{

    final AlarmFrame frame5;

    public MuteAction(AlarmFrame alarmFrame)
    {
        super(alarmFrame, ResourceBundle.getBundle("resources/Bundle").getString("Wycisz"));
        frame5 = alarmFrame;
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, true));
        putValue("ShortDescription", getName2() + " (F12)");
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        frame5.addFirstReaction();
        frame5.stopSound();
    }
}

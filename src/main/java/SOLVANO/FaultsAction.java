/*
 * F4 action that records the first reaction on the frame and then adds a fault report. The stroke
 * fires on key release.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.KeyStroke;

class FaultsAction extends BaseAction
{

    final AlarmFrame frame10;

    public FaultsAction(AlarmFrame alarmFrame)
    {
        super(alarmFrame, ResourceBundle.getBundle("resources/Bundle").getString("Awarie"));
        frame10 = alarmFrame;
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, true));
        putValue("ShortDescription", getName2() + " (F4)");
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        // The first reaction is recorded before the fault report is added, as the other frame
        // actions also do.
        frame10.addFirstReaction();
        frame10.addFaultReport();
    }
}

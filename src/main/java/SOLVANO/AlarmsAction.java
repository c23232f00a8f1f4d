package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.KeyStroke;

class AlarmsAction extends BaseAction
{

    final AlarmFrame frame11;

    public AlarmsAction(AlarmFrame alarmFrame)
    {
        super(alarmFrame, ResourceBundle.getBundle("resources/Bundle").getString("Alarmy"));
        frame11 = alarmFrame;
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, true));
        putValue("ShortDescription", getName2() + " (F3)");
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        // F3 on release records the first reaction before the alarm report is added.
        frame11.addFirstReaction();
        frame11.addAlarmReport();
    }
}

package SOLVANO;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.KeyStroke;

class PlansAction extends BaseAction
{

    final AlarmFrame frame4;

    public PlansAction(AlarmFrame alarmFrame)
    {
        super(alarmFrame, ResourceBundle.getBundle("resources/Bundle").getString("Plany"));
        frame4 = alarmFrame;
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(77, 128, true));
        putValue("ShortDescription", getName2() + " (Ctrl+M)");
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        frame4.addFirstReaction();
        frame4.stopSound();
        // Only one plan window at a time: any open one is closed before the new one replaces it.
        if (frame4.currentTask != null && frame4.currentTask.isShowing())
        {
            frame4.currentTask.close();
        }
        frame4.currentTask = new PlanFrame(frame4, -1, frame4.document, frame4, false);
        // The plan opens at the current alarm's subscriber.
        frame4.currentTask.setIndex(frame4.currentAlarm.getAbonentId());
        frame4.currentTask.showOrRestore();
    }
}

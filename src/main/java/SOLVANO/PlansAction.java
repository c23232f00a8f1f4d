/*
 * Ctrl+M action that records the first reaction, stops the sound and opens a plan window at the
 * current alarm's subscriber. The frame keeps a single plan window in currentTask, and a visible
 * one is closed before the new one replaces it.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.KeyStroke;

class PlansAction extends BaseAction
{

    final AlarmFrame alarmFrame;

    public PlansAction(AlarmFrame alarmFrame)
    {
        super(alarmFrame, ResourceBundle.getBundle("resources/Bundle").getString("Plany"));
        this.alarmFrame = alarmFrame;
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_DOWN_MASK, true));
        putValue("ShortDescription", getName2() + " (Ctrl+M)");
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        alarmFrame.addFirstReaction();
        alarmFrame.stopSound();
        // A previous window that is no longer showing is not closed, only replaced in currentTask.
        if (alarmFrame.currentTask != null && alarmFrame.currentTask.isShowing())
        {
            alarmFrame.currentTask.close();
        }
        alarmFrame.currentTask = new PlanFrame(alarmFrame, -1, alarmFrame.document, alarmFrame, false);
        // The plan opens at the current alarm's subscriber.
        alarmFrame.currentTask.setIndex(alarmFrame.currentAlarm.getAbonentId());
        alarmFrame.currentTask.showOrRestore();
    }
}

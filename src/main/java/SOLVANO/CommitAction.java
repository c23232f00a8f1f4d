/*
 * Ctrl+Z action that finishes the current alarm. It stops the sound and refuses to go on for a
 * non-admin operator with no arming reaction. Unless the status is 2, it records a finished
 * history entry and passes a type-190 request built from the event id to AppContext.showDialog.
 * Last, it closes the alarm window if that window is showing.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import STAM.AppContext;
import STAM.DbRequest;
import STAM.model.EventRecord;
import STAM.model.HistoryEntry;
import STAM.model.HistoryEntryFactory;

class CommitAction extends BaseAction
{

    final AlarmFrame alarmFrame;

    public CommitAction(AlarmFrame alarmFrame)
    {
        super(alarmFrame, ResourceBundle.getBundle("resources/Bundle").getString("Zakoncz"));
        this.alarmFrame = alarmFrame;
        // The last true argument makes the stroke fire on key release, not on press.
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK, true));
        putValue("ShortDescription", getName2() + " (Ctrl+Z)");
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        commit(alarmFrame.currentAlarm);
    }

    public void commit(EventRecord alarm)
    {
        alarmFrame.stopSound();
        // Non-supervisors must have taken an arming reaction first for a real subscriber (a filler
        // cell has id -1). Otherwise only the message is shown and the window stays open.
        if (alarmFrame.alarmTable.getRecord().getAbonentId() != -1 && !AppContext.getCurrentEmployee().isAdmin() && !alarmFrame.currentAlarm.hasArmingReaction())
        {
            String s = ResourceBundle.getBundle("resources/Bundle").getString("Musisz_podjac_przynajmniej_jedno_dzialanie");
            JOptionPane.showMessageDialog(alarmFrame, s);
            return;
        }
        // Status 2 skips both the history entry and the database request, but the window is still
        // closed below.
        if (alarm.getStatus() != 2)
        {
            HistoryEntry v = HistoryEntryFactory.createFinished(alarm);
            alarmFrame.saveReaction(v);
            // The request carries the arguments 8 and the event id. AppContext.showDialog is given
            // it right away.
            RequestBuilder r = new RequestBuilder();

            DbRequest dbrequest = r.createRequest(alarm);
            AppContext.showDialog(dbrequest);
        }
        if (alarmFrame.isShowing())
        {
            alarmFrame.handleWindowClosing();
        }
    }
}

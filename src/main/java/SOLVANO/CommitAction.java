package SOLVANO;

import java.awt.event.ActionEvent;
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

    final AlarmFrame frame3;

    public CommitAction(AlarmFrame alarmFrame)
    {
        super(alarmFrame, ResourceBundle.getBundle("resources/Bundle").getString("Zakoncz"));
        frame3 = alarmFrame;
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(90, 128, true));
        putValue("ShortDescription", getName2() + " (Ctrl+Z)");
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        commit(frame3.currentAlarm);
    }

    /**
     * Closes out an alarm. Unless its status is 2, it records a finished history entry and sends a
     * request. Then it closes the window.
     */
    public void commit(EventRecord alarm)
    {
        frame3.stopSound();
        // Non-supervisors must have taken an arming reaction first for a real subscriber (a filler
        // cell has id -1). Otherwise only the message is shown and the window stays open.
        if (frame3.alarmTable.getRecord().getAbonentId() != -1 && !AppContext.getCurrentEmployee().isAdmin() && !frame3.currentAlarm.hasArmingReaction())
        {
            String s = ResourceBundle.getBundle("resources/Bundle").getString("Musisz_podjac_przynajmniej_jedno_dzialanie");
            JOptionPane.showMessageDialog(frame3, s);
            return;
        }
        if (alarm.getStatus() != 2)
        {
            HistoryEntry v = HistoryEntryFactory.createFinished(alarm);
            frame3.saveReaction(v);
            RequestBuilder r = new RequestBuilder();

            DbRequest dbrequest = r.createRequest(alarm);
            AppContext.showDialog(dbrequest);
        }
        // The window closes whether or not anything was recorded.
        if (frame3.isShowing())
        {
            frame3.handleWindowClosing();
        }
    }
}

/*
 * Bound to Alt+Ctrl+F5 on release, this action reads the first entry of the alarm popup's alarm
 * model and passes it to a fresh ArchiveEventDao for showInfoAlert.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.KeyStroke;

import STAM.model.EventRecord;
import app.db.ArchiveEventDao;

class ClearAlarmsAction extends BaseAction {
    final AlarmFrame owner;

    public ClearAlarmsAction(AlarmFrame q) {
        super(q, (ResourceBundle.getBundle("resources/Bundle").getString("Skasuj_alarmy")));
        owner = q;

        // Both Alt and Ctrl must be held, and the true flag makes the stroke fire when F5 is
        // released.
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 
        		KeyEvent.ALT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK, true));
        putValue(Action.SHORT_DESCRIPTION, getName2() + " (Alt+Ctrl+F5)");
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
    	// A new DAO is created on each invocation; nothing is kept between presses.
    	ArchiveEventDao controller = new ArchiveEventDao();
    	
        // Only element 0 of the alarm model is used, and it is cast to EventRecord, so that model
        // must hold EventRecord entries.
        controller.showInfoAlert((EventRecord) owner.alarmData.getPopupWindow().getAlarmModel().getElementAt(0));
    }
}

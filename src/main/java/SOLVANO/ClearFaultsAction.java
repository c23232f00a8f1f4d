/*
 * Bound to Alt+Ctrl+F6 on release, this action works like the alarm counterpart on F5. It takes
 * element 0 of the popup's trouble model instead and passes it to a fresh ArchiveEventDao for
 * showInfoAlert.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.KeyStroke;

import STAM.model.EventRecord;
import app.db.ArchiveEventDao;

class ClearFaultsAction extends BaseAction {
    final AlarmFrame owner;

    public ClearFaultsAction(AlarmFrame q) {
        super(q, (ResourceBundle.getBundle("resources/Bundle").getString("Skasuj_awarie")));
        owner = q;

        // Alt and Ctrl are both required, and the true flag fires on F6 release rather than on
        // press.
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F6,
				KeyEvent.ALT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK, true));
        putValue(Action.SHORT_DESCRIPTION, getName2() + " (Alt+Ctrl+F6)");
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
    	ArchiveEventDao controller = new ArchiveEventDao();
    	
    	// The first trouble-model entry is cast to EventRecord, so that model must hold
    	// EventRecord entries.
    	controller.showInfoAlert((EventRecord) owner.alarmData.getPopupWindow().getTroubleModel().getElementAt(0));
    }
}

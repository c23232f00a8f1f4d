/*
 * Routes each click of AlarmPanel's save button through AlarmPanel.forwardSave, which saves
 * actions 1 and 4 in that order.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmFaultListener implements ActionListener {
    final AlarmPanel owner;

    AlarmFaultListener(AlarmPanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        AlarmPanel.forwardSave(this.owner, evt);
    }
}

/*
 * Routes each click of AlarmPanel's clear button through AlarmPanel.forwardClear, which deletes
 * the panel's actions 1 and 4.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmClearListener implements ActionListener {
    final AlarmPanel owner;

    AlarmClearListener(AlarmPanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        AlarmPanel.forwardClear(this.owner, evt);
    }
}

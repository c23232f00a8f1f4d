/*
 * Routes each click of TimeRangePanel's save button through TimeRangePanel.forwardSave, which
 * saves actions 10 and 11 in that order.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeRangeSecondListener implements ActionListener {
    final TimeRangePanel owner;

    TimeRangeSecondListener(TimeRangePanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        TimeRangePanel.forwardSave(this.owner, evt);
    }
}

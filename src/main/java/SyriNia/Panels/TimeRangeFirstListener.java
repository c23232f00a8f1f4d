/*
 * Routes each click of TimeRangePanel's clear button through TimeRangePanel.forwardClear, which
 * deletes actions 10 and 11 in that order.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeRangeFirstListener implements ActionListener {
    final TimeRangePanel owner;

    TimeRangeFirstListener(TimeRangePanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        TimeRangePanel.forwardClear(this.owner, evt);
    }
}

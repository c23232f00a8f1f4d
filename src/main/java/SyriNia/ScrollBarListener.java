/*
 * Passes every value change of the panel's vertical scroll bar to its ScrollingListPanel, which
 * schedules a redraw of the rows.
 */
package SyriNia;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollBarListener implements AdjustmentListener {

    final ScrollingListPanel owner;

    ScrollBarListener(ScrollingListPanel owner) {
        this.owner = owner;
    }

    public void adjustmentValueChanged(AdjustmentEvent event) {
        owner.onScrollAdjusted(event);
    }
}

/*
 * Routes the Repeat button's clicks to the panel's onRefresh, which moves to an empty row and
 * re-enables the form.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeZoneRepeatListener implements ActionListener {
    final TimeZonePanel owner;
    TimeZoneRepeatListener(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onRefresh(evt);
    }
}

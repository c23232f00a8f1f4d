/*
 * Routes the Delete button's clicks to the panel's onClear, which deactivates only the currently
 * selected table row.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    final TimeZonePanel owner;
    RefreshActionListener(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onClear(evt);
    }
}

/*
 * Routes the Clear button's clicks to the panel's onDelete, which deactivates every row of the
 * selected zone.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionListener implements ActionListener {
    final TimeZonePanel owner;
    ClearActionListener(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onDelete(evt);
    }
}

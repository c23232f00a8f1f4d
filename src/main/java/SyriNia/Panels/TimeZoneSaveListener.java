/*
 * Forwards Save button clicks to the panel's onSave, which validates the form and inserts or
 * updates a row.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeZoneSaveListener implements ActionListener {
    final TimeZonePanel owner;
    TimeZoneSaveListener(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onSave(evt);
    }
}

/*
 * Passes every action event from StationEditPanel's save button on to that panel's onSave method.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveButtonListener implements ActionListener {
    SaveButtonListener(StationEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onSave(e);
    }

    final StationEditPanel owner;
}

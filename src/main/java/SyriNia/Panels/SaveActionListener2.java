package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener2 implements ActionListener {
    final TimeZonePanel owner;
    SaveActionListener2(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent evt) {
        // Builds, checks, then inserts or updates the form's record.
        owner.onSave(evt);
    }
}

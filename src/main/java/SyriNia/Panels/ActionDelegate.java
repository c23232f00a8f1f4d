package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owning panel's onDelete method.
 */
class ActionDelegate implements ActionListener {
    ActionDelegate(ConnectionSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onDelete(e);
    }

    final ConnectionSettingsPanel owner;
}

/*
 * Relays each action event it receives to the owning panel's onSaveClicked method, passing the
 * event through unchanged.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserCodeCidSaveListener implements ActionListener {
    final UserCodeCidPanel owner;

    UserCodeCidSaveListener(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        this.owner.onSaveClicked(actionevent);
    }
}

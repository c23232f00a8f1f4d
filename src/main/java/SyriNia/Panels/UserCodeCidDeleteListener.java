/*
 * Relays each action event it receives to the owning panel's onDeleteClicked method, passing the
 * event through unchanged.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserCodeCidDeleteListener implements ActionListener {
    final UserCodeCidPanel owner;

    UserCodeCidDeleteListener(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        this.owner.onDeleteClicked(actionevent);
    }
}

/*
 * Relays each action event it receives to the owning panel's onClearClicked method, passing the
 * event through unchanged.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserCodeCidClearListener implements ActionListener {
    final UserCodeCidPanel owner;

    UserCodeCidClearListener(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        this.owner.onClearClicked(actionevent);
    }
}

/*
 * Sends each press of the status button to CardStatusPanel.onAction, which opens or raises the
 * card detail window.
 */
package SyriNia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusActionListener implements ActionListener {
    final CardStatusPanel owner;

    StatusActionListener(CardStatusPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onAction(e);
    }

}

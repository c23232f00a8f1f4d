/*
 * Listener on the Cancel button of the subscriber search dialog; calls onCancel, which records the
 * cancel result and disposes the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberSearchCancelListener
    implements ActionListener {
    final SubscriberSearchDialog owner;

    SubscriberSearchCancelListener(SubscriberSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onCancel(e);
    }
}

/*
 * Listener on the Apply button of the subscriber search dialog; calls onApply, which records the
 * result and disposes the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberSearchApplyListener
    implements ActionListener {
    final SubscriberSearchDialog owner;

    SubscriberSearchApplyListener(SubscriberSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onApply(e);
    }
}

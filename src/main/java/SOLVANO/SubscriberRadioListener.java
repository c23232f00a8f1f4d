/*
 * Passes item changes of the subscriber mode radio to SearchDialog.onSubscriberChanged, which
 * enables or disables the key radios and their fields.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SubscriberRadioListener implements ItemListener {
    final SearchDialog owner;

    SubscriberRadioListener(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.onSubscriberChanged(evt);
    }
}

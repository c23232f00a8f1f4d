/*
 * Passes item changes of the name key radio to SearchDialog.onNameChanged, which updates which
 * input field is enabled.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class NameRadioListener implements ItemListener {
    final SearchDialog owner;

    NameRadioListener(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.onNameChanged(evt);
    }
}

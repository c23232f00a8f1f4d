/*
 * Passes item changes of the number key radio to SearchDialog.onNumberChanged, which updates which
 * input field is enabled.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class NumberRadioListener implements ItemListener {
    final SearchDialog owner;

    NumberRadioListener(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.onNumberChanged(evt);
    }
}

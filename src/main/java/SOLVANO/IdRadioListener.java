/*
 * Passes item changes of the ID key radio to SearchDialog.onIdChanged, which updates which input
 * field is enabled.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IdRadioListener implements ItemListener {
    final SearchDialog owner;

    IdRadioListener(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.onIdChanged(evt);
    }
}

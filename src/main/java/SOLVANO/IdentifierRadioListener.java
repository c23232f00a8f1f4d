/*
 * Passes item changes of the identifier mode radio to SearchDialog.onIdentifierChanged, which
 * toggles the hex identifier field.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IdentifierRadioListener implements ItemListener {
    final SearchDialog owner;

    IdentifierRadioListener(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.onIdentifierChanged(evt);
    }
}

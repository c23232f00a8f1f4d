/*
 * Keeps a final reference to the FilterDialog given at construction, so that dialog's address
 * handler can be registered wherever a ChangeListener is expected.
 */
package SOLVANO;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change event unchanged to FilterDialog.onAddressToggled.
 */
class ChangeRelayOne implements ChangeListener {
      final FilterDialog owner;

    ChangeRelayOne(FilterDialog owner) {
        this.owner = owner;
    }

      @Override
      public void stateChanged(ChangeEvent evt) {
          owner.onAddressToggled(evt);
      }
  }

/*
 * Keeps a final reference to the FilterDialog given at construction, so that dialog's user handler
 * can be registered wherever a ChangeListener is expected.
 */
package SOLVANO;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change event unchanged to FilterDialog.onUserToggled.
 */
class ChangeRelayFive implements ChangeListener {
      final FilterDialog owner;

    ChangeRelayFive(FilterDialog owner) {
        this.owner = owner;
    }

      @Override
      public void stateChanged(ChangeEvent evt) {
          owner.onUserToggled(evt);
      }
  }

/*
 * Change listener that hands every change event to FilterDialog.onIdToggled; the dialog set at
 * construction is its only state.
 */
package SOLVANO;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeRelayG implements ChangeListener {
      final FilterDialog owner;

    ChangeRelayG(FilterDialog owner) {
        this.owner = owner;
    }

      @Override
      public void stateChanged(ChangeEvent evt) {
          owner.onIdToggled(evt);
      }
  }

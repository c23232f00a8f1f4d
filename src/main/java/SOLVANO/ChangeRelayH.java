/*
 * Change listener that hands every change event to FilterDialog.onZoneToggled; the dialog set at
 * construction is its only state.
 */
package SOLVANO;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeRelayH implements ChangeListener {
      final FilterDialog owner;

    ChangeRelayH(FilterDialog owner) {
        this.owner = owner;
    }

      @Override
      public void stateChanged(ChangeEvent evt) {
          owner.onZoneToggled(evt);
      }
  }

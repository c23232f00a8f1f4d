/*
 * Change listener that hands every change event to FilterDialog.onDescriptionToggled; the dialog
 * set at construction is its only state.
 */
package SOLVANO;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeRelayD implements ChangeListener {
      final FilterDialog owner;

    ChangeRelayD(FilterDialog owner) {
        this.owner = owner;
    }

      @Override
      public void stateChanged(ChangeEvent evt) {
          owner.onDescriptionToggled(evt);
      }
  }

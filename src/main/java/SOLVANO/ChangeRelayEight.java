/*
 * Keeps a final reference to the FilterDialog given at construction, so that dialog's subscriber
 * handler can be registered wherever a ChangeListener is expected.
 */
package SOLVANO;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change event unchanged to FilterDialog.onSubscriberToggled.
 */
class ChangeRelayEight implements ChangeListener {
      final FilterDialog owner;

    ChangeRelayEight(FilterDialog owner) {
        this.owner = owner;
    }

      @Override
      public void stateChanged(ChangeEvent evt) {
          owner.onSubscriberToggled(evt);
      }
  }

package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selected or deselected, to onGsmToggled.
 */
class ItemRelayFirst implements ItemListener {
      final CopySettingsDialog owner;

    ItemRelayFirst(CopySettingsDialog owner) {
        this.owner = owner;
    }

      @Override
      public void itemStateChanged(ItemEvent evt) {
          owner.onGsmToggled(evt);
      }
  }

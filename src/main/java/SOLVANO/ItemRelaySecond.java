package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selected or deselected, to onEthernetToggled.
 */
class ItemRelaySecond implements ItemListener {
      final CopySettingsDialog owner;

    ItemRelaySecond(CopySettingsDialog owner) {
        this.owner = owner;
    }

      @Override
      public void itemStateChanged(ItemEvent evt) {
          owner.onEthernetToggled(evt);
      }
  }

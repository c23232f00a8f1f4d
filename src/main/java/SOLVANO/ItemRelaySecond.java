package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selected or deselected, to jCheckBox2ItemStateChanged.
 */
class ItemRelaySecond implements ItemListener {
      final CopySettingsDialog owner;

    ItemRelaySecond(CopySettingsDialog owner) {
        this.owner = owner;
    }

      @Override
      public void itemStateChanged(ItemEvent evt) {
          owner.jCheckBox2ItemStateChanged(evt);
      }
  }

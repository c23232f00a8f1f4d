/*
 * Item listener that forwards each item event, selected or deselected, to
 * CopySettingsDialog.onZonesToggled.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemRelayE implements ItemListener {
      final CopySettingsDialog owner;

    ItemRelayE(CopySettingsDialog owner) {
        this.owner = owner;
    }

      @Override
      public void itemStateChanged(ItemEvent evt) {
          owner.onZonesToggled(evt);
      }
  }

/*
 * Item listener that forwards each item event, selected or deselected, to
 * CopySettingsDialog.onSelectedZoneToggled without filtering it.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemRelayG implements ItemListener {
      final CopySettingsDialog owner;

    ItemRelayG(CopySettingsDialog owner) {
        this.owner = owner;
    }

      @Override
      public void itemStateChanged(ItemEvent evt) {
          owner.onSelectedZoneToggled(evt);
      }
  }

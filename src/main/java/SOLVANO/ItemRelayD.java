/*
 * Item listener that forwards each item event, selected or deselected, to
 * CopySettingsDialog.onTimeZonesToggled without filtering it.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemRelayD implements ItemListener {
      final CopySettingsDialog owner;

    ItemRelayD(CopySettingsDialog owner) {
        this.owner = owner;
    }

      @Override
      public void itemStateChanged(ItemEvent evt) {
          owner.onTimeZonesToggled(evt);
      }
  }

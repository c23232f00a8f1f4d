/*
 * Forwards every item event to CopySettingsDialog.onSelectedZoneToggled, the same handler
 * ItemRelayG calls, so both registrations reach one method.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemRelayGAlt implements ItemListener {
      final CopySettingsDialog owner;

    ItemRelayGAlt(CopySettingsDialog owner) {
        this.owner = owner;
    }

      @Override
      public void itemStateChanged(ItemEvent evt) {
          owner.onSelectedZoneToggled(evt);
      }
  }

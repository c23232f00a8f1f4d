package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selected or deselected, to FilterDialog.onFilterTypeChanged.
 */
class ItemRelayNine implements ItemListener {
      final FilterDialog owner;

    ItemRelayNine(FilterDialog owner) {
        this.owner = owner;
    }

      @Override
      public void itemStateChanged(ItemEvent evt) {
          owner.onFilterTypeChanged(evt);
      }
  }

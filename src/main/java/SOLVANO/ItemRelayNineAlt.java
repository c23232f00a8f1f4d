package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Same target as ItemRelayNine: every item event goes to onFilterTypeChanged.
 */
class ItemRelayNineAlt implements ItemListener {
      final FilterDialog owner;

    ItemRelayNineAlt(FilterDialog owner) {
        this.owner = owner;
    }

      @Override
      public void itemStateChanged(ItemEvent evt) {
          owner.onFilterTypeChanged(evt);
      }
  }

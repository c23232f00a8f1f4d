/*
 * Item listener for GeneratorFrame's Contact ID radio; every event goes to updateCard, which
 * itself skips deselection events.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModeItemListenerContact implements ItemListener {
    final GeneratorFrame owner;

    ModeItemListenerContact(GeneratorFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.updateCard(evt);
    }
  }

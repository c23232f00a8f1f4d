/*
 * Action listener that GeneratorFrame attaches to its close button; each event calls onClose,
 * which disposes the window.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionListener implements ActionListener {
    final GeneratorFrame owner;

    CloseActionListener(GeneratorFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onClose(evt);
    }
  }

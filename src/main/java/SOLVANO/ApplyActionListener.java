/*
 * Action listener that GeneratorFrame attaches to its apply button; each event calls generate,
 * which builds and sends the request.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener {
    final GeneratorFrame owner;

    ApplyActionListener(GeneratorFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.generate(evt);
    }
  }

/*
 * Action listener that moves the selected tone one place down by calling the owning phone card
 * panel's onMoveDown.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownListener implements ActionListener
    {
        final PhoneCardConfigPanel owner;
        MoveDownListener(PhoneCardConfigPanel owner) {
            this.owner = owner;
        }
        @Override
        public void actionPerformed(ActionEvent event) {
            owner.onMoveDown(event);
        }
    }

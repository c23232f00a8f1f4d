/*
 * Action listener that moves the selected tone one place up by calling the owning phone card
 * panel's onMoveUp.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveUpListener implements ActionListener
    {
        final PhoneCardConfigPanel owner;
        MoveUpListener(PhoneCardConfigPanel owner) {
            this.owner = owner;
        }
        @Override
        public void actionPerformed(ActionEvent event) {
            owner.onMoveUp(event);
        }
    }

/*
 * Action listener that passes each action event to the owning camera grid panel's play-click
 * handler, not to a reset method.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

    class ResetActionListener implements ActionListener {
        final CameraGridPanel owner;
        ResetActionListener(CameraGridPanel owner) {
            this.owner = owner;
        }
        @Override
        public void actionPerformed(ActionEvent event) {
            owner.onPlayClicked(event);
        }
    }

/*
 * Action listener that passes each action event to the owning camera grid panel's next-click
 * handler.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CameraGridNextListener implements ActionListener {
    final CameraGridPanel owner;
    CameraGridNextListener (CameraGridPanel owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onNextClicked(event);
    }
}

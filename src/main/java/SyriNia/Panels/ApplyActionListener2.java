package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the button's action event to the owner's onNextClicked handler.
 */
class ApplyActionListener2 implements ActionListener {
    final CameraGridPanel owner;
    ApplyActionListener2 (CameraGridPanel owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onNextClicked(event);
    }
}

package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the button's action event to the owner's onStopClicked handler.
 */
class RefreshActionListener2  implements ActionListener {
    final CameraGridPanel owner;
    RefreshActionListener2(CameraGridPanel owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onStopClicked(event);
    }
}

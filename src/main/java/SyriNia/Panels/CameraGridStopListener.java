/*
 * Action listener that passes each action event to the owning camera grid panel's stop-click
 * handler.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CameraGridStopListener  implements ActionListener {
    final CameraGridPanel owner;
    CameraGridStopListener(CameraGridPanel owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onStopClicked(event);
    }
}

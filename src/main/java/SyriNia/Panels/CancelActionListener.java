/*
 * Action listener that passes each action event to the owning camera grid panel's back-click
 * handler.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
    final CameraGridPanel owner;
    CancelActionListener(CameraGridPanel owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onBackClicked(event);
    }
}

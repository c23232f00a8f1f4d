/*
 * Passes every ChangeEvent from the source it is registered on to CameraGridPanel.onSliderChanged
 * on its owning panel.
 */
package SyriNia.Panels;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TableEditorChangeListener implements ChangeListener {
    final CameraGridPanel owner;

    TableEditorChangeListener(CameraGridPanel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        this.owner.onSliderChanged(e);
    }
}

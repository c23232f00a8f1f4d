/*
 * Forwards mouse releases on the component it listens to into CameraGridPanel.onViewClicked,
 * passing the event through unchanged.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableEditorMouseAdapter extends MouseAdapter {
    final CameraGridPanel owner;

    TableEditorMouseAdapter(CameraGridPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent) {
        this.owner.onViewClicked(mouseevent);
    }
}

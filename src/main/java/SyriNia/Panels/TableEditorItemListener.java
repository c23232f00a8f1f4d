/*
 * Forwards item selection changes from its source to CameraGridPanel.onOriginalChanged on the
 * panel given at construction.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TableEditorItemListener implements ItemListener {
    final CameraGridPanel owner;

    TableEditorItemListener(CameraGridPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        this.owner.onOriginalChanged(e);
    }
}

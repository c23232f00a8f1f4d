/*
 * Mouse listener that passes every mouse release, unchanged, to the owning camera grid panel's
 * view-click handler. Other mouse events do nothing.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

    class ButtonMouseReleaseListener extends MouseAdapter
    {
        final CameraGridPanel owner;
        ButtonMouseReleaseListener(CameraGridPanel owner) {
            this.owner = owner;
        }
        @Override
        public void mouseReleased(MouseEvent event) {
            owner.onViewClicked(event);
        }
    }

/*
 * Forwards mouse clicks to AboutDialog.handleLinkClick, passing along the AboutDialog instance
 * given at construction with the event.
 */
package SOLVANO;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickListener extends MouseAdapter {
    final AboutDialog owner;

    MouseClickListener(AboutDialog aboutDialog) {
        super();
        this.owner = aboutDialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        AboutDialog.handleLinkClick(owner, e);
    }

}

/*
 * Forwards mouse clicks on the status button to CardStatusPanel.onMouseClicked, which has an empty
 * body.
 */
package SyriNia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StatusMouseListener extends MouseAdapter {
    final CardStatusPanel owner;

    StatusMouseListener(CardStatusPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        owner.onMouseClicked(e);
    }

}

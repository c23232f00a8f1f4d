/*
 * Forwards each key release on a table cell to that cell's handleKeyPress, so handling runs on
 * release.
 */
package SyriNia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CellKeyListener extends KeyAdapter {

    final TableCell owner;

    CellKeyListener(TableCell cel) {
        owner = cel;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        owner.handleKeyPress(evt);
    }
}

/*
 * Passes every key release in the dialog's comment field to owner.onCommentKeyReleased, which
 * re-checks the time field to set Apply.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CommentKeyListener extends KeyAdapter {
    final ServiceTimeDialog owner;

    CommentKeyListener(ServiceTimeDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent keyevent) {
            owner.onCommentKeyReleased(keyevent);
    }
}

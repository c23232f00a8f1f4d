/*
 * Passes each key typed in the free-text field to UserCodeCidPanel.onKeyTyped, which turns the
 * save button on.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TextFieldKeyAdapter extends KeyAdapter {
    final UserCodeCidPanel owner;

    TextFieldKeyAdapter(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {
        this.owner.onKeyTyped(keyEvent);
    }
}

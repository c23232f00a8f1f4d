/*
 * Passes each key typed in the code field to UserCodeCidPanel.onKeyTyped, which turns the save
 * button back on.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CodeFieldKeyAdapter extends KeyAdapter {
    final UserCodeCidPanel owner;

    CodeFieldKeyAdapter(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {
        this.owner.onKeyTyped(keyEvent);
    }
}

/*
 * On every key release in the codes table, refills the owning panel's form from the selected row.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CodeTableKeyAdapter extends KeyAdapter {
    final UserCodeCidPanel owner;

    CodeTableKeyAdapter(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        this.owner.showSelected();
    }
}

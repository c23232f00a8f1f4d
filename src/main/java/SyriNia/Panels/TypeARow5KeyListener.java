/*
 * Forwards every key typed in the fifth TYP A field to the panel's onFieldKeyTyped, which enables
 * saving.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TypeARow5KeyListener extends KeyAdapter {
    TypeARow5KeyListener(StationEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        owner.onFieldKeyTyped(e);
    }

    final StationEditPanel owner;
}

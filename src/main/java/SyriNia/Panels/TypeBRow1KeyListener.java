/*
 * Forwards every key typed in the first TYP B field to the panel's onFieldKeyTyped, which enables
 * saving.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TypeBRow1KeyListener extends KeyAdapter {
    TypeBRow1KeyListener(StationEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        owner.onFieldKeyTyped(e);
    }

    final StationEditPanel owner;
}

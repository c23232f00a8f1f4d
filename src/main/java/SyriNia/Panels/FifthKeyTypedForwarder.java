/*
 * Key listener that hands each key-typed event to onKeyEvent of its DefinitionPanel; presses and
 * releases are ignored.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FifthKeyTypedForwarder extends KeyAdapter {
    final DefinitionPanel panel;

    FifthKeyTypedForwarder(DefinitionPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void keyTyped(KeyEvent evt) {
        panel.onKeyEvent(evt);
    }
}

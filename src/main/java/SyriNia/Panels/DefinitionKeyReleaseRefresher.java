/*
 * Key listener that refills the DefinitionPanel form through fillForm on every key release,
 * ignoring the event itself.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DefinitionKeyReleaseRefresher extends KeyAdapter {
    final DefinitionPanel panel;

    DefinitionKeyReleaseRefresher(DefinitionPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        panel.fillForm();
    }
}

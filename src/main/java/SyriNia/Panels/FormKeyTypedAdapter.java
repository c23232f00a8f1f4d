/*
 * Hands every key typed in the component it listens on to ConnectionConfigPanel.onThirdFieldKey,
 * passing the event unchanged.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FormKeyTypedAdapter extends KeyAdapter {
    final ConnectionConfigPanel owner;

    FormKeyTypedAdapter(ConnectionConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        this.owner.onThirdFieldKey(e);
    }
}

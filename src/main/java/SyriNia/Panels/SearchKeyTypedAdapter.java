package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to the connection panel's onFirstFieldKey handler.
 */
class SearchKeyTypedAdapter extends KeyAdapter {
SearchKeyTypedAdapter(ConnectionConfigPanel connectionPanel) {
this.panel = connectionPanel;
}

public void keyTyped(KeyEvent e) {
panel.onFirstFieldKey(e);
}

final ConnectionConfigPanel panel;
}

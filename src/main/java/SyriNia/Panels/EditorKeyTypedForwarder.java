package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to the phone panel's onKeyTyped handler.
 */
class EditorKeyTypedForwarder extends KeyAdapter {
EditorKeyTypedForwarder(PhoneSmsPanel phonePanel) {
this.panel = phonePanel;
}

public void keyTyped(KeyEvent e) {
panel.onKeyTyped(e);
}

final PhoneSmsPanel panel;
}

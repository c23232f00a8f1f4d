package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to the phone panel's onTextTyped handler.
 */
class EditorKeyTypedForwarder extends KeyAdapter {
EditorKeyTypedForwarder(PhoneSmsPanel phonePanel) {
this.panel = phonePanel;
}

public void keyTyped(KeyEvent e) {
panel.onTextTyped(e);
}

final PhoneSmsPanel panel;
}

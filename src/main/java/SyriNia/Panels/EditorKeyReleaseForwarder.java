package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to the phone panel's onSmsSelected handler.
 */
class EditorKeyReleaseForwarder extends KeyAdapter  {
EditorKeyReleaseForwarder(PhoneSmsPanel phonePanel) {
this.panel = phonePanel;
}

public void keyReleased(KeyEvent e) {
panel.onSmsSelected();
}

final PhoneSmsPanel panel;
}

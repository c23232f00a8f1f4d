package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards editor actions to the phone panel's onSaveSmsClicked handler.
 */
class EditorActionForwarder implements ActionListener {
EditorActionForwarder(PhoneSmsPanel phonePanel) {
this.panel = phonePanel;
}

public void actionPerformed(ActionEvent e) {
panel.onSaveSmsClicked(e);
}

final PhoneSmsPanel panel;
}

package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards editor actions to the phone panel's onEditAction handler.
 */
class EditorActionForwarder implements ActionListener {
EditorActionForwarder(PhoneSmsPanel phonePanel) {
this.panel = phonePanel;
}

public void actionPerformed(ActionEvent e) {
panel.onEditAction(e);
}

final PhoneSmsPanel panel;
}

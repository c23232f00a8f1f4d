package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gains to the phone panel's onFocusGained handler.
 */
class EditorFocusGainForwarder extends FocusAdapter {
EditorFocusGainForwarder(PhoneSmsPanel phonePanel) {
this.panel = phonePanel;
}

public void focusGained(FocusEvent e) {
panel.onFocusGained(e);
}

final PhoneSmsPanel panel;
}

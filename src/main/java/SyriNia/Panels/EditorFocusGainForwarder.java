package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gains to the phone panel's onPhoneFocusGained handler.
 */
class EditorFocusGainForwarder extends FocusAdapter {
EditorFocusGainForwarder(PhoneSmsPanel phonePanel) {
this.panel = phonePanel;
}

public void focusGained(FocusEvent e) {
panel.onPhoneFocusGained(e);
}

final PhoneSmsPanel panel;
}

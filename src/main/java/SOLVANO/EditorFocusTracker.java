package SOLVANO;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * When the component gains focus, forwards to LoginFrame.onUserFocus.
 */
class EditorFocusTracker extends FocusAdapter {
    	
	final LoginFrame owner;
	
	EditorFocusTracker(LoginFrame owner) {
		this.owner = owner;
	}
	
    public void focusGained(FocusEvent evt) {
        owner.onUserFocus(evt);
    }
}

package SOLVANO;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * When the component gains focus, forwards to LoginFrame.onPasswordFocus.
 */
class EditorFocusAdapter extends FocusAdapter {
    
	final LoginFrame owner;
	
	EditorFocusAdapter(LoginFrame owner) {
		this.owner = owner;
	}
	
    public void focusGained(FocusEvent evt) {
        owner.onPasswordFocus(evt);
    }
}

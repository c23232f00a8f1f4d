/*
 * Holds only the owning login window; each action event is passed on exactly as received, with no
 * filtering or added state.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to LoginFrame.onEditAction.
 */
class EditorChangeListener implements ActionListener {
    
	final LoginFrame owner;
	
	EditorChangeListener(LoginFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(ActionEvent evt) {
        owner.onEditAction(evt);
    }
}

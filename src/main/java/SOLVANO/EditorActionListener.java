/*
 * Holds only the owning login window, so each action event reaches its handler exactly as
 * received, with nothing added.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to LoginFrame.onLoginAction.
 */
class EditorActionListener implements ActionListener {
    
	final LoginFrame owner;
	
	EditorActionListener(LoginFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(ActionEvent evt) {
        owner.onLoginAction(evt);
    }
}

package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards combo box action events to LoginFrame.onComboBoxActionPerformed.
 */
class EditorActionListener implements ActionListener {
    
	final LoginFrame owner;
	
	EditorActionListener(LoginFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(ActionEvent evt) {
        owner.onComboBoxActionPerformed(evt);
    }
}

/*
 * Keeps no state besides the owning main window, so each event goes through unchanged and one
 * instance can serve several components.
 */
package SOLVANO;

import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame.onHelpAction.
 */
class ReloadActionListener implements ActionListener {
	
	final MainFrame owner;
	
	ReloadActionListener(MainFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.onHelpAction(evt);
    }
}

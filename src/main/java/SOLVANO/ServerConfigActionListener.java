/*
 * Passes each action event, unchanged, to the owning main window's onServerConfigAction handler
 * method.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class ServerConfigActionListener implements ActionListener {
	
	final MainFrame owner;
	
	ServerConfigActionListener(MainFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onServerConfigAction( evt );
    }
}

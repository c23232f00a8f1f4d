package SOLVANO;

import java.awt.event.ActionListener;

/**
 * Forwards to MainFrame.onFailureAction, whatever the class name suggests.
 */
class ClearActionListener implements ActionListener {
	
	final MainFrame owner;
	
	ClearActionListener(MainFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onFailureAction( evt );
    }
}

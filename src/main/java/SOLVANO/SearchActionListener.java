/*
 * Passes each action event, unchanged, to the owning main window's onSubscribersAction handler
 * method.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class SearchActionListener implements ActionListener {
	
	final MainFrame owner;
	
	SearchActionListener(MainFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onSubscribersAction( evt );
    }
}

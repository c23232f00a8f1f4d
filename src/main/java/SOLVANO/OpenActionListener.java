package SOLVANO;

import java.awt.event.ActionListener;

/**
 * Forwards to MainFrame.onAlarmAction, whatever the class name suggests.
 */
class OpenActionListener implements ActionListener {
	
	final MainFrame owner;
	
	OpenActionListener(MainFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onAlarmAction( evt );
    }
}

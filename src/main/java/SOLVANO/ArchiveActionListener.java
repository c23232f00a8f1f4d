package SOLVANO;

import java.awt.event.ActionListener;

/**
 * Forwards to MainFrame.onTimeZoneAction, whatever the class name suggests.
 */
class ArchiveActionListener implements ActionListener {
	
	final MainFrame owner;
	
	ArchiveActionListener(MainFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.onTimeZoneAction(evt);
    }
}

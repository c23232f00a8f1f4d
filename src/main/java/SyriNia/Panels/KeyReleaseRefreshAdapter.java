package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Auxiliary key adapter for the {@link PanelSubscriberIdent}. It refreshes
 * the panel details on key release.
 */
class KeyReleaseRefreshAdapter extends KeyAdapter {
	final PanelSubscriberIdent owner;
	/**
	 * Create a key listener for the specified owner.
	 */
	KeyReleaseRefreshAdapter(PanelSubscriberIdent owner) {
		this.owner = owner;
	}
	@Override 
	public void keyReleased(KeyEvent ev) {
		// Every key release, including navigation keys, refreshes the owner's details.
		owner.refreshDetails();
	}
}

/*
 * Only key releases are handled; presses and typed keys fall to KeyAdapter's empty defaults, so
 * each released key reaches onEnterKey.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key release events to LoginFrame.onEnterKey.
 */
class EditorKeyReleaseAdapter extends KeyAdapter {
    
	final LoginFrame owner;
	
	EditorKeyReleaseAdapter(LoginFrame owner) {
		this.owner = owner;
	}
	
    public void keyReleased(KeyEvent evt) {
        owner.onEnterKey(evt);
    }
}

package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key release goes to handleKeyReleased, and key typed goes to onUserKeyTyped.
 */
class EditorKeyTracker extends KeyAdapter {
    
	final LoginFrame owner;
	
	EditorKeyTracker(LoginFrame owner) {
		this.owner = owner;
	}

    public void keyReleased(KeyEvent evt) {
        owner.handleKeyReleased(evt);
    }
    
    public void keyTyped(KeyEvent evt) {
        owner.onUserKeyTyped(evt);
    }
}

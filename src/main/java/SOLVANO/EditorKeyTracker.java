package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key release goes to onStationKeyTyped, and key typed goes to onSkipKeyTyped.
 */
class EditorKeyTracker extends KeyAdapter {
    
	final LoginFrame owner;
	
	EditorKeyTracker(LoginFrame owner) {
		this.owner = owner;
	}

    public void keyReleased(KeyEvent evt) {
        owner.onStationKeyTyped(evt);
    }
    
    public void keyTyped(KeyEvent evt) {
        owner.onSkipKeyTyped(evt);
    }
}

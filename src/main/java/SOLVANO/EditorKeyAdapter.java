package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key release goes to onUserKeyTyped, and key typed goes to onPasswordKeyTyped.
 */
class EditorKeyAdapter extends KeyAdapter {
    
	final LoginFrame owner;
	
	EditorKeyAdapter(LoginFrame owner) {
		this.owner = owner;
	}
	
    public void keyReleased(KeyEvent evt) {
        owner.onUserKeyTyped(evt);
    }
    
    public void keyTyped(KeyEvent evt) {
        owner.onPasswordKeyTyped(evt);
    }
}

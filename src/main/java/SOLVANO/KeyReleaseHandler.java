/*
 * Forwards every key-release event unchanged to the owning LoginFrame's handleKeyReleased.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseHandler extends KeyAdapter {

	final LoginFrame owner;

	KeyReleaseHandler(LoginFrame htd) {
		super();

		owner = htd;

	}

	@Override
	public void keyReleased(KeyEvent evt) {

		owner.handleKeyReleased(evt);

	}

}

package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes every key release, unchanged, to the owning panel's onContentUpdate.
 */
class KeyReleaseHandler2 extends KeyAdapter
{
	final CommentsPanel owner;
	
	KeyReleaseHandler2(CommentsPanel owner)
	{
		super();
		
		this.owner = owner;
	}
	
	public void keyReleased(KeyEvent e)
	{
		owner.onContentUpdate(e);
	}
}

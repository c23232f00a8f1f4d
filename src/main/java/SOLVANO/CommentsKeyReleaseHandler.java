package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes every key release, unchanged, to the owning panel's onKeyTyped.
 */
class CommentsKeyReleaseHandler extends KeyAdapter
{
	final CommentsPanel owner;
	
	CommentsKeyReleaseHandler(CommentsPanel owner)
	{
		super();
		
		this.owner = owner;
	}
	
	public void keyReleased(KeyEvent e)
	{
		owner.onKeyTyped(e);
	}
}

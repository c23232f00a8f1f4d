package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Auxiliary key adapter for the map layout editor panel.
 */
class KeyTypedAdapter extends KeyAdapter {
	final MapEditorPanel owner;
	/**
	 * Allow access to the paned logic
	 */
	KeyTypedAdapter(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override 
	public void keyTyped(KeyEvent ev) {
		// Only key-typed events are forwarded; presses and releases are ignored by this adapter.
		owner.onDescKeyTyped(ev);
	}	
}

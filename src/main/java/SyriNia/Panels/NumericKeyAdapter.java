package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Adapter forwarding the key typed event to the map editor panel.
 */
class NumericKeyAdapter extends KeyAdapter {
	final MapEditorPanel owner;
	/**
	 * Create the adapter for specified owner.
	 */
	NumericKeyAdapter(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public void keyTyped(KeyEvent ev) {
		// Each typed character goes to onPathKeyTyped, with no filtering of digits here.
		owner.onPathKeyTyped(ev);
	}
}

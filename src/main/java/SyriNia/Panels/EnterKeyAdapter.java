package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Auxiliary key adapter for the map layout editor panel.
 */
class EnterKeyAdapter extends KeyAdapter {
	final MapEditorPanel owner;
	/**
	 * Allow access to the paned logic
	 */
	EnterKeyAdapter(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override 
	public void keyReleased(KeyEvent ev) {
		// Enter or space refreshes the selection. Any other released key only reloads the selected
		// entry.
		if ((ev.getKeyChar() == KeyEvent.VK_ENTER) || (ev.getKeyChar() == KeyEvent.VK_SPACE)) {
			owner.refreshSelection();
		} else {
			owner.loadSelected();		
		}
	}
}

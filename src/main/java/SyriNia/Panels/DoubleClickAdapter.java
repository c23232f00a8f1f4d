package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Auxiliary mouse adapter for the map layout editor panel.
 */
class DoubleClickAdapter extends MouseAdapter {
	final MapEditorPanel owner;
	/**
	 * Allow access to panel's logic
	 */
	DoubleClickAdapter(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override 
	public void mouseReleased(MouseEvent ev) {
		// A double click refreshes the selection. Single and triple clicks only load the selected
		// entry.
		if (ev.getClickCount() == 2)
			owner.refreshSelection();
		else 
			owner.loadSelected();
	}
}

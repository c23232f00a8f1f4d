package SyriNia.Panels;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Auxiliary component listener for the map layout editor. It forwards
 * resize events to the editor panel.
 */
class TableResizeAdapter extends ComponentAdapter {
	final MapEditorPanel owner;
	/**
	 * Create an adapter for the specified map editor.
	 */
	TableResizeAdapter(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override 
	public void componentResized(ComponentEvent ev) {
		// Every size change of the observed component is forwarded to onResize of the owner.
		owner.onResize(ev);
	}
}

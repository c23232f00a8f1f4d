package SyriNia.Panels;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Auxiliary component listener for the map layout editor. It forwards
 * resize events to the editor panel.
 */
class PanelResizeAdapter extends ComponentAdapter {
	final MapEditorPanel owner;
	/**
	 * Create an adapter for the specified map editor owner.
	 */
	PanelResizeAdapter(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override 
	public void componentResized(ComponentEvent ev) {
		// Resize events of this component are handled by onShown of the owner, not onResize.
		owner.onShown(ev);
	}
}

package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the toolbar "action" event to the map editor panel.
 */
class ToolbarActionListener implements ActionListener {
	final MapEditorPanel owner;
	ToolbarActionListener(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Each toolbar action triggers onReloadClicked on the owner with the original event.
		owner.onReloadClicked(ev);
	}
}

package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the toolbar "action" event to the map editor panel.
 */
class ToolbarSaveListener implements ActionListener {
	final MapEditorPanel owner;
	ToolbarSaveListener(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Each action is handed to onSaveClicked of the owner with the same event.
		owner.onSaveClicked(ev);
	}
}

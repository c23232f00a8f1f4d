package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the toolbar "action" event to the map editor panel.
 */
class ToolbarAddListener implements ActionListener {
	final MapEditorPanel owner;
	ToolbarAddListener(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Every action event is passed unchanged to onFileApproved of the owner.
		owner.onFileApproved(ev);
	}
}

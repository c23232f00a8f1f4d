package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "action" event to the map editor panel.
 */
class TableEditActionListener implements ActionListener {
	final MapEditorPanel owner;
	TableEditActionListener(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Every action event is passed unchanged to onBrowseClicked of the owner.
		owner.onBrowseClicked(ev);
	}
}

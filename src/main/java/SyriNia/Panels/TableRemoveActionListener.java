package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "action" event to the map editor panel.
 */
class TableRemoveActionListener implements ActionListener {
	final MapEditorPanel owner;
	TableRemoveActionListener(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Calls onEntriesClicked of the owner for every action event, passing it unchanged.
		owner.onEntriesClicked(ev);
	}
}

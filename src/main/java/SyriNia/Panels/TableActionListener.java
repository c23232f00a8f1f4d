package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "action" event to the map editor panel.
 */
class TableActionListener implements ActionListener {
	final MapEditorPanel owner;
	TableActionListener(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Every action event is passed unchanged to onAddClicked of the owner.
		owner.onAddClicked(ev);
	}
}

package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button "action" event to the map editor panel.
 */
class DeleteActionListener implements ActionListener {
	final MapEditorPanel owner;
	DeleteActionListener(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Each action event is forwarded unchanged to onSaveClicked of the owner.
		owner.onSaveClicked(ev);
	}
}

package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button "action" event to the map editor panel.
 */
class ApplyActionListener implements ActionListener {
	final MapEditorPanel owner;
	ApplyActionListener(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Each action event is forwarded unchanged to onPreviewClicked of the owner.
		owner.onPreviewClicked(ev);
	}
}

package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button "action" event to the map editor panel.
 */
class ButtonActionListener implements ActionListener {
	final MapEditorPanel owner;
	ButtonActionListener(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Each button action is forwarded unchanged to onRefreshClicked of the owner.
		owner.onRefreshClicked(ev);
	}
}

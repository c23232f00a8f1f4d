package SyriNia;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Updates the closable state of a tab when a Boolean property of its
 * component changes.
 */
class TabCloseStateListener implements PropertyChangeListener {

	final CloseableTabbedPane pane;

	TabCloseStateListener(CloseableTabbedPane pane) {
		this.pane = pane;
	}

	public void propertyChange(PropertyChangeEvent property) {
		Object value = property.getNewValue();
		// Stays -1, the value indexOfComponent also returns for a component not in this pane.
		int index = -1;

		if (property.getSource() instanceof java.awt.Component) {
			index = pane.indexOfComponent(
									(java.awt.Component)property.getSource());
		}
		// Events whose source is not a tab of this pane, or whose new value is null or not a
		// Boolean, are ignored.
		if (index != -1 && value != null && (value instanceof Boolean)) {
			pane.setClosable(index, ((Boolean)value).booleanValue());
		}
	}
	
}

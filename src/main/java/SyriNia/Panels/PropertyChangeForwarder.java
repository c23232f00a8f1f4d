package SyriNia.Panels;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property changes to
 * {@link MapEditorPanel#onPropertyChange(PropertyChangeEvent)}.
 */
class PropertyChangeForwarder implements PropertyChangeListener {
	final MapEditorPanel owner;
	/**
	 * Allow access to panel's logic.
	 */
	PropertyChangeForwarder(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public void propertyChange(PropertyChangeEvent ev) {
		// No property name is filtered here; every change event reaches onPropertyChange.
		owner.onPropertyChange(ev);
	}
}

package Util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of the objects that announce their changes to property change listeners.
 */
public class FiredObject {

	private final PropertyChangeSupport support = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	protected void fire(String property, Object oldValue, Object newValue) {
		support.firePropertyChange(property, oldValue, newValue);
	}
}

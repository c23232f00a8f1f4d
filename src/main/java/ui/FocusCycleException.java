package ui;

import java.awt.Container;

/**
 * Focus traversal reached a nested focus cycle root: the container.
 */
public class FocusCycleException extends Exception {

	private final Container container;

	public FocusCycleException(Container container) {
		this.container = container;
	}

	public Container getContainer() {
		return container;
	}
}

package SyriNia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listener that updates the frame's maximized bounds when it moves between
 * screens in a multi-monitor environment.
 * <p>
 * @see                 MaximizableFrame#updateBoundsOnScreenChange(ComponentEvent)
 */
class FrameMovedListener extends ComponentAdapter {

	final MaximizableFrame frame;

	FrameMovedListener(MaximizableFrame frame) {
		super();
		this.frame = frame;
	}

	/**
	 * Updates the maximized bounds of the moved frame.
	 * <p>
	 * @param				e: the event.
	 */
	public void componentMoved(ComponentEvent e) {
		// Runs on every move; the frame itself checks whether the screen actually changed.
		frame.updateBoundsOnScreenChange(e);
	}
}

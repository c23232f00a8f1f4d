package SyriNia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listener that focuses the default component when the frame is shown.
 * <p>
 * @see                 MaximizableFrame#focusDefault(ComponentEvent)
 */
class FrameShownListener extends ComponentAdapter {

	final MaximizableFrame frame;

	FrameShownListener(MaximizableFrame frame) {
		super();
		this.frame = frame;
	}

	/**
	 * Focuses the frame's default component.
	 * <p>
	 * @param				e: the event.
	 */
	public void componentShown(ComponentEvent e) {
		// Runs each time the frame becomes visible; the focus logic stays in MaximizableFrame.
		frame.focusDefault(e);
	}
}

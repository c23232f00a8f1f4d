package SyriNia;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action bound to the escape key of a frame; it currently does nothing.
 *
 */
class CancelAction extends AbstractAction {

	/**
	 * The frame whose root pane binds this action to the escape key.
	 */
	final MaximizableFrame frame;

	CancelAction(MaximizableFrame frame) {
		super();
		this.frame = frame;
	}

	/**
	 * Does nothing.
	 * <p>
	 * @param				e: the event.  Not used.
	 */
	public void actionPerformed(ActionEvent e) {
	}
}

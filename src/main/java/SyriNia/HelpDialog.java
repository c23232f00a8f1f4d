package SyriNia;

import STAM.Dokument;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.help.CSH;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * A JDialog with help key support that registers itself with the document
 * while it is modal.  It makes available fields typical for a modal choice
 * dialog.
 *
 */
public class HelpDialog extends JDialog {

	public static final int OPTION_ONE = 1;
	public static final int OPTION_TWO = 2;

	private String helpId;

	private boolean parentModalCleared;

	/** The dialogs result value available after disposal. */
	public int result;

	public HelpDialog() {}

	public HelpDialog(java.awt.Window window) {
		super(window);
	}

	public HelpDialog(	String title,
						JDialog parent,
						boolean isModal) {
		super(parent, isModal);
		setTitle(title);
		initHelp();
	}

	public HelpDialog(	String title,
						JFrame parent,
						boolean isModal) {
		super(parent, isModal);
		setTitle(title);
		initHelp();
	}

	/**
	 * Enables help for the dialog if a help set and broker are available.
	 */
	private void initHelp() {
		if (Dokument.helpSet != null && Dokument.helpBroker != null) {
			// This local shadows the field, so getHelpId still returns null until setHelpId is
			// called.
			String helpId = "top";
			Dokument.helpBroker.enableHelpKey(
						this.getRootPane(),
						helpId,
						Dokument.helpSet,
						"javax.help.SecondaryWindow",
						"STAM-2 Help");
		}

		attachToWindow(this);
	}
	/**
	 * Hook for attaching to a window; currently does nothing.
	 */
	private void attachToWindow(Window window) {
	}

	/**
	 * Returns the maximum allowed size of a window.
	 */
	public Dimension getMaxWindowSize() {
		Rectangle bounds
			= GraphicsEnvironment.getLocalGraphicsEnvironment()
											.getMaximumWindowBounds();
		// A fixed 71 pixel bottom margin is taken off; a usable height of 1040 gives 969.
		return new Dimension(bounds.width, bounds.height - 71);
	}

	/**
	 * Returns the location where the window should be placed to center
	 * the screen center.
	 */
	public Point getCenteredLocation() {
		Point center
			= GraphicsEnvironment.getLocalGraphicsEnvironment()
											.getCenterPoint();
		Dimension screenSize = getSize();
		int x = center.x - screenSize.width / 2;
		// Shifted 35 pixels above true center; center y 540 and height 400 give y 305.
		int y = center.y - 35 - screenSize.height / 2;
		return new Point(x, y);
	}

	/**
	 * Returns the result value set by the dialog.  This method is valid when
	 * the dialog was not cancelled and still available.
	 */
	public int getResult() {
		return result;
	}

	/**
	 * Sets the dialogs result value visible after hiding the dialog so the
	 * caller can take the appropriate action.
	 */
	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * Overrides the inherited method to register the dialog with the document
	 * while it is modal.
	 */
	public void setModal(boolean modal) {
		super.setModal(modal);
		if (modal) {
			// The document holds a single modal dialog; turning modality off clears it to null.
			Dokument.setHelpDialog(this);
		} else {
			Dokument.setHelpDialog((HelpDialog)null);
		}
	}
	/**
	 * Hides the dialog but does not dispose it.
	 */
	public void hideDialog() {
		// Calls the inherited setVisible directly, so the document registration and the parent's
		// modality are left unchanged.
		if (isShowing()) {
			super.setVisible(false);
		}
	}
	/**
	 * Overrides the inherited method to register the dialog with the document
	 * when it gets shown modal and make the parent dialog no longer modal
	 * while we are visible.
	 */
	public void setVisible(boolean visible) {
		if (visible && isModal()) {
			Dokument.setHelpDialog(this);
		} else if (!visible && isModal()) {
			Dokument.setHelpDialog((HelpDialog)null);
		}

		// Showing this dialog makes a modal parent dialog non-modal; hiding it restores the
		// parent's modality.
		if (getParent() != null && getParent() instanceof JDialog) {
			JDialog parent = (JDialog)getParent();

			if (visible && parent.isModal()) {
				parent.setModal(false);
				parentModalCleared = true;
			} else if (!visible && parentModalCleared) {
				parent.setModal(true);
				parentModalCleared = false;
			}
		}
		super.setVisible(visible);
	}

	/**
	 * Overrides the inherited method so we can notify the document on dialog
	 * disposal if appropriate.
	 */
	public void dispose() {
		super.dispose();
		// The document is cleared only if this dialog is still modal after disposal.
		if (isModal()) {
			Dokument.setHelpDialog((HelpDialog)null);
		}
	}

	protected String getHelpId() {
		return helpId;
	}

	protected void setHelpId(String helpId) {
		this.helpId = helpId;
		// Also attaches the id to the root pane for context-sensitive help.
		CSH.setHelpIDString(getRootPane(), helpId);
	}
}

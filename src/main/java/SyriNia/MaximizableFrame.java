package SyriNia;

import STAM.Dokument;
import STAM.FocusPolicy;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

import javax.help.CSH;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * A JFrame limiting its size and maximized bounds to the usable screen area,
 * with help key support, an escape key binding and a busy state.
 *
 */
public class MaximizableFrame extends JFrame {

	/** Flag indicating whether the window is maximized. */
	private boolean maximized = false;
	/** Flag indicating whether the window is blocked. */
	private boolean busy = false;
	/** The GraphicsDevice that the frame is currently on. */
	private GraphicsDevice currentDevice;

	/**
	 * The help topics id attached to the frame.
	 */
	private String helpId;

	/**
	 * Constructor receiving the window title and setting maximum bounds to the
	 * usable screen area.
	 * <p>
	 * @param				title: the windows title.
	 * @param				iconResource: the resource path of the window
	 *						icon.  If null, no listeners, help key or escape
	 *						action are installed.
	 */
	public MaximizableFrame(String title, String iconResource) {
		super(title);
		java.awt.Dimension screenDimension = getMaxWindowSize();
		// The starting screen is recorded so updateBoundsOnScreenChange acts only on a real screen
		// change. Rectangle(width, height) places the bounds at 0, 0.
		currentDevice = getGraphicsConfiguration().getDevice();
		/*
		 * Start with maximized bounds set to the usable area of the primary
		 * screen; updateBoundsOnScreenChange() adjusts them when the frame
		 * moves between screens.
		 */
		setMaximizedBounds(
				new Rectangle(	screenDimension.width,
								screenDimension.height));

		/*
		 * Quick-out on unassigned icon images.
		 */
		if(iconResource == null) {
			return;
		}
		// Resolved through the context class loader; a missing resource clears the icon rather
		// than failing.
		java.net.URL imageURL
				= Thread.currentThread()
							.getContextClassLoader()
							.getResource(iconResource);
		if (imageURL != null) {
			setIconImage(getToolkit().getImage(imageURL));
		} else {
			setIconImage(null);
		}

		// Shown events move focus to the default component; move events recheck the maximized
		// bounds.
		addComponentListener(new FrameShownListener(this));
		addComponentListener(new FrameMovedListener(this));

		// Help is enabled only when both the help set and the broker exist.
		if (Dokument.helpSet != null && Dokument.helpBroker != null) {
			Dokument.helpBroker.enableHelpKey(
						this.getRootPane(),
						"top",
						Dokument.helpSet,
						"javax.help.Popup",
						"STAM-2 Help");
		}
		installEscapeAction();
	}

	/**
	 * Overridden to clear the iconified state and bring the window to the
	 * foreground when it is shown.
	 */
	public void show(boolean makeVisible) {
		super.show(makeVisible);
		if(makeVisible) {
			// Clears only the ICONIFIED bit, so ICONIFIED plus MAXIMIZED_BOTH becomes
			// MAXIMIZED_BOTH.
			this.setExtendedState(
				this.getExtendedState()
					& ~JFrame.ICONIFIED);
			this.toFront();
		}
	}

	/**
	 * Binds the escape key to the cancel action.
	 */
	private void installEscapeAction() {
		javax.swing.Action cancelAction = new CancelAction(this);

		// Fires on key release (third argument true) while the frame has focus.
		getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW)
						.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
							"cancelAction");

		getRootPane().getActionMap().put("cancelAction", cancelAction);
	}

	/**
	 * Removes the escape key binding.
	 */
	protected void removeEscapeAction() {
		// The keystroke must match the installed one, release flag included, or nothing is
		// removed; the action map entry stays.
		getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW)
						.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true));
	}

	/**
	 * Closes the window by disposing it.
	 */
	public void close() {
		dispose();
	}

	/**
	 * Called when the window is shown.  Focuses the default component
	 * to make it ready for user interaction.
	 * <p>
	 * @param				e: the event.
	 */
	void focusDefault(ComponentEvent e) {
		if(isFocusable()) {
			if (getFocusTraversalPolicy().getDefaultComponent(this) != null) {
				getFocusTraversalPolicy()
					.getDefaultComponent(this).requestFocus();
			} else {
				/*
				 * Without a default component the root pane grabs the focus.
				 */
				getRootPane().grabFocus();
				System.out.println("root grab focus");
			}
		}
	}

	/**
	 * Updates the maximized bounds when the frame has moved to another
	 * screen.
	 * <p>
	 * @param				e: the event.  Not used.
	 */
	void updateBoundsOnScreenChange(ComponentEvent e) {
		GraphicsDevice curScreen
				= getGraphicsConfiguration().getDevice();

		// Compared by identity, so moves within one screen change nothing.
		if (curScreen != currentDevice) {
			currentDevice = curScreen;
			/*
			 * On the primary screen the bounds are limited to the usable
			 * area; other screens use the default maximized bounds.
			 */
			if (currentDevice == GraphicsEnvironment
						.getLocalGraphicsEnvironment()
						.getDefaultScreenDevice()) {
				java.awt.Dimension screenDimension = getMaxWindowSize();
				setMaximizedBounds(
						new Rectangle(	screenDimension.width,
										screenDimension.height));
			} else {
				// Null restores the system default maximized bounds.
				Rectangle maxBounds = null;
				setMaximizedBounds(maxBounds);
			}
		}
	}

	/**
	 * Installs the focus traversal policy for this frame.
	 */
	protected void installFocusPolicy() {
		// The root pane is set as the default focus component and added to the policy.
		FocusPolicy focusPolicy = new FocusPolicy();
		focusPolicy.setDefaultFocusComponent(getRootPane());
		focusPolicy.addComponent(getRootPane());
		setFocusTraversalPolicyProvider(true);
		setFocusTraversalPolicy(focusPolicy);
	}

	/**
	 * Overridden to limit the size to the maximum window size.
	 */
	public void setSize(int width, int height) {
		java.awt.Dimension screenDimension = getMaxWindowSize();

		// Only oversized values are reduced; with a 1920 by 969 limit, 2000 by 1200 becomes 1920
		// by 969.
		if (height > screenDimension.height) {
			height = screenDimension.height;
		}
		if (width > screenDimension.width) {
			width = screenDimension.width;
		}
		super.setSize(width, height);
	}

	/**
	 * Overridden to limit the size to the maximum window size.  The supplied
	 * dimension is adjusted in place.
	 */
	public void setSize(java.awt.Dimension size) {
		// The caller's Dimension object is modified.
		java.awt.Dimension screenDimension = getMaxWindowSize();

		if (size.height > screenDimension.height) {
			size.setSize(size.width, screenDimension.height);
		}
		if (size.width > screenDimension.width) {
			size.setSize(screenDimension.width, size.height);
		}
		super.setSize(size);
	}

	/**
	 * Returns the maximum allowed size of a window for window sizing
	 * consistency.
	 * <p>
	 * @return				a {@link java.awt.Dimension} containing
	 *						the maximum windows width and height values.
	 */
	public static Dimension getMaxWindowSize() {
		// Example: maximum window bounds of 1920 by 1040 give 1920 by 969.
		Rectangle bounds
			= GraphicsEnvironment.getLocalGraphicsEnvironment()
											.getMaximumWindowBounds();
		/*
		 * Leave a margin at the bottom of the screen.
		 */
		return new Dimension(bounds.width, bounds.height - 71);
	}

	/**
	 * Returns the location where the window should be placed to center
	 * the screen center.
	 * <p>
	 * @return				a {@link java.awt.Point} indicating the
	 *						location of the windows top left corner on the
	 *						graphic device.
	 */
	public Point getCenteredLocation() {
		Point center
			= GraphicsEnvironment.getLocalGraphicsEnvironment()
											.getCenterPoint();
		Dimension screenSize = getSize();
		int x = center.x - screenSize.width / 2;
		/*
		 * Shift the window up by 35 pixels to keep a bottom margin.
		 */
		int y = center.y - 35 - screenSize.height / 2;
		return new Point(x, y);
	}

	/**
	 * Returns the rectangle of the supplied size centered in the maximum
	 * window area.
	 * <p>
	 * @param				size: a {@link java.awt.Dimension} describing the
	 *						width and height to center.
	 * @return				a {@link java.awt.Rectangle} with the centered
	 *						location and the supplied size.
	 */
	public static Rectangle getCenteredBounds(Dimension size) {
		// The area starts at 0, 0. With 1920 by 969 and size 800 by 600, the origin is 560, 184;
		// oversized sizes give negative coordinates.
		Rectangle center = new Rectangle(getMaxWindowSize());
		Rectangle retVal = new Rectangle(center.x + (center.width - size.width) / 2,
								center.y + (center.height - size.height) / 2,
								size.width,
								size.height);

		return retVal;
	}
	/**
	 * Returns the location where a new window should be placed to cascade it
	 * with the windows owner.
	 * <p>
	 * NOTE: this method does not work with no owner set.
	 * <p>
	 * @return				a {@link java.awt.Point} indicating the
	 *						location of the windows top left corner on the
	 *						graphic device.
	 */
	public Point getCascadeLocation() {
		// Component.getLocation returns a new Point, so the owner is not moved; an owner at 100,
		// 50 gives 120, 70. A null owner throws NullPointerException.
		java.awt.Point origin = getOwner().getLocation();

		origin.x += 20;
		origin.y += 20;
		return origin;
	}

	/**
	 * Returns the windows origin.
	 * <p>
	 * @return				the location of the origin for a window, set to
	 *						0, 0.
	 */
	public Point getOrigin() {
		return new Point(0, 0);
	}
	/**
	 * Returns the maximized flag.
	 * <p>
	 * @return				true: if the window is maximized.<p>
	 *						false: if the widow is not maximized.
	 */
	public boolean isMaximized() {
		return maximized;
	}

	/**
	 * Sets the maximized flag.
	 * <p>
	 * @param				maximized: the new maximization status.
	 */
	public void setMaximized(boolean maximized) {
		this.maximized = maximized;
	}

	/**
	 * Installs or removes a busy glass pane blocking user input.
	 * <p>
	 * @param				block: the request whether to block or unblock
	 *						the window.
	 */
	public void setBusy(boolean block) {
		// Repeating the current state is ignored, so blocking twice installs only one panel.
		if(busy == block) {
			return;
		}
		busy = block;
		if(block) {
			MessageDialogPanel mdp = new MessageDialogPanel(5);
			mdp.install(this);
			mdp.setListening(true);
		} else {
			// Unblocking acts only if the glass pane is a MessageDialogPanel.
			Component comp = getGlassPane();

			if (comp instanceof MessageDialogPanel) {
				((MessageDialogPanel)comp).uninstall();
			}
		}
	}

	protected String getHelpId() {
		return helpId;
	}

	protected void setHelpId(String helpId) {
		this.helpId = helpId;
		CSH.setHelpIDString(getRootPane(), helpId);
	}

	/**
	 * Returns the frame for the supplied component.
	 * <p>
	 * @param				comp: the component to return the frame for.
	 * @return				the window ancestor of the supplied component.
	 */
	public static JFrame getFrameOf(Component comp) {
		// Throws ClassCastException if the ancestor window is not a JFrame; with no ancestor it
		// returns null.
		return (JFrame)SwingUtilities.getWindowAncestor(comp);
	}
}

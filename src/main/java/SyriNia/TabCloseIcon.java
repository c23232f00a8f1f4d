package SyriNia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * Icon painting a close button in a tab, optionally followed by a wrapped
 * icon.
 */
class TabCloseIcon implements Icon {

	private int lastX;
	private int lastY;
	private int buttonWidth;
	private int buttonHeight;

	private Icon wrappedIcon;

	/** Flag indicating if it is pressed. */
	boolean pressed;
	/** Flag indicating if mouse is hovering over it. */
	boolean hovered;

	final CloseableTabbedPane tabbedPane;

	public TabCloseIcon(CloseableTabbedPane pane, Icon icon) {
		this.tabbedPane = pane;
		pressed = false;
		hovered = false;

		wrappedIcon = icon;
		buttonWidth = 16;
		buttonHeight = 16;
	}

	/**
	 * The tab's isClosable client property decides whether anything is painted; any failure while
	 * reading it leaves the default of true.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Component tab = null;
		boolean isClosable = true;
		int tabIndex = -1;

		try {
			JTabbedPane tabbedPane = (JTabbedPane)c;
			tabIndex = tabbedPane.getUI().tabForCoordinate(tabbedPane, x, y);
			tab = tabbedPane.getComponentAt(tabIndex);
			Object prop = null;
			if ((prop = ((JComponent)tab).getClientProperty("isClosable"))
																	!= null) {
				isClosable = ((Boolean)prop).booleanValue();
			}
		} catch(Exception e) {
		}
		if(isClosable) {
			// The painted position is kept so getCloseBounds hit-tests against where the button
			// was last drawn.
			lastX = x;
			lastY = y;

			y = y + 1;
			// The pressed icon wins while pressed and hovered, then the hovered icon, then the
			// pane's close icon; otherwise a 14 by 14 pixel box with an X is drawn.
			if(tabbedPane.pressedIcon != null && pressed && hovered) {
				tabbedPane.pressedIcon.paintIcon(c, g, x, y);
			} else if (tabbedPane.hoveredIcon != null && hovered) {
				tabbedPane.hoveredIcon.paintIcon(c, g, x, y);
			} else if (tabbedPane.closeIcon != null) {
				tabbedPane.closeIcon.paintIcon(c, g, x, y);
			} else {
				y += 1;
				Color col = g.getColor();
				if(hovered && pressed) {
					g.setColor(Color.WHITE);
					g.fillRect(x + 1, y, 12, 13);
				}
				g.setColor(Color.black);
				g.drawLine(x + 1, y, x + 12, y);
				g.drawLine(x + 1, y + 13, x + 12, y + 13);
				g.drawLine(x, y + 1, x, y + 12);
				g.drawLine(x + 13, y + 1, x + 13, y + 12);
				g.drawLine(x + 3, y + 3, x + 10, y + 10);
				if(pressed) {
					g.setColor(Color.GRAY);
				}
				g.drawLine(x + 3, y + 4, x + 9, y + 10);
				g.drawLine(x + 4, y + 3, x + 10, y + 9);
				g.drawLine(x + 10, y + 3, x + 3, y + 10);
				g.drawLine(x + 10, y + 4, x + 4, y + 10);
				g.drawLine(x + 9, y + 3, x + 3, y + 9);
				g.setColor(col);
				if(wrappedIcon != null) {
					// Drawn right of the 16 pixel button, matching the width reported by
					// getIconWidth.
					wrappedIcon.paintIcon(c, g, x + buttonWidth, y);
				}
			}
		}
	}

	/**
	 * Example: a 10 pixel wide wrapped icon gives a width of 26.
	 */
	public int getIconWidth() {
		return buttonWidth + (wrappedIcon != null ? 
										wrappedIcon.getIconWidth() : 0);
	}

	public int getIconHeight() {
		return buttonHeight;
	}

	/**
	 * Returns a {@link java.awt.Rectangle} describing the bounds of this
	 * icon.
	 */
	public Rectangle getCloseBounds() {
		// Before the first paint the location is 0, 0.
		return new Rectangle(lastX, lastY, buttonWidth, buttonHeight);
	}
}

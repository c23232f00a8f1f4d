package SyriNia;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * Tabbed pane whose tabs show a close button (TabCloseIcon) while their component's "isClosable"
 * client property is not false.
 */
public class CloseableTabbedPane extends JTabbedPane {

	/** Icons of the close button; null draws the default box with an X. */
	Icon closeIcon, pressedIcon, hoveredIcon;

	public void setClosable(int index, boolean closable) {
		((JComponent) getComponentAt(index)).putClientProperty("isClosable", Boolean.valueOf(closable));
		repaint();
	}
}

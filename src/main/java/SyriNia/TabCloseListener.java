package SyriNia;

import java.util.EventListener;

/**
 * Listener interface getting notified when a tab is to be closed.
 *
 */
public interface TabCloseListener extends EventListener {
	/**
	 * Called when the tab at specified index is closed.
	 * @param		index: the index of the tab.
	 * @return		true: if the client application allows the tab to close.
	 *				false: if client application does not allow the tab to
	 *				close.
	 */
	public boolean canClose(int index);
}

/*
 * Forwards each tab-change event from the detail panel's tab pane to that panel's onTabChanged.
 */
package SyriNia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener
{
	final ObjectDetailPanel panel;
	
	TabChangeListener(ObjectDetailPanel panel) { this.panel = panel; }
	
	@Override
	public void stateChanged(ChangeEvent ev) { panel.onTabChanged(ev); }
}

/*
 * Map editor panel that reacts on its owning PlanFrame: locking installs and shows a message panel
 * over the frame, unlocking removes it again, and a change in entries calls the frame's refresh.
 */
package SOLVANO;

import SyriNia.MessageDialogPanel;
import SyriNia.Panels.MapEditorPanel;

import java.awt.Component;

class PlanLockablePanel extends MapEditorPanel
{
	final PlanFrame owner;
	
	PlanLockablePanel(PlanFrame owner, boolean shared)
	{
		super(shared);
		
		this.owner = owner;
	}
	
	@Override
	protected void onStateChanged(boolean locked)
	{
		super.onStateChanged(locked);
		
		System.out.println("Maps lock : " + locked);
		
		if (locked)
		{
			MessageDialogPanel dialogPanel = new MessageDialogPanel(5);
			dialogPanel.install(owner);
			dialogPanel.setVisible(true);
		}
		else
		{
			// Uninstalls only when the glass pane currently holds a MessageDialogPanel, so an
			// unlock with no message panel installed does nothing here.
			Component dialogPanel = owner.getGlassPane();
			
			if (dialogPanel instanceof MessageDialogPanel)
			{
				((MessageDialogPanel) dialogPanel).uninstall();
			}
		}
	}
	
	@Override
	protected void onEntriesChanged()
	{
		owner.refresh();
	}
}

/*
 * Forwards every action event it receives, unchanged, to the owning frame's exportReport method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportExportHandler implements ActionListener
{
	final EventLogFrame owner;
	
	ReportExportHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.exportReport(e);
	}
}

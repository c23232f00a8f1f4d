/*
 * Renders each trouble list cell by casting the value to an EventRecord and drawing it through a
 * new TroubleRowIcon on this one shared label, with the list's selection or normal background.
 */
package SyriNia;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import STAM.model.EventRecord;

public class TroubleCellRenderer extends JLabel implements ListCellRenderer
{
	public TroubleCellRenderer()
	{
		setOpaque(true);
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int listOfIndex, boolean isSelected, boolean hasFocus)
	{
		EventRecord record = (EventRecord)value;
		TroubleRowIcon icon = new TroubleRowIcon(this, record, isSelected);
		setIcon(icon);

		if (isSelected)
			setBackground(list.getSelectionBackground());
		else
			setBackground(list.getBackground());
		return this;
	}
}

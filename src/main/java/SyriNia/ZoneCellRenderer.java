/*
 * Renders each zone list cell by casting the value to a ZoneDef and drawing it through a new
 * EntryIcon on this one shared label, with the list's selection or normal background.
 */
package SyriNia;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import STAM.model.ZoneDef;

public class ZoneCellRenderer extends JLabel implements ListCellRenderer
{
	public ZoneCellRenderer()
	{
		this.setOpaque(true);
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int listOfIndex, boolean isSelected, boolean hasFocus)
	{
		ZoneDef zoneDef = (ZoneDef)value;
		EntryIcon icon = new EntryIcon(this, zoneDef, isSelected);
		setIcon(icon);
		
		if (isSelected)
			this.setBackground(list.getSelectionBackground());
		else
			this.setBackground(list.getBackground());
		return this;
	}
}

/*
 * Renders each test list cell by casting the value to a TestRecord and drawing it through a new
 * TestRowIcon on this one shared label, with the list's selection or normal background.
 */
package SyriNia;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import STAM.model.TestRecord;

public class TestCellRenderer extends JLabel implements ListCellRenderer
{	
	public TestCellRenderer()
	{
		setOpaque(true);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int listOfIndex, boolean isSelected, boolean hasFocus)
	{
		TestRecord record = (TestRecord)value;
		TestRowIcon icon = new TestRowIcon(this, record, isSelected);
		setIcon(icon);

		if (isSelected)
			setBackground(list.getSelectionBackground());
		else
			setBackground(list.getBackground());
		return this;
	}
}

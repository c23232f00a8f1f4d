/*
 * Paints one alarm event as a fixed-size icon row: display time, formatted station id, comment
 * and, for category 1 events, a bracketed sub-label and detail, each at a fixed horizontal offset.
 * The cell renderer builds one icon per cell and Swing calls paintIcon with the graphics context.
 * The size reported to the label is 780 by 20 unless the five-argument constructor is given other
 * values. The text colour follows the selection state.
 */
package SyriNia;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.UIManager;

import STAM.model.EventRecord;
import STAM.model.StationRecord;

class AlarmRowIcon implements Icon
{
	private boolean selected;
	private int iconWidth;
	private int iconHeight;
	private EventRecord event;
	private static final int WIDTH = 780;
	private static final int HEIGHT = 20;
	private static final int FONT_SIZE = 12;
	
	private Font boldFont;
	private Font plainFont;
	private Font italicFont;
	final AlarmCellRenderer renderer;
	
	public AlarmRowIcon(AlarmCellRenderer renderer, EventRecord event, boolean selected, int iconWidth, int iconHeight)
	{
		this.renderer = renderer;
		this.event = event;
		this.selected = selected;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		initFonts();
	}
	
	/**
	 * Uses the default 780 by 20 size, which the JLabel takes into its preferred size.
	 */
	public AlarmRowIcon(AlarmCellRenderer renderer, EventRecord record, boolean selected) { this(renderer, record, selected, WIDTH, HEIGHT); }
	
	private void initFonts()
	{
		boldFont = new Font("Tahoma", Font.BOLD, FONT_SIZE);
		plainFont = new Font("Tahoma", Font.PLAIN, FONT_SIZE);
		italicFont = new Font("Tahoma", Font.BOLD | Font.ITALIC, FONT_SIZE);
	}
	
	@Override
	public int getIconHeight() { return this.iconHeight; }

	@Override
	public int getIconWidth() { return this.iconWidth; }

	@Override
	public void paintIcon(Component invoker, Graphics graphics, int x, int y)
	{
		String iconString = new String();
		
		if (this.selected)
			graphics.setColor(UIManager.getColor("List.selectionForeground"));
		else
			graphics.setColor(SystemColor.textText);
		
		graphics.setFont(plainFont);
		// Shifts the origin down by y, so every later y is measured from the top of this row.
		graphics.translate(0, y);
		
		iconString = String.format("%s", event.getDisplayTime());
		// For example, a bold-font height of 15 puts the baseline at 10 + 15 / 3 = 15 pixels below
		// the row top.
		int shiftY = graphics.getFontMetrics(boldFont).getHeight();
		// baseline relative to the translated origin
		y = (int)(10.0 + (double)shiftY / 3.0);
		graphics.drawString(iconString, x, y);

		iconString = String.format("%s", StationRecord.formatStationId(event.getIdent()));
		shiftY = graphics.getFontMetrics(boldFont).getHeight();
		// Columns start at x, x+130, x+180 and x+580, because each step adds to x.
		x += 130;
		graphics.drawString(iconString, x, y);
		
		iconString = event.getComment();
		graphics.setFont(boldFont);
		x += 50;
		graphics.drawString(iconString, x, y);
		
		// Only category 1 fills the last column; any other category draws an empty string there.
		if (event.getCategory() == 1)
			iconString = String.format("[%s %s]", event.getSubLabel(), event.getDetail());
		else
			iconString = "";
		graphics.setFont(boldFont);
		x += 400;
		graphics.drawString(iconString, x, y);
	}
}

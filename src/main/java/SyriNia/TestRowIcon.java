/*
 * Paints one test record as a fixed-size icon row: formatted record id, type label with its
 * description, state text, and a time built from the record's offset and duration. The cell
 * renderer creates one icon per cell and Swing calls paintIcon. The size defaults to 780 by 20.
 * The first three columns use the selection or normal text colour, and the time column uses the
 * inactive text colour when the row is not selected.
 */
package SyriNia;

import Util.Calendar;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.UIManager;

import STAM.model.StationRecord;
import STAM.model.TestRecord;

class TestRowIcon implements Icon
{
	private boolean selected;
	private int iconWidth;
	private int iconHeight;
	private TestRecord testRecord;
	private static final int WIDTH = 780;
	private static final int HEIGHT = 20;
	private static final int FONT_SIZE = 12;
	
	private Font boldFont;
	private Font plainFont;
	private Font italicFont;
	final TestCellRenderer renderer;
	
	public TestRowIcon(TestCellRenderer renderer, TestRecord testRecord, boolean selected, int iconWidth, int iconHeight)
	{
		this.renderer = renderer;
		this.testRecord = testRecord;
		this.selected = selected;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		initFonts();
	}
	public TestRowIcon(TestCellRenderer renderer, TestRecord testRecord, boolean selected) { this(renderer, testRecord, selected, WIDTH, HEIGHT); }
	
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
		
		// Shifts the origin down by y, so the baseline computed below is measured from the top of
		// the row.
		graphics.translate(0, y);
		
		if(this.selected)
			graphics.setColor(UIManager.getColor("List.selectionForeground"));
		else
			graphics.setColor(SystemColor.textText);
		
		int shiftY = graphics.getFontMetrics(boldFont).getHeight();
		// baseline relative to the translated origin
		y = (int)(10.0 + (double)shiftY / 3.0);
		graphics.setFont(plainFont);
		iconString = StationRecord.formatStationId(this.testRecord.getRecordId());
		// Columns sit at x+10, x+80, x+350 and x+700; only the last two advance x itself.
		graphics.drawString(iconString, x+10, y);
		
		iconString = String.format("%s - %s", this.testRecord.getTypeLabel(), this.testRecord.describe());
		graphics.setFont(boldFont);
		graphics.drawString(iconString, x+80, y);
		
		iconString = this.testRecord.getStateText();
		graphics.setFont(italicFont);
		x += 350;
		graphics.drawString(iconString, x, y);
		
		// Offset and duration are counted as minutes. For example, offset 90 and duration 30 give
		// 120 minutes, which is 7,200,000 ms, passed to Calendar. The long factors keep the
		// product from overflowing int.
		long millis = (long)1000 * (long)60 * this.testRecord.getOffset();
		millis += (long)1000 * (long)60 * this.testRecord.getDuration();
		Calendar cal = new Calendar(millis);
		iconString = cal.toString();
		// Unselected rows draw the time in the inactive text colour, setting it apart from the
		// other columns.
		if(this.selected)
			graphics.setColor(UIManager.getColor("List.selectionForeground"));
		else
			graphics.setColor(SystemColor.textInactiveText);
		graphics.setFont(italicFont);
		x += 350;
		graphics.drawString(iconString, x, y);
	}
}

/*
 * Paints one trouble event as a fixed-size icon row with the same time, station id, comment and
 * category 1 detail columns as the alarm row. Two more columns show activity and handling status,
 * chosen from the event flags. Their labels come from resources/Bundle. The size defaults to 780
 * by 20.
 */
package SyriNia;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.UIManager;

import STAM.model.EventRecord;
import STAM.model.StationRecord;

class TroubleRowIcon implements Icon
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
	final TroubleCellRenderer renderer;
	
	public TroubleRowIcon(TroubleCellRenderer renderer, EventRecord event, boolean selected, int iconWidth, int iconHeight)
	{
		this.renderer = renderer;
		this.event = event;
		this.selected = selected;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		initFonts();
	}
	
	public TroubleRowIcon(TroubleCellRenderer renderer, EventRecord record, boolean selected) { this(renderer, record, selected, WIDTH, HEIGHT); }
	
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
		// For example, a bold-font height of 15 gives a baseline of 10 + 15 / 3 = 15.
		int shiftY = graphics.getFontMetrics(boldFont).getHeight();
		// baseline relative to the translated origin
		y = (int)(10.0 + (double)shiftY / 3.0);
		graphics.drawString(iconString, x, y);

		iconString = String.format("%s", StationRecord.formatStationId(event.getIdent()));
		shiftY = graphics.getFontMetrics(boldFont).getHeight();
		// Columns start at x, x+130, x+180 and x+580, then x+680 and x+780 for the two status
		// texts, because each step adds to x.
		x += 130;
		graphics.drawString(iconString, x, y);
		
		iconString = event.getComment();
		graphics.setFont(boldFont);
		x += 50;
		graphics.drawString(iconString, x, y);
		
		// Only category 1 fills this column; other categories draw an empty string there.
		if (event.getCategory() == 1)
			iconString = String.format("[%s %s]", event.getSubLabel(), event.getDetail());
		else
			iconString = "";
		graphics.setFont(boldFont);
		x += 400;
		graphics.drawString(iconString, x, y);
		
		// Index 0 holds the activity text and index 1 the handling text.
		String[] auxString = new String[2];
		
		// activity and handling columns depend on the event flags
		switch (this.event.getFlags()) {
			// Flags 0 and 1 show both the active and the unhandled label, 2 only the active label,
			// 16 and 17 only the unhandled label, and 18 neither. Any other value shows ??? in
			// both columns.
			case 0:
			case 1:
			auxString[0] = ResourceBundle.getBundle("resources/Bundle").getString("Aktywny");
			auxString[1] = ResourceBundle.getBundle("resources/Bundle").getString("Nieobsluzone");
			break;
			
			case 2:
			auxString[0] = ResourceBundle.getBundle("resources/Bundle").getString("Aktywny");
			auxString[1] = "";
			break;
			
			case 16:
			case 17:
			auxString[0] = "";
			auxString[1] = ResourceBundle.getBundle("resources/Bundle").getString("Nieobsluzone");
			break;
			
			case 18:
			auxString[0] = "";
			auxString[1] = "";
			break;
			
			default:
			auxString[0] = "???";
			auxString[1] = "???";
		}
		
		graphics.setFont(italicFont);
		x += 100;
		graphics.drawString(auxString[0], x, y);
		
		graphics.setFont(italicFont);
		x += 100;
		graphics.drawString(auxString[1], x, y);
	}
}

/*
 * Icon that paints one ZoneDef as a single row of text columns: the formatted station id with the
 * name, then the description, the state label and the day-state text. Each icon is made for one
 * entry together with a selected flag, and paintIcon picks its colours from that flag and from the
 * entry's day state.
 */
package SyriNia;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.UIManager;

import STAM.model.StationRecord;
import STAM.model.ZoneDef;

class EntryIcon implements Icon {
    private boolean selected;
    /**
     * Size reported to Swing; the short constructor uses 780 by 20 pixels.
     */
    private int width, height;
    private ZoneDef entry;
    private static final int DEFAULT_WIDTH = 780;
    private static final int DEFAULT_HEIGHT = 20;
    private static final int FONT_SIZE = 12;
    private Font boldFont, plainFont, italicFont;
    final ZoneCellRenderer renderer;

    public EntryIcon(ZoneCellRenderer zoneCellRenderer, ZoneDef entry, boolean isSelected, int width, int height) {
        this.renderer = zoneCellRenderer;
        this.entry = entry;
        this.selected = isSelected;
        this.width = width;
        this.height = height;

        initFonts();
    }

    public EntryIcon(ZoneCellRenderer zoneCellRenderer, ZoneDef entry, boolean isSelected) {
        this(zoneCellRenderer, entry, isSelected,
                DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    private void initFonts() {
        boldFont = new Font("Tahoma", Font.BOLD, FONT_SIZE);
        plainFont = new Font("Tahoma", Font.PLAIN, FONT_SIZE);
        italicFont = new Font("Tahoma", Font.BOLD | Font.ITALIC, FONT_SIZE);
    }

    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        String s = new String();;

        if (selected) {
            g.setColor(UIManager.getColor("List.selectionForeground"));
        } else {
            g.setColor(SystemColor.textText);
        }
        g.setFont(plainFont);

        // The vertical offset is applied by translating the graphics and undone at the end, so the
        // text y values are relative to the row top.
        g.translate(0, y);
        s = entry.getName(); //Imie
        if (s.equals("00")) {
        }
        s = String.format("%s: %s",
                StationRecord.formatStationId(entry.getId()), //Numer stacji

                s);
        // The baseline is 10 plus a third of the bold font's line height; a 15 pixel height gives
        // 10 + 5 = 15.
        int textY = (int) (10. + g.getFontMetrics(boldFont).getHeight() / 3.);
        g.drawString(s, x + 10, textY);
        s = entry.getDescription();
        // Unless the row is selected, a day state of 16 draws the description in the inactive text
        // colour.
        if (selected) {
            g.setColor(UIManager.getColor("List.selectionForeground"));
        } else if (entry.getDayState() == 16) {
            g.setColor(SystemColor.textInactiveText);
        } else {
            g.setColor(SystemColor.textText);
        }
        g.setFont(boldFont);
        // Columns start at fixed offsets of 10, 100, 450 and 650 pixels from x.
        g.drawString(s, x + 100, textY);
        // The state label and day-state text are skipped entirely for day state 16.
        if (entry.getDayState() != 16) {
            //Stan
            s = entry.getStateLabel();
            g.setFont(italicFont);
            g.drawString(s, x + 450, textY);
            //stan dnia
            s = entry.getDayStateText();
            g.setFont(italicFont);
            g.drawString(s, x + 650, textY);
        }
        g.translate(0, -y);

    }
}

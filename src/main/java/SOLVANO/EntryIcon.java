/*
 * Paints one SubscriberEvent as a fixed-size icon, by default 980 by 20 pixels, with three Tahoma
 * size-12 fonts created for each instance. When the row is selected, all text uses the list's
 * selection foreground. Otherwise the login uses the normal text colour and the other columns use
 * the inactive text colour.
 */
package SOLVANO;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.UIManager;

import STAM.model.Employee;
import STAM.model.SubscriberEvent;

/**
 * Draws one list row as text columns at fixed x offsets: login at 10, address at 200, phone at
 * 500, role at 650 and label at 800.
 */
class EntryIcon implements Icon
{
	final EntryCellRenderer owner;

    private boolean selected;
    private int width;
    private int height;
    private SubscriberEvent entry;
	
    /**
     * Default size used by the three-argument constructor; the list takes the row size from
     * getIconWidth and getIconHeight.
     */
    private static final int ROW_WIDTH = 980;
    private static final int ROW_HEIGHT = 20;
    private static final int FONT_SIZE = 12;

    private Font boldFont;
    private Font plainFont;
    private Font boldItalicFont;


    public EntryIcon(final EntryCellRenderer owner, SubscriberEvent entry, boolean selected, int width, int height)
    {
        this.owner = owner;
        this.entry = entry;
        this.selected = selected;
        this.width = width;
        this.height = height;
        loadFonts();
    }
	
    public EntryIcon(final EntryCellRenderer owner, SubscriberEvent entry, boolean selected)
    {
        this(owner, entry, selected, ROW_WIDTH, ROW_HEIGHT);
    }

    private void loadFonts()
    {
        boldFont = new Font("Tahoma", Font.BOLD, FONT_SIZE);
        plainFont = new Font("Tahoma", Font.PLAIN, FONT_SIZE);
        boldItalicFont = new Font("Tahoma", Font.BOLD | Font.ITALIC, FONT_SIZE);
    }

    public int getIconHeight() 
    {
        return height;
    }

    public int getIconWidth() 
    {
        return width;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) 
    {
        // Columns are drawn at a baseline relative to the row, so the origin is shifted down by y
        // here and shifted back at the end, while x is added to each column instead.
        g.translate(0, y);

        FontMetrics metrics = g.getFontMetrics(boldFont);
        // The baseline is 10 plus a third of the bold font's line height. For example, a 15-pixel
        // line height gives offsetY = (int)(10 + 5.0) = 15.
        int offsetY = (int) (10.0 + metrics.getHeight() / 3.0);

        // The entry and its subscriber must be non-null, and drawString throws on a null login,
        // address, phone, role or label.
        Employee item = entry.getSubscriber();
        String login = item.getLogin();

        if (selected) 
        {
            g.setColor(UIManager.getColor("List.selectionForeground"));
        } 
        else 
        {
            g.setColor(SystemColor.textText);
        }

        g.setFont(boldFont);
        g.drawString(login, x + 10, offsetY);
		
        String address = item.getAddress();

        if (selected) 
        {
            g.setColor(UIManager.getColor("List.selectionForeground"));
        } 
        else 
        {
            g.setColor(SystemColor.textInactiveText);
        }

        int x2 = 200;

        // Address, phone and role share this plain font and the colour chosen above; only the
        // final label switches to bold italic.
        g.setFont(plainFont);
        g.drawString(address, x + x2, offsetY);
        String phone = item.getPhone();
        g.drawString(phone, x + 500, offsetY);
		
        String role = item.getRoleName();
        g.drawString(role, x + 650, offsetY);
        String name = entry.getLabel();

        g.setFont(boldItalicFont);
        g.drawString(name, x + 800, offsetY);
        g.translate(0, -y);
    }
}

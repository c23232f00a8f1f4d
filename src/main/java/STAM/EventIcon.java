/*
 * Paints one event row for EventCellRenderer as a fixed-size icon. Records whose status is not 2
 * get a filled background chosen by kind. Records with status 2 are drawn in scheme text colors
 * over whatever background is already there. Both paths then hand text drawing to the renderer's
 * drawRowText and drawRowContent. Selected rows, passed in as bordered, get an outline in the
 * scheme's BORDER color.
 */
package STAM;

import STAM.model.EventRecord;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;

class EventIcon implements Icon
{
    private boolean bordered;

    private int iconWidth;
    private int iconHeight;

    private Polygon polygon;
    private EventRecord item;

    /**
     * Supplies the fonts, the color scheme and the column drawing, and is shared by every icon it
     * creates.
     */
    final EventCellRenderer renderer;

    public EventIcon(EventCellRenderer renderer, EventRecord item, boolean bordered, int width, int height)
    {
        this.renderer = renderer;
        this.item = item;

        this.bordered = bordered;

        this.iconWidth = width;
        this.iconHeight = height;
    }

    /**
     * Size comes from the renderer's static width and rowHeight at construction time, so icons
     * built before an applyScale keep the old size.
     */
    public EventIcon(EventCellRenderer renderer, EventRecord item, boolean bordered)
    {
        this(renderer, item, bordered, EventCellRenderer.width, EventCellRenderer.rowHeight);
        this.bordered = bordered;
    }

    public int getIconHeight()
    {
        return iconHeight;
    }

    public int getIconWidth()
    {
        return iconWidth;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        if (item.getStatus() != 2)
        {
            drawStatusBackground(c, g, x, y);
        }
        else
        {
            drawPlain(c, g, x, y);
        }

        if (this.bordered)
        {
            g.setColor(renderer.scheme.getColor(ColorScheme.BORDER));
            // The outline uses the component's width rather than iconWidth, together with the
            // current static rowHeight.
            g.drawRect(x, y, c.getWidth() - 1, EventCellRenderer.rowHeight - 1);
        }
    }

    private void drawPlain(Component c, Graphics g, int x, int y)
    {
        // Bold font metrics supply the height used for the baseline in both drawing paths, even
        // where the plain font draws.
        FontMetrics fontMetrics = g.getFontMetrics(renderer.boldFont);
        int height = fontMetrics.getHeight();

        g.setColor(renderer.scheme.getColor(ColorScheme.FOREGROUNG));
        g.setFont(renderer.plainFont);
        renderer.drawRowText(item, g, x, y, height);

        // Only the comment column takes the level color. For example, kind 1 looks up ALARM, and
        // an unmapped kind gets white.
        g.setColor(renderer.scheme.getLevelColor(item.getKind()));
        g.setFont(renderer.boldFont);
        renderer.drawRowContent(item, g, x, y, height);
    }

    private void drawStatusBackground(Component c, Graphics g, int x, int y)
    {
        FontMetrics fontMetrics = g.getFontMetrics(renderer.boldFont);
        int height = fontMetrics.getHeight();

        Color backColor;
        Color textColor;

        // Kinds 1, 4 and 10 to 13 use scheme colors. All other kinds get fixed black text on
        // white, whatever the theme.
        switch (item.getKind())
        {
            case 1:
            {
                backColor = renderer.scheme.getColor(ColorScheme.BACKGROUND_ALARM);
                textColor = renderer.scheme.getColor(ColorScheme.FOREGROUNG_ALARM);

                break;
            }

            case 4:
            {
                backColor = renderer.scheme.getColor(ColorScheme.BACKGROUND_FAILURE);
                textColor = renderer.scheme.getColor(ColorScheme.FOREGROUNG_FAILURE);

                break;
            }

            case 10:
            case 11:
            case 12:
            case 13:
            {
                backColor = renderer.scheme.getColor(ColorScheme.BACKGROUND_TIME);
                textColor = renderer.scheme.getColor(ColorScheme.FOREGROUNG_TIME);

                break;
            }

            default:
            {
                backColor = new Color(255, 255, 255);
                textColor = new Color(0, 0, 0);
            }
        }

        g.setColor(backColor);
        // Fills the full component width for one row height before any text is drawn over it.
        g.fillRect(x, y, c.getWidth(), EventCellRenderer.rowHeight);

        g.setColor(textColor);
        g.setFont(renderer.plainFont);
        renderer.drawRowText(item, g, x, y, height);

        // Unlike drawPlain, the comment column here keeps the row's text color instead of the
        // level color.
        g.setFont(renderer.boldFont);
        renderer.drawRowContent(item, g, x, y, height);
    }
}

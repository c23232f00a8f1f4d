/*
 * Renders event list rows by installing a fresh EventIcon on itself for each cell. The icon paints
 * the row and calls back into drawRowText and drawRowContent for the text. Column positions, row
 * size and fonts come from base values at font size 16, scaled by applyScale. The column offsets,
 * width, rowHeight and fontSize are static, so scaling any one renderer changes the layout of
 * every renderer and of every EventIcon built afterwards.
 */
package STAM;

import STAM.model.EventRecord;
import STAM.model.StationRecord;
import SyriNia.ModuleType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class EventCellRenderer extends JLabel implements ListCellRenderer
{
    /**
     * Base column x offsets at the default font size 16; applyScale multiplies them by size/16.
     */
    private static final int BASE_ICON_X = 10;
    private static final int BASE_STATE_X = BASE_ICON_X + 50;
    private static final int BASE_TIME_X = BASE_ICON_X + 260;
    private static final int BASE_TEXT_X = BASE_ICON_X + 310;
    private static final int BASE_END_X = BASE_ICON_X + 460;

    public static final int DEFAULT_FONT_SIZE = 16;
    public static final int DEFAULT_WIDTH = 960;
    public static final int DEFAULT_ROW_HEIGHT = 22;

    /**
     * Scaled column offsets shared by all instances and overwritten by each applyScale.
     */
    private static int iconX = BASE_ICON_X;
    private static int stateX = BASE_STATE_X;
    private static int timeX = BASE_TIME_X;
    private static int textX = BASE_TEXT_X;
    private static int endX = BASE_END_X;

    /**
     * Public and static: EventIcon's short constructor reads width and rowHeight from here to get
     * its size.
     */
    public static int fontSize = DEFAULT_FONT_SIZE;
    public static int width = DEFAULT_WIDTH;
    public static int rowHeight = DEFAULT_ROW_HEIGHT;

    public static final int SMALL_SIZE = 12;
    public static final int MEDIUM_SIZE = 16;
    public static final int LARGE_SIZE = 30;

    /**
     * Starts as the static fontSize at construction; the constructor's applyScale then sets it to
     * the requested size.
     */
    private int cellFontSize = fontSize;

    private JList list;
    private Image cameraIcon;

    Font boldFont;
    Font plainFont;

    private Font boldItalicFont;

    /**
     * Grows as wider comments are drawn and never shrinks. drawRowContent uses it to place the
     * camera image and the status mark at the row's right end.
     */
    private double preferredWidth = 0;

    /**
     * Assigned after applyScale in the constructor; EventIcon reads every color through it.
     */
    ColorScheme scheme;

    public EventCellRenderer()
    {
        this(MEDIUM_SIZE);
    }

    public EventCellRenderer(int size)
    {
        setOpaque(false);

        // Loaded from the classpath resource through the context class loader; it is drawn for
        // partition 200 rows.
        URL url = Thread.currentThread().getContextClassLoader().getResource("Icony/camera.png");
        cameraIcon = this.getToolkit().getImage(url);

        applyScale(size);

        this.scheme = ColorScheme.getInstance();
    }

    public void applyScale(int size)
    {
        // Example: size 12 gives ratio 0.75, so timeX becomes (int)(270*0.75)=202, width 720 and
        // rowHeight (int)16.5=16. Size 30 gives ratio 1.875, width 1800 and rowHeight 41.
        Double ratio = (new Double(size)) / (new Double(DEFAULT_FONT_SIZE));
        System.out.println("ratio: " + ratio);

        this.setCellFontSize(size);

        iconX = (int) (BASE_ICON_X * ratio);
        stateX = (int) (BASE_STATE_X * ratio);
        timeX = (int) (BASE_TIME_X * ratio);
        textX = (int) (BASE_TEXT_X * ratio);
        endX = (int) (BASE_END_X * ratio);

        fontSize = size;
        width = (int) (DEFAULT_WIDTH * ratio);
        rowHeight = (int) (DEFAULT_ROW_HEIGHT * ratio);

        // Fonts are rebuilt at the new size. EventIcon switches between plainFont and boldFont
        // while painting.
        boldFont = new Font("Courier New", Font.BOLD, fontSize);
        plainFont = new Font("Courier New", Font.PLAIN, fontSize);
        boldItalicFont = new Font("Courier New", Font.BOLD|Font.ITALIC, fontSize);
    }

    /**
     *
     * @param list The list being rendered
     * @param value The currently drawn cell
     * @param index The index of currently drawn cell
     *
     * @param isSelected As specified
     * @param cellHasFocus As specified
     * @return This very object.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        EventRecord item = (EventRecord) value;

        // Each call builds a new icon that captures this record and its selection state; the same
        // label object is returned for every cell.
        setIcon(new EventIcon(this, item, isSelected));

        return this;
    }

    /**
     * Builds the same icon the list renderer uses, for painting a row on any component. Index and
     * focus are ignored.
     */
    public Icon createIcon(Component list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        EventRecord item = (EventRecord) value;

        return new EventIcon(this, item, isSelected);
    }

    void drawRowText(EventRecord item, Graphics g, int x, int y, int height)
    {
        // The baseline sits half a row plus a third of the font height below the row top. For
        // example, rowHeight 22 and height 18 give y + 17.
        int textY = y + (int) ((double) rowHeight / 2.0d + (double) height / 3d);

        // Columns: partition type name at iconX, display time at stateX, formatted station id at
        // timeX, and the source name centred between textX and endX.
        g.drawString(ModuleType.typeNameFor(item.getPartition()), iconX + x, textY);

        // Data
        g.drawString(item.getDisplayTime().toString(), stateX + x, textY);

        g.drawString(StationRecord.formatStationId(item.getIdent()), timeX + x, textY);

        // Nazwa strefy / urządzenia
        String bufor = item.getSourceName();
        Rectangle2D rect = g.getFontMetrics().getStringBounds(bufor, 0, bufor.length(), g);
        // Centring offset: with textX 320, endX 470 and a 60-pixel name, delta is 75 - 30 = 45.
        // Names wider than 150 pixels get a negative delta and start left of textX.
        int delta = ((endX - textX) / 2) - (int) (rect.getWidth() / 2.0d);

        g.drawString(bufor, textX + x + delta, textY);

    }

    /**
     * Draws the comment from endX onward and widens preferredWidth when the comment runs past it.
     * Rows with status other than 2 and rows with partition 200 get marks placed relative to that
     * right edge.
     */
    final void drawRowContent(EventRecord item, Graphics g, int x, int y, int height)
    {
        int textY = y + (int) ((double) rowHeight / 2.0d + (double) height / 3d);

        String bufor = item.getComment();
        g.drawString(bufor, x + endX, textY);

        Rectangle2D rect = g.getFontMetrics().getStringBounds(bufor, 0, bufor.length(), g);

        double strWidth = rect.getWidth();
        double right = endX + strWidth;
        // Example: endX 470 and a 300-pixel comment give right 770, so preferredWidth becomes 820
        // unless it is already larger.
        if (right > preferredWidth)
        {
            this.setPreferredWidth(right + 50);
        }

        if (item.getPartition() == 200)
        {
            g.drawImage(cameraIcon, (int) (x + this.getPreferredWidth() - 46), y + 3, null);
        }

        g.drawString(item.getComment(), x + endX, textY);

        // Any status other than 2 gets a marker character 13 pixels left of the preferred right
        // edge.
        if (item.getStatus() != 2)
        {
            g.drawString("¤", (int) (x + this.getPreferredWidth() - 13), textY);
        }

        if (item.getPartition() == 200)
        {
            g.drawImage(cameraIcon, (int) (x + this.getPreferredWidth() - 46), y + 3, Color.WHITE, null);
        }
    }

    public double getPreferredWidth()
    {
        return preferredWidth;
    }

    public void setPreferredWidth(double preferredWidth)
    {
        this.preferredWidth = preferredWidth;
    }

    public int getCellFontSize()
    {
        return cellFontSize;
    }

    public void setCellFontSize(int cellFontSize)
    {
        this.cellFontSize = cellFontSize;
    }
}

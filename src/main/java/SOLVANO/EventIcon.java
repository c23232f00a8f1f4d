/*
 * Paints one fixed-size row that describes a ZoneDef in four text columns: station id with zone
 * name, description, state label and, except for zone "00", day-state text. Each column is drawn
 * at the given x plus a fixed offset. The y offset is applied by translating the Graphics and
 * translating it back afterwards, so the caller's Graphics ends unshifted. The three fonts are
 * built once per instance and reused on every paint.
 */
package SOLVANO;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;

import STAM.model.StationRecord;
import STAM.model.ZoneDef;

class EventIcon implements Icon
{
  private boolean flag;
  private int width;
  private int height;
  private ZoneDef zone;
  
  private static final int DEFAULT_WIDTH = 780;
  private static final int DEFAULT_HEIGHT = 20;
  private static final int FONT_SIZE = 12;
  
  private Font boldFont;
  private Font plainFont;
  private Font italicFont;
  
  public EventIcon(ZoneDef zone, boolean flag, int width, int height)
  {
    this.zone = zone;
    this.flag = flag;
    this.width = width;
    this.height = height;
    initFonts();    
  }
  
  public EventIcon(ZoneDef zone, boolean flag) 
  {
    this (zone, flag, DEFAULT_WIDTH, DEFAULT_HEIGHT);
  }
  
  private void initFonts()  
  {
    boldFont = new Font("Tahoma", Font.BOLD, FONT_SIZE);
    plainFont = new Font("Tahoma", Font.PLAIN, FONT_SIZE);    
    italicFont = new Font("Tahoma", Font.BOLD | Font.ITALIC, FONT_SIZE);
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
    String cn = new String ();
    Color color = Color.BLACK;

    g.setColor(Color.GRAY);
    g.setFont(plainFont);

    g.translate(0,y);
        
    String zoneId = zone.getName () ;
    
    if (zoneId.equals("00")) 
    {
    }
    
    String id = String.format ("%s: %s", StationRecord.formatStationId (zone.getId ()), zoneId);
    
    // All columns share this baseline: 10 plus a third of the bold font height, truncated. For
    // example, a 14-pixel height gives 10 + 4.67, so 14.
    int top =  (int) (10.0 + g.getFontMetrics(boldFont).getHeight() / 3.0);
    g.drawString(id, x + 10, top);
    
    String txt = zone.getDescription () ;
    
    g.setColor(Color.BLACK);
    g.setFont(boldFont);
    g.drawString(txt, x + 100, top);

    String state = zone.getStateLabel ();
    
    g.setFont(italicFont);
    g.drawString(state, x + 450, top);
    
    // Zone "00" gets no day-state column.
    if (!zoneId.equals("00")) 
    { 
      txt = zone.getDayStateText ();
      g.setFont(italicFont);
      g.drawString(txt, x + 650, top);
    }
    g.translate(0,-y);
    
  }
}

/*
 * Renders each HistoryEntry of a JList as an HTML table inside one reused JLabel.
 * getListCellRendererComponent picks the selection or normal background and then calls buildHtml.
 * buildHtml fills six text slots from the entry according to its status and lays them out as a
 * title row, a comment row and two label/value rows. The EventRecord held as context supplies the
 * display time that each entry's age is measured against, and setContext swaps that record for
 * later renders.
 */
package SOLVANO;

import Html.Attribute;
import Html.HtmlTable;
import Html.Tag;

import Util.Calendar;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import STAM.model.EventRecord;
import STAM.model.HistoryEntry;

import app.config.Messages;

public class EventCellRenderer extends JLabel implements ListCellRenderer
{
  private EventRecord context;
 
  public EventCellRenderer(EventRecord context)
  {
    this.context = context;
    // A JLabel skips painting its background unless it is opaque, so without this the selection
    // colour set per cell would not show.
    setOpaque(true);
  }
  
  /**
   * Only cells rendered after this call use the new record; cells already painted keep their text
   * until the list repaints.
   */
  public void setContext(EventRecord context)
  {
    this.context = context;
  }

  @Override
  public Component getListCellRendererComponent (JList list, 
                                                 Object value, 
                                                 int index, 
                                                 boolean isSelected,
                                                 boolean cellHasFocus)
  {
    // The cast assumes the list model holds only HistoryEntry objects; any other value throws
    // ClassCastException.
    HistoryEntry entry = (HistoryEntry)value;
    Color background;
     
    if (isSelected) 
    { 
      background = list.getSelectionBackground(); 
    }
    else
      {
        background = list.getBackground();
      }
    
    setBackground (background);
    
    setText (buildHtml(entry, list));
        
    return this;
  }
  
  /**
   * The slots are: 0 the title, 5 the comment row, 1 and 2 the label and value of the first lower
   * row, 3 and 4 those of the second.
   */
  private String buildHtml(HistoryEntry entry, JList list)
  {
    int status = entry.getStatus ();
    
    String[] text = new String[6];
    
    text[0] = entry.getText ();
    
    // context must be non-null here, because every status reads the display time before the
    // switch.
    Calendar now = context.getDisplayTime ();
    
    // This is the default for the second value cell: the text of the entry date's difference from
    // the display time. Status 10, status 13 and any unlisted status overwrite it.
    text[4] = entry.getDate().diff (now).toDiffString ();
    
    switch (status)
    {

      case 0:
        text[1] = Messages.translateScoped("dialog_dzialania", "poddal");
        text[2] = String.format ("%s\n%s", entry.getUserName (), entry.getDate ());
        text[3] = Messages.translateScoped("dialog_dzialania", "szybkosc");
        text[5] = entry.getComment ();
        break;
        
      case 2:
        text[1] = Messages.translateScoped("dialog_dzialania", "komentarz");
        text[2] = String.format ("%s\n%s", entry.getUserName (), entry.getDate ());
        text[3] = Messages.translateScoped("dialog_dzialania", "szybkosc");
        text[5] = entry.getComment ();
        break;
        
      // Status 1 falls through to 4, so both get the same labels.
      case 1:
        
      case 4:
        text[1] = Messages.translateScoped("dialog_dzialania", "obsluzyl");
        text[2] = String.format ("%s\n%s", entry.getUserName (), entry.getDate ().toString ());
        text[3] = Messages.translateScoped("dialog_dzialania", "szybkosc");
        text[5] = entry.getComment ();
        break;
        
      case 3:
        text[1] = Messages.translateScoped("dialog_dzialania", "wystapienie");
        text[2] = entry.getDate ().toString ();
        text[3] = Messages.translateScoped("dialog_dzialania", "czas_awarii");
        break;
        
      case 6:
        text[1] = Messages.translateScoped("dialog_dzialania", "skasowal_al");
        text[2] = String.format ("%s\n%s", entry.getUserName (), entry.getDate ());
        text[3] = Messages.translateScoped("dialog_dzialania", "szybkosc");
        break;
        
      case 7:
        text[1] = Messages.translateScoped("dialog_dzialania", "skasowal_aw");
        text[2] = String.format ("%s\n%s", entry.getUserName (), entry.getDate ());
        text[3] = Messages.translateScoped("dialog_dzialania", "czas_awarii");
        break;
        
      case 10:
        text[1] = Messages.translateScoped("dialog_dzialania", "vav_id");
        text[2] = String.format ("%s", entry.getUserName ());
        text[3] = Messages.translateScoped("dialog_dzialania", "connect_time");
        // For status 10 the comment field holds a time, which is parsed into a Calendar and shown
        // in place of the elapsed time.
        Calendar time = new Calendar(entry.getComment ());
        text[4] = String.format ("%s", time.toString ());
        break;
        
      // Status 13 shows only the title and the comment, with the comment in the right cell of the
      // first label row; the comment row itself ends up empty.
      case 13:
        text[1] = "";
        text[2] = entry.getComment ();
        text[3] = "";
        text[4] = "";
        break;
      
      default:
        text[1] = "";
        text[2] = "";
        text[3] = "";
        text[4] = "";
        text[5] = "";
        break;
    }
    
    // Statuses 3, 6, 7, 10 and 13 leave the comment slot null, so it becomes an empty cell here.
    if (text [5] == null) text [5] = "";
    
    HtmlTable table = new HtmlTable();
   
    // The table is 20 pixels narrower than the list; for example, a 450-pixel list gives
    // width='430'.
    table.setAttributes(String.format ("width='%d' border='0' CELLSPACING='9' CELLPADDING='1'", list.getWidth () - 20));
    
    Tag cell = table.createCell(text[0], "H3");
    cell.addAttribute(new Attribute("align='center' colspan='2'"));
    table.addRow(cell);
    
    cell = table.createCell (text[5]);
    cell.addAttribute(new Attribute("align='center' colspan='2'"));
    table.addRow(cell);
    
    Tag cell1 = table.createCell(text[1], "b");
    cell1.addAttribute(new Attribute("align=left"));
    Tag cell2 = table.createCell (text[2]);
    cell2.addAttribute(new Attribute("align=right"));
    table.addRow(cell1, cell2);
    
    cell1 = table.createCell(text[3], "b");
    cell1.addAttribute(new Attribute("align=left"));
    cell2 = table.createCell (text[4]);
    cell2.addAttribute(new Attribute("align=right"));
    table.addRow (cell1, cell2);
        
    System.out.println (table.toString ());
    return table.toString (); 
  }
}

/*
 * Tracks one card's status: an OR-combined flag word, an extra number, a name and description, and
 * a short log of CardEvent entries. addEvent appends to the log, dropping the oldest entries and
 * folding a repeat of the newest text into that entry. The static getCardIconName picks an icon
 * file name from a card type and a flag word by a fixed priority, and getIcon loads that file from
 * the classpath; getStateText turns the flag word into translated lines.
 */
package STAM;

import Util.Binary;
import Util.Calendar;

import app.config.Messages;

import java.net.URL;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CardState
{
    /**
     * Each constant is a distinct power of two, so one state word can carry several at once; NONE
     * is the word with no bit set.
     */
    public static final int NONE = 0;
    public static final int FAILURE = 1;
    public static final int FAILURE_GSM = 2;
    public static final int NO_EVENT = 4;
    public static final int RING = 8;
    public static final int CONNECT = 16;
    public static final int DATA = 32;
    public static final int WAIT = 64;
    public static final int SHORTAGE = 128;
    public static final int CONFIG = 256;
    public static final int NO_SIGNAL = 512;
    public static final int PASSWORD_FAIL = 1024;
    public static final int FLAG_2048 = 2048;
    
    /**
     * The two memory error bits continue the sequence: 1 << 12 is 4096 and 1 << 13 is 8192.
     */
    public static final int CONFIG_MEMORY_ERROR = (1 << 12);
    public static final int EEPROM_ERROR = (1 << 13);
    
    private int state;
    private int extra;
    private String description;
    private String name;

    /**
     * Raw list of CardEvent objects, oldest first; addEvent keeps it to at most ten.
     */
    private ArrayList events;

    public CardState()
    {
        description = "";
        name = "";
        events = new ArrayList();
    }

    /**
     * Returns true when the log changed. Empty text is refused with false, and a null text throws
     * on length(); a text equal to the newest entry's updates that entry in place instead of
     * adding a new one.
     */
    public boolean addEvent(int state, String text)
    {
      if (text.length() == 0) return false;

      while (events.size() >= 10) events.remove(0);

      if (events.size() > 0)
      {
        CardEvent last = (CardEvent) events.get(events.size()-1);
        // Only the newest entry is compared: texts A, B, A give three entries, while A followed by
        // A with another state rewrites the single entry's time and state.
        if (last.getText().equals(text))
        {
          if (last.getState() != state)
          {
            last.setTime(new Calendar());
            last.setState(state);
          }
          else
          {
            return false;
          }
        }
        else
        {
          events.add(new CardEvent(state, text));
        }
      }
      else
      {
        events.add(new CardEvent(state, text));
      }

      return true;
    }

    /**
     * Returns the live list itself, so changes made by the caller alter this card's log.
     */
    public ArrayList getEvents()
    {
      return events;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }
    
    public int getExtra()
    {
        return extra;
    }

    public void setExtra(int extra)
    {
        this.extra = extra;
    }
    
    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }
    
    // Card types: -1 disabled, 7 GSM, 5 TCP, 9..11 radio; any other is a plain card.
    public static String getCardIconName(int state, int info)
    {
        // Checks run in a fixed priority: disabled type, then any error bit, then RING, then
        // DATA/CONNECT/CONFIG, then WAIT, then a zero word; within each, the type picks the GSM,
        // TCP, radio or plain variant. Example: type 5 with a word carrying RING and FAILURE gives
        // cardTcpFailure.png, since the error test comes first.
        String rval = new String();
        Binary flags = new Binary(info);
        
        if (state == -1)
        {
            rval = "cardDisabled.png";
        }
        else if (hasError(info))
        {
            if (state == 7)
            {
                rval = "cardGsmFailure.png";
            }          
            else if (state == 5)
            {
                rval = "cardTcpFailure.png";
            }
            else if (state == 9 ||
                     state == 10 ||
                     state == 11)
            {
                rval = "cardRadioFailure.png";
            }
            else
            {
                rval = "cardFailure.png";
            }
        }
        else if (flags.is(RING))
        {
            if (state == 7)
            {
                rval = "cardGsmData.png";
            }          
            else if (state == 5)
            {
                rval = "cardTcpOK.png";
            }
            else if (state == 9 ||
                     state == 10 ||
                     state == 11)
            {
                rval = "cardRadioOK.png";
            }
            else
            {
                rval = "cardRing.png";
            }
        }
        else if (flags.is(DATA) ||
                 flags.is(CONNECT) ||
                 flags.is(CONFIG))
        {
            if (state == 7)
            {
                rval = "cardGsmData.png";
            }          
            else if (state == 5)
            {
                rval = "cardTcpData.png";
            }
            else if (state == 9 ||
                     state == 10 ||
                     state == 11)
            {
                rval = "cardRadioOK.png";
            }
            else
            {
                rval = "cardData.png";
            }
        }
        else if (flags.is(WAIT))
        {
            if (state == 7)
            {
                rval = "cardGsmData.png";
            }          
            else if (state == 5)
            {
                rval = "cardTcpData.png";
            }
            else if (state == 9 ||
                     state == 10 ||
                     state == 11)
            {
                rval = "cardRadioOK.png";
            }
            else
            {
                rval = "cardData.png";
            }
        }
        else
        {
            if (info == 0x0000)
            {
                if (state == 7)
                {
                    rval = "cardGsmOK.png";
                }          
                else if (state == 5)
                {
                    rval = "cardTcpOK.png";
                }
                else if (state == 9 ||
                         state == 10 ||
                         state == 11)
                {
                    rval = "cardRadioOK.png";
                }
                else
                {
                    rval = "cardOK.png";
                }
            }
            else
            {
                // Reached when info is non-zero but carries none of the tested bits, for example
                // FLAG_2048 alone; the icon then becomes cardDisabled.png.
                if (rval.length() == 0)
                {
                    rval = "cardDisabled.png";
                    
                    String info_s = String.format("%s: %s  \n %d", Messages.translateScoped("komunikat", "messError_2"), flags.toString(), info);
                    String header = Messages.translateScoped("komunikat", "headError_2");
                    
                }     
            }
        }
            
        return rval;
    }
    
    /**
     * Tests a bit of this card's stored state word.
     */
    public boolean hasFlag(int flag)
    {        
        Binary data = new Binary(state);
        
        return data.is(flag);
    }

    public Icon getIcon(int flags)
    {
        // The argument goes in as the card type and the stored state as the flag word. getResource
        // returns null when Icony/<name> is not found by the context class loader.
        String icon_name = CardState.getCardIconName(flags, state);
        URL url = Thread.currentThread().getContextClassLoader().getResource(String.format("Icony/%s", icon_name));
        Icon icon = new ImageIcon(url);
        
        return icon;
    }
    
    public String getStateText(int flags)
    {
        // Builds one translated line per set bit, each ending in a newline, in the order of the
        // checks below rather than by bit value: RING plus DATA gives the ring line, then the data
        // line. A word holding only FLAG_2048 yields an empty string.
        String rval = new String();
        
        if (state == NONE)
        {
            return String.format("%s\n", Messages.translateScoped("panel_card", "state_ok"));
        }
        
        Binary data = new Binary(state);
        
        if (data.is(RING))
        {
            rval += String.format("%s\n", Messages.translateScoped("panel_card", "state_ring"));
        }
        if (data.is(CONNECT))
        {
            rval += String.format("%s\n", Messages.translateScoped("panel_card", "state_connect"));
        }
        if (data.is(DATA))
        {
            rval += String.format("%s\n", Messages.translateScoped("panel_card", "state_data"));
        }
        if (data.is(WAIT))
        {
            rval += String.format("%s\n", Messages.translateScoped("panel_card", "state_wait"));
        }
        if (data.is(CONFIG))
        {
            rval += String.format("%s\n", Messages.translateScoped("panel_card", "state_config"));
        }
        if (data.is(FAILURE))
        {
            rval += String.format("%s\n", Messages.translateScoped("panel_card", "state_failure"));
        }
        if (data.is(FAILURE_GSM))
        {
            rval += String.format("%s\n", Messages.translateScoped("panel_card", "state_failure_gsm"));
        }        
        if (data.is(SHORTAGE))
        {
            rval += String.format("%s\n", Messages.translateScoped("panel_card", "state_shortage"));
        }
        if (data.is(NO_EVENT))
        {
           rval += String.format("%s\n", Messages.translateScoped("panel_card", "state_noevent"));
        }  
        if (data.is(NO_SIGNAL))
        {
            rval += String.format("%s\n", Messages.translateScoped("panel_card", "nosignal"));
        }    
        if (data.is(PASSWORD_FAIL))
        {
            rval += String.format("%s\n", Messages.translateScoped("panel_card", "password_fail"));
        }      
        // These two lines come from the STAM.Messages bundle by key, not from translateScoped.
        if (data.is(CONFIG_MEMORY_ERROR))
        {
            rval += String.format("%s\n", STAM.Messages.getBundle().getString("Blad_w_pamieci_konfiguracyjnej"));
        }      
        if (data.is(EEPROM_ERROR))
        {
            rval += String.format("%s\n", STAM.Messages.getBundle().getString("Blad_w_zapisie_odczycie_pamieci_EEPROM"));
        }      
        
        return rval;
    }

    /**
     * Bits counted as errors; RING, CONNECT, DATA, WAIT, CONFIG and FLAG_2048 are not, so none of
     * them alone leads to a failure icon.
     */
    private static boolean hasError(int info)
    {        
        Binary data = new Binary(info);
        
        return (data.is(FAILURE) ||
                data.is(FAILURE_GSM) || 
                data.is(SHORTAGE) ||
                data.is(NO_EVENT) ||
                data.is(NO_SIGNAL) ||
                data.is(PASSWORD_FAIL) ||
                data.is(CONFIG_MEMORY_ERROR) ||
                data.is(EEPROM_ERROR));
    }
}

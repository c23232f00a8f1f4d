/*
 * Keeps the application's persisted settings in one shared SortedProperties table, loaded from and
 * stored as XML at a fixed path relative to the working directory. The single Settings instance
 * loads the file, then runs updateVersion; typed getters and setters convert values through
 * ValueCodec or the primitive wrappers and funnel into getString and setString. A key with no
 * stored value resolves through getDefaultValue. Setters do not call save themselves, and
 * listeners hear of changes only through notifyChange.
 */
package STAM;

import SOLVANO.MainFrame;

import Java.SortedProperties;
import Java.ValueCodec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Settings
{
  public static final int DEFAULT_SIZE_LIMIT = 30, DEFAULT_DEPTH = 8;
  public static final int DEFAULT_COUNT_A = 3, DEFAULT_COUNT_B = 2;
  public static final int DEFAULT_FLAG_A = 1;
  public static final int DEFAULT_FLAG_B = 1;
  public static final int DEFAULT_FLAG_C = 2;
  public static final String VERSION_KEY = "version";
  public static final String PRINT_DETAILS_KEY = "Print_details";
  public static final String LOG_EVENTS_SIZE_KEY = "Log_events_size";
  public static final String LOG_EVENTS_POSITION_KEY = "Log_events_position";
  public static final String LOG_EVENTS_FONT_SIZE_KEY = "Log_events_font_size";
  public static final String LOG_EVENTS_COLORS_KEY = "Log_events_colors";
  public static final String LOG_EVENTS_DIVIDER_KEY = "Log_events_sliders_divider_location";
  public static final String LOG_EVENT_WATCHDOG_SELECTION_KEY = "Log_event_watchdog_list_selection";
  public static final String TABLE_FRAME_SIZE_KEY = "Table_frame_size";
  public static final String TABLE_FRAME_POSITION_KEY = "Table_frame_position";
  public static final String TABLE_FRAME_VIEW_KEY = "Table_frame_view";
  public static final String TABLE_FRAME_OBJECT_SIZE_MODE_KEY = "Table_frame_object_size_mode";
  public static final String TABLE_FRAME_OBJECT_SIZE_KEY = "Table_frame_object_size";
  public static final String TABLE_FRAME_EMPTY_OBJECT_VISIBLE_KEY = "Table_frame_empty_object_visible";
  public static final String VIDEO_FRAME_SIZE_KEY = "Video_frame_size";
  public static final String VIDEO_FRAME_POSITION_KEY = "Video_frame_position";
  public static final String SUBSCRIBER_EDITOR_POSITION_KEY = "Subscriber_editor_position";
  public static final String SUBSCRIBER_EDITOR_SIZE_KEY = "Subscriber_editor_size";
  public static final String HANDLE_FRAME_POSITION_KEY = "Handle_frame_position";
  public static final String HANDLE_FRAME_SIZE_KEY = "Handle_frame_size";
  public static final String HANDLE_FRAME_DIVIDER_KEY = "Handle_frame_divider_location";
  public static final String LANGUAGE_KEY = "Klient_language";
  public static final String MAIN_FRAME_POSITION_KEY = "MainFramePosition";
  public static final String MAPS_FRAME_SIZE_KEY = "Maps_frame_size";
  public static final String MAPS_FRAME_POSITION_KEY = "Maps_frame_position";
  public static final String IMPORT_EXPORT_PATH_KEY = "Import_export_path";
  public static final String FILTER_LIMIT_KEY = "Filter_limit";
  public static final String HISTORY_LIMIT_KEY = "History_limit";
  public static final String EVENTS_FOR_ALL_KEY = "Events_for_all";
  public static final String REPORT_SUBSCRIBERS_PATH_KEY = "Report_subscribers_path";
  public static final String REPORT_SYSTEM_PATH_KEY = "Report_system_path";
  public static final String REPORT_DOCUMENTS_PATH_KEY = "Report_documents_path";
  public static final String REPORT_USERS_PATH_KEY = "Report_users_path";
  public static final String REPORT_LOGO_PATH_KEY = "Report_logo_path";
  public static final String MESSAGES_FRAME_SIZE_KEY = "Messages_frame_size";
  public static final String MESSAGES_FRAME_POSITION_KEY = "Messages_frame_position";
  public static final String SOUND_VOICE_ENABLED_KEY = "Sound_voice_enabled";
  public static final String GUARDX_PATH_KEY = "GuardX_path";
  public static final String SYSTEM_MAP_CHANGED_EVENT = "SystemMapChanged";
  private static final String PROPERTIES_PATH = "src/lang/stam.properties";

  private static Settings instance;
  /**
   * Static, so the table is shared by the class as a whole; load adds entries to it without
   * clearing what is already there.
   */
  private static SortedProperties properties = new SortedProperties();
  private PropertyChangeSupport changeSupport;

  /**
   * Reads the file before updateVersion, which checks whether the loaded table has a version key.
   */
  private Settings()
  {
    load();
    updateVersion();
  }

  /**
   * Creates the instance on the first call, which loads the file; later calls return the same
   * object.
   */
  public static Settings getInstance()
  {
    if (instance == null)
    {
      instance = new Settings();
    }
    return instance;
  }

  /**
   * Drops every registered listener at once; a later addListener starts a fresh support object.
   */
  public void removeListeners()
  {
    changeSupport = null;
  }

  public void addListener(PropertyChangeListener listener)
  {
    if (changeSupport == null) changeSupport = new PropertyChangeSupport(this);

    changeSupport.addPropertyChangeListener(listener);
  }

  /**
   * Fires with an old value of null, so listeners are called on every notification even when the
   * value is unchanged; with no listener registered it does nothing. None of the setters call
   * this.
   */
  public void notifyChange(String key, Object value)
  {
    if (changeSupport != null)
      changeSupport.firePropertyChange(key, null, value);
  }

  /**
   * Overwrites the XML file at the relative path with the whole table; an I/O error is only
   * logged, so callers cannot tell the write failed.
   */
  public void save()
  {
    try (FileOutputStream out = new FileOutputStream(PROPERTIES_PATH))
    {
      properties.storeToXML(out, "");
    } catch (IOException ex)
    {
      Logger.getLogger(Settings.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * On a missing or unreadable file the error is logged and the table keeps what it held, so
   * lookups then fall to defaults.
   */
  public void load()
  {
    try
    {
      properties.loadFromXML(new FileInputStream(PROPERTIES_PATH));
    } catch (IOException ex)
    {
      Logger.getLogger(Settings.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * When the stored text parses to null, the key's default is parsed instead; Point and Dimension
   * below follow the same pattern. That getDefaultValue call also replaces the stored text with
   * the default and saves.
   */
  public Color getColor(String key)
  {
    Color result = new ValueCodec().parseColor(getString(key));
    if (result == null)
    {
      result = new ValueCodec().parseColor(getDefaultValue(key));
    }
    return result;
  }

  public void setColor(String key, Color color)
  {
    setString(key, new ValueCodec().formatColor(color));
  }

  public void setPoint(String key, Point point)
  {
    setString(key, new ValueCodec().formatPoint(point));
  }

  public Point getPoint(String key)
  {
    Point result = new ValueCodec().parsePoint(getString(key));
    if (result == null)
    {
      result = new ValueCodec().parsePoint(getDefaultValue(key));
    }
    return result;
  }

  public void setDimension(String key, Dimension dimension)
  {
    System.out.println("SET " + key + " : " + dimension);
    setString(key, new ValueCodec().formatDimension(dimension));
  }

  public Dimension getDimension(String key)
  {
    Dimension result = new ValueCodec().parseDimension(getString(key));
    if (result == null)
    {
      result = new ValueCodec().parseDimension(getDefaultValue(key));
    }
    return result;
  }

  /**
   * Unlike the getters above, a null parse gives an empty HashMap rather than the default; the
   * default still applies when the key is absent, through getString.
   */
  public Map getMap(String key, Class valueType)
  {
    Map result = new ValueCodec().parseMap(getString(key), valueType);
    if (result == null)
    {
      result = new HashMap();
    }
    return result;
  }

  public void setMap(String key, Map map, Class valueType)
  {
    setString(key, new ValueCodec().formatMap(map, valueType));
  }

  /**
   * Any text other than true, ignoring case, reads as false, including the empty default of an
   * unknown key.
   */
  public boolean getBoolean(String key)
  {
    return Boolean.parseBoolean(getString(key));
  }

  public void setBoolean(String key, boolean value)
  {
    setString(key, Boolean.toString(value));
  }

  /**
   * Throws NumberFormatException when the value is not an integer, which includes unknown keys,
   * whose default is empty.
   */
  public int getInt(String key)
  {
    return Integer.parseInt(getString(key));
  }

  public void setInt(String key, int value)
  {
    setString(key, Integer.toString(value));
  }

  public String getString(String key)
  {
    String result = properties.getProperty(key);
    if (result == null)
    {
      result = getDefaultValue(key);
    }
    return result;
  }

  /**
   * A null value stores the key's default instead, and that path also saves the file; a non-null
   * value changes only memory.
   */
  public void setString(String key, String value)
  {
    if (value == null)
    {
      value = getDefaultValue(key);
    }
    properties.put(key, value);
  }

  // Unknown keys default to an empty string; the default is stored and saved.
  private String getDefaultValue(String key)
  {
    // Defaults are kept as text; sizes and positions are semicolon-separated numbers such as
    // "400;400;" and "0;0;".
    String value = "";
    if (key.equals(LOG_EVENTS_SIZE_KEY))
    {
      value = "400;400;";
    } 
    else if (key.equals(LOG_EVENTS_POSITION_KEY))
    {
      value = "0;0;";
    } 
    else if (key.equals(PRINT_DETAILS_KEY))
    {
      value = "true";
    } 
    else if (key.equals(VIDEO_FRAME_SIZE_KEY))
    {
      value = "400;400;";
    } 
    else if (key.equals(VIDEO_FRAME_POSITION_KEY))
    {
      value = "0;0;";
    } 
    else if (key.equals(HANDLE_FRAME_POSITION_KEY))
    {
      value = "0;0;";
    } 
    else if (key.equals(HANDLE_FRAME_SIZE_KEY))
    {
      value = "-1;-1";
    } 
    else if (key.equals(HANDLE_FRAME_DIVIDER_KEY))
    {
      value = "-1";
    } 
    else if (key.equals(TABLE_FRAME_SIZE_KEY))
    {
      value = "400;400;";
    } 
    else if (key.equals(TABLE_FRAME_POSITION_KEY))
    {
      value = "0;0;";
    } 
    else if (key.equals(TABLE_FRAME_VIEW_KEY))
    {
      value = Integer.toString(1);
    } 
    else if (key.equals(TABLE_FRAME_OBJECT_SIZE_MODE_KEY))
    {
      value = Integer.toString(3);
    } 
    else if (key.equals(MAIN_FRAME_POSITION_KEY))
    {
      value = Integer.toString(MainFrame.POSITION_BOTTOM);
    } 
    else if (key.equals(TABLE_FRAME_EMPTY_OBJECT_VISIBLE_KEY))
    {
      value = Boolean.toString(true);
    } 
    else if (key.equals(LOG_EVENTS_FONT_SIZE_KEY))
    {
      value = Integer.toString(16);
    } 
    else if (key.equals(MAPS_FRAME_SIZE_KEY))
    {
      value = "400;400;";
    } 
    else if (key.equals(MAPS_FRAME_POSITION_KEY))
    {
      value = "0;0;";
    } 
    else if (key.equals(LOG_EVENTS_COLORS_KEY))
    {
      // The colour default is built by applying theme 2 to a fresh ColorScheme and encoding its
      // colour map.
      ColorScheme palette = new ColorScheme();
      palette.applyTheme(2);
      value = new ValueCodec().formatMap(palette.getColors(), Color.class);
    } 
    else if (key.equals(LOG_EVENTS_DIVIDER_KEY))
    {
      value = "-1";
    } 
    else if (key.equals(IMPORT_EXPORT_PATH_KEY))
    {
      value = ".";
    } 
    else if (key.equals(FILTER_LIMIT_KEY))
    {
      value = "500";
    } 
    else if (key.equals(HISTORY_LIMIT_KEY))
    {
      value = "200";
    } 
    else if (key.equals(EVENTS_FOR_ALL_KEY))
    {
      value = "true";
    } 
    else if (key.equals(REPORT_SYSTEM_PATH_KEY))
    {
      value = ".";
    } 
    else if (key.equals(REPORT_SUBSCRIBERS_PATH_KEY))
    {
      value = ".";
    } 
    else if (key.equals(REPORT_DOCUMENTS_PATH_KEY))
    {
      value = ".";
    } 
    else if (key.equals(REPORT_USERS_PATH_KEY))
    {
      value = ".";
    } 
    else if (key.equals(REPORT_LOGO_PATH_KEY))
    {
      value = "";
    } 
    else if (key.equals(SUBSCRIBER_EDITOR_POSITION_KEY))
    {
      value = "0;0;";
    } 
    else if (key.equals(SUBSCRIBER_EDITOR_SIZE_KEY))
    {
      value = "800;600;";
    }
    else if (key.equals(MESSAGES_FRAME_POSITION_KEY))
    {
      value = "0;0;";
    } 
    else if (key.equals(MESSAGES_FRAME_SIZE_KEY))
    {
      value = "800;600;";
    }
    else if (key.equals(GUARDX_PATH_KEY))
    {
        value = "C:/Program Files/ExampleVendor/Guard/GuardX.exe";
    }
    else if (key.equals(SOUND_VOICE_ENABLED_KEY))
    {
      value = "true";
    }
    else if (key.equals(LOG_EVENT_WATCHDOG_SELECTION_KEY))
    {
      value = "300";
    }

    // Runs for each lookup of a key missing from the table, so the first read of such a key writes
    // the file; later reads find the stored value.
    properties.put(key, value);
    save();
    return value;
  }

  /**
   * Treats a file without a version key as the first format: it records version 1 and deletes the
   * Last_send_sms entry. Neither change is saved here; both reach the file on the next save.
   */
  public void updateVersion()
  {
    String version = properties.getProperty(VERSION_KEY);
    if (version == null)
    {
      setInt(VERSION_KEY, 1);

      properties.remove("Last_send_sms");
    } 
    else
    {
      int nr = Integer.parseInt(version);
    }

  }

  /**
   * Stores Locale.toString(), for example en_US, which getLanguage parses back.
   */
  public void setLanguage(Locale locale)
  {
    setString(LANGUAGE_KEY, locale.toString());
  }

  /**
   * An empty value keeps the JVM default locale. Otherwise the value must have at least five
   * characters, with language at 0–1 and country at 3–4 as in en_US; a shorter value such as en
   * throws StringIndexOutOfBoundsException.
   */
  public Locale getLanguage()
  {
    String value = getString(LANGUAGE_KEY);
    Locale result = Locale.getDefault();
    if (value.length() > 0)
    {
      result = new Locale(value.substring(0, 2), value.substring(3, 5));
    }
    return result;
  }
}

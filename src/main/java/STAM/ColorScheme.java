/*
 * Holds one process-wide map from color-role names to AWT colors, filled by applyTheme: theme 1
 * gives a dark palette built from a sixteen-entry table, and any other number gives a light
 * palette. Renderers look colors up by role with getColor, or by an event level number through
 * getLevelColor, which first maps the number to a role key. The map starts empty, so every lookup
 * returns white until applyTheme or putColor fills it.
 */
package STAM;

import java.awt.Color;
import java.util.Map;
import java.util.TreeMap;

public class ColorScheme
{
    /**
     * Keys for whole-row colors: EventIcon reads the ALARM, FAILURE and TIME background/foreground
     * pairs for highlighted rows, and FOREGROUNG for plain-row text.
     */
    public static final String BACKGROUND = "BACKGROUND";
    public static final String FOREGROUNG = "FOREGROUNG";
    public static final String BACKGROUND_ALARM = "BACKGROUND_ALARM";
    public static final String FOREGROUNG_ALARM = "FOREGROUNG_ALARM";
    public static final String BACKGROUND_FAILURE = "BACKGROUND_FAILURE";
    public static final String FOREGROUNG_FAILURE = "FOREGROUNG_FAILURE";
    public static final String BACKGROUND_TIME = "BACKGROUND_TIME";
    public static final String FOREGROUNG_TIME = "FOREGROUNG_TIME";

    /**
     * Keys for per-level text colors; levelKey maps event level numbers onto these, and several
     * levels share one key.
     */
    public static final String ALARM = "ALARM";
    public static final String ARM = "ARM";
    public static final String DISARM = "DISARM";
    public static final String FAILURE = "FAILURE";
    public static final String RESTORE = "RESTORE";
    public static final String TEST = "TEST";
    public static final String WARNING = "WARNING";
    public static final String INFO = "INFO";
    public static final String LOGIN = "LOGIN";
    public static final String LOGOUT = "LOGOUT";
    public static final String COMMENT = "COMMENT";
    public static final String TIME = "TIME";
    public static final String BAD_TIME = "BAD_TIME";
    public static final String VAV = "VAV";

    public static final String CLIP = "CLIP";
    public static final String SMS = "SMS";

    public static final String BORDER = "BORDER";

    /**
     * Created when the class is loaded and never reassigned, so getInstance never returns null.
     */
    private static ColorScheme instance;

    static
    {
        instance = new ColorScheme();
    }

    /**
     * Raw TreeMap from role name to Color, ordered by key. getColors hands out this very map, so
     * callers can change it directly.
     */
    private Map colors = new TreeMap();

    /**
     * Clears every entry first, so colors added with putColor are lost on each theme switch. Theme
     * 1 selects the dark palette and any other number selects the light one.
     */
    public void applyTheme(int theme)
    {
        colors.clear();

        if (theme == 1)
        {
            // Palette indexed 0x0 to 0xf. The dark theme maps roles to entries of it, so several
            // roles share the same Color object.
            Color[] co = new Color[16];

            co[0] = new Color(0, 0, 0);
            co[0x1] = new Color(0, 0, 0xff);
            co[0x2] = new Color(0x01, 0xdf, 0x1c);
            co[0x3] = new Color(0x0e, 0x7c, 0x01);
            co[0x4] = new Color(0xbd, 0x4b, 0x4b);
            co[0x5] = new Color(0x80, 0x0, 0x80);
            co[0x6] = new Color(0x80, 0x80, 0x0);
            co[0x7] = new Color(0xc0, 0xc0, 0xc0);
            co[0x8] = new Color(0x80, 0x80, 0x80);
            co[0x9] = new Color(0x0, 0x97, 0xff);
            co[0xa] = new Color(0x0, 0xff, 0x0);
            co[0xb] = new Color(0x0, 0xff, 0xff);
            co[0xc] = new Color(0xff, 0x0, 0x0);
            co[0xd] = new Color(0xff, 0x0, 0xff);
            co[0xe] = new Color(0xff, 0xff, 0x0);
            co[0xf] = new Color(0xff, 0xff, 0xff);

            // The alarm, failure and time highlight pairs are identical in both themes; only the
            // base background and foreground differ between them.
            colors.put(BACKGROUND, new Color(0, 0, 0));
            colors.put(FOREGROUNG, co[0x7]);
            colors.put(BACKGROUND_ALARM, new Color(255, 0, 0));
            colors.put(FOREGROUNG_ALARM, new Color(255, 255, 255));
            colors.put(BACKGROUND_FAILURE, new Color(255, 153, 0));
            colors.put(FOREGROUNG_FAILURE, new Color(0, 0, 0));
            colors.put(BACKGROUND_TIME, new Color(153, 153, 0));
            colors.put(FOREGROUNG_TIME, new Color(0, 0, 0));
            // ALARM
            colors.put(ALARM, co[0xc]);
            // VAV (level 22) shares the alarm entry.
            colors.put(VAV, co[0xc]);
            // ARMED, DISARMED
            colors.put(ARM, co[0x3]);
            // In this theme the armed and disarmed levels share palette entry 0x3, whereas the
            // light theme gives them two different colors.
            colors.put(DISARM, co[0x3]);
            colors.put(FAILURE, co[0xe]);
            colors.put(RESTORE, co[0x2]);
            // TEST - light blue
            colors.put(TEST, co[0x9]);
            // Clip and SMS levels reuse entry 0x7, the same color as the base foreground.
            colors.put(CLIP, co[0x7]);
            colors.put(SMS, co[0x7]);

            // WARNING - red
            colors.put(WARNING, co[0x4]);
            // LOGIN gray
            colors.put(LOGIN, co[0x8]);
            colors.put(LOGOUT, co[0x8]);
            // INFO gray
            colors.put(INFO, co[0x7]);
            colors.put(COMMENT, co[0x1]);
            colors.put(TIME, co[0xd]);
            // TIME and BAD_TIME share one entry here. In the light theme BAD_TIME instead equals
            // the time-row background.
            colors.put(BAD_TIME, co[0xd]);

            // BORDER

            colors.put(BORDER, new Color(255, 255, 255));
        }
        else
        {
            // Light theme: it puts the same 25 role keys as theme 1, so both branches leave the
            // map with an identical key set.
            colors.put(BACKGROUND, new Color( 236, 233, 216));
            colors.put(FOREGROUNG, Color.BLACK);
            colors.put(BACKGROUND_ALARM, new Color(255, 0, 0));
            colors.put(FOREGROUNG_ALARM, new Color(255, 255, 255));
            colors.put(BACKGROUND_FAILURE, new Color(255, 153, 0));
            colors.put(FOREGROUNG_FAILURE, new Color(0, 0, 0));
            colors.put(BACKGROUND_TIME, new Color(153, 153, 0));
            colors.put(FOREGROUNG_TIME, new Color(0, 0, 0));

            // ALARM
            colors.put(ALARM, new Color( 220,    0,    0));
            colors.put(VAV, new Color( 220,    0,    0));
            // ARMED, DISARMED
            colors.put(ARM, new Color(   0, 153,    51));
            colors.put(DISARM, new Color(0,  102, 51));
            // FAILURE - orange RGB(231,121,25)
            colors.put(FAILURE, new Color(231, 121, 25));
            // RESTORE - brown - RGB(92,28,0)
            colors.put(RESTORE, new Color(92, 28, 0));
            // TEST
            colors.put(TEST, new Color(153, 0, 102));
            colors.put(CLIP, new Color(0, 0, 153));
            colors.put(SMS, new Color(0, 0, 153));
            // WARNING - blue
            colors.put(WARNING, new Color(0, 0, 153));
            colors.put(LOGIN, new Color(0, 153, 255));
            colors.put(LOGOUT, new Color(0, 153, 255));
            colors.put(INFO, new Color(0, 153, 255));
            colors.put(COMMENT, new Color(221, 19, 123));
            colors.put(TIME, new Color(0, 0, 255));
            colors.put(BAD_TIME, new Color(153, 153, 0));

            // BORDER

            colors.put(BORDER, new Color(0, 0, 0));
        }
        
    }

    public static ColorScheme getInstance()
    {
        return instance;
    }

    public Color getColor(String name)
    {
        // Missing roles and null values both come back as white, so this never returns null. For
        // example, getColor("BORDER") before any applyTheme yields white.
        Color color = (Color) colors.get(name);
        if (color == null)
        {
            color = Color.WHITE;
        }

        return color;
    }

    public void putColor(String name, Color color)
    {
        // Adds or overrides a single role. A later applyTheme clears it.
        colors.put(name, color);
    }

    public void setLevelColor(int level, Color color)
    {
        // Precondition: level must be one that levelKey maps. An unmapped level gives a null key,
        // and put on the natural-order TreeMap then throws NullPointerException.
        String key = levelKey(level);
        putColor(key, color);
    }

    public Color getLevelColor(int level)
    {
        String key = levelKey(level);

        // Unknown levels, such as 14 or 99, get white without consulting the map.
        if (key == null)
        {
            return Color.WHITE;
        }

        Color color = getColor(key);

        if (color == null)
        {
            color = new Color(255, 255, 255);
        }

        return color;
    }

    /**
     * Maps an event level number to a role key: 0 and 7 share WARNING, 10 to 13 share BAD_TIME,
     * and every unlisted number (for example 14 to 19, 23, or negatives) returns null.
     */
    private String levelKey(int level)
    {
        String key;
        switch (level)
        {
            case 0:
            case 7:
            {
                key = WARNING;
                break;
            }

            case 1:
            {
                key = ALARM;
                break;
            }

            case 2:
            {
                key = ARM;
                break;
            }

            case 3:
            {
                key = DISARM;
                break;
            }

            case 4:
            {
                key = FAILURE;
                break;
            }

            case 5:
            {
                key = RESTORE;
                break;
            }

            case 6:
            {
                key = TEST;
                break;
            }

            case 8:
            {
              key = INFO;
              break;
            }

            case 9:
            {
              key = COMMENT;
              break;
            }

            case 10:
            case 11:
            case 12:
            case 13:
            {
                key = BAD_TIME;
                break;
            }

            case 20:
            {
                key = LOGIN;
                break;
            }

            case 21:
            {
                key = LOGOUT;
                break;
            }

            case 22:
            {
                key = VAV;
                break;
            }

            case 30:
            {
                key = SMS;
                break;
            }

            case 31:
            {
                key = CLIP;
                break;
            }

            case 40:
            {
              key = TIME;
              break;
            }

           default:
           {
               key = null;
           }
        }

        return key;
    }

    public Map getColors()
    {
        return colors;
    }

    /**
     * Replaces the map wholesale. A later applyTheme clears and refills whatever map is installed
     * at that time.
     */
    public void setColors(Map colors)
    {
        this.colors = colors;
    }
}

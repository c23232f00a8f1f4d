/*
 * Holds one license row parsed from a string array. The flags integer is split into a low-byte
 * status and single-bit flags above it.
 */
package STAM;

public class LicenseRecord
{
    /**
     * Bit masks above the low byte. FLAG_ONE_ALIAS has the same value as FLAG_ONE, so both test
     * the same bit.
     */
    public static final int FLAG_ONE = 0x0100;
    public static final int FLAG_TWO = 0x0200;
    public static final int FLAG_THREE = 0x0400;
    public static final int FLAG_ONE_ALIAS = 0x0100;

    private int id;
    private String name;
    private String description;
    private String location;
    private int validDays;
    private int flags;
    private int level;
    private String dateTime;
    private String note;

    /**
     * Expects at least eleven elements: index 0 is skipped, indexes 1 and 5 to 7 must parse as
     * integers, and 8 and 9 are joined with a space into dateTime. A shorter array throws
     * ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException.
     */
    public LicenseRecord(String[] strings)
    {
        setId(Integer.parseInt(strings[1]));
        setName(strings[2]);
        setDescription(strings[3]);
        setLocation(strings[4]);
        setValidDays(Integer.parseInt(strings[5]));
        setFlags(Integer.parseInt(strings[6]));
        setLevel(Integer.parseInt(strings[7]));
        setDateTime(String.format("%s %s", strings[8], strings[9]));
        setNote(strings[10]);

    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public int getValidDays()
    {
        return validDays;
    }

    public void setValidDays(int validDays)
    {
        this.validDays = validDays;
    }

    public int getStatus()
    {
        // Keeps the low eight bits only. For example, flags 0x0305 gives status 5, while isFlagOne
        // and isFlagTwo are both true.
        return flags & 0xff;
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int flags)
    {
        this.flags = flags;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public String getValidityText()
    {
        String result;
        // Only -1 means no expiry. Any other value, including other negatives, prints as a day
        // count; for example, 30 becomes "30 dni".
        if (validDays == -1)
        {
            result = "Nigdy nie wygasa";
        }
        else
        {
            result = String.format("%d dni", validDays);
        }

        return result;
    }

    public String getDateTime()
    {
        return dateTime;
    }

    public void setDateTime(String dateTime)
    {
        this.dateTime = dateTime;
    }

    public String getNote()
    {
        return note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public boolean isFlagOne()
    {
        // True only when this bit is set, whatever the other bits hold.
        return (flags & FLAG_ONE) == FLAG_ONE;
    }

    public boolean isFlagTwo()
    {
        return (flags & FLAG_TWO) == FLAG_TWO;
    }

    public boolean isFlagThree()
    {
        return (flags & FLAG_THREE) == FLAG_THREE;
    }
}

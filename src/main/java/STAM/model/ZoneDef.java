package STAM.model;

import STAM.RowStore;

import app.config.Messages;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A class to hold data for Zone definition.
 *
 */
public class ZoneDef implements RowStore ,Serializable, Cloneable 
{

	static final long serialVersionUID = 1L;
        // wartosci STATE
    public static final int UNSET = 0;
    public static final int OFF = 1;
    public static final int ON = 2;
    /**
     * MODE_4 has the same value as FLAG_4, so a stored 4 reads the same under either name.
     */
    public static final int MODE_3 = 0x03;
    public static final int MODE_4 = 0x04;
    public static final int MODE_5 = 0x05;
    //wartosc flad nie moze sie powtarzac 
    public static final int FLAG_2 = 0x02;
    public static final int FLAG_1 = 0x01;
    public static final int FLAG_4 = 0x04;
    public static final int FLAG_8 = 0x08;
    /**
     * FLAG_16 and NO_CONTROL are both 0x10, so a day state of 16 matches either name.
     */
    public static final int FLAG_16 = 0x010;
    public static final int NO_CONTROL = 0x010;
    //miksty masek flag
    public static final int MASK_21 = FLAG_1 + FLAG_4 + FLAG_16;    // = FLAG_1 | FLAG_4 | FLAG_16
    /**
     * 4 + 16 = 20, the same as FLAG_4 | FLAG_16.
     */
    public static final int MASK_20 = FLAG_4 + FLAG_16;             // = FLAG_4 | FLAG_16
    
    
	
	private int id;			// key
	private String name;
	private String description;
        private int state;
        private int dayState;
        private int weekState;
        
        /**
         * Stays null unless setExtras is called; no constructor fills it.
         */
        private HashMap extras = null;
	// value stored by removeRow and returned by getRowCount
	private int version;
	
	/**
	 * Default constructor.
	 */
	public ZoneDef() 
	{
		setId(0);
		setName("");
		setDescription("");
                // These are the same defaults as the three-argument constructor: state MODE_4, day
                // state NO_CONTROL and week state UNSET.
                setState(MODE_4);
                setDayState(NO_CONTROL);
                setWeekState(UNSET);
                
	}
	
	/**
	 * Constructs from an array of strings; the first element is skipped.
	 */
	public ZoneDef(String []block) 
	{
		// Needs at least seven elements, and index 0 is ignored. A non-numeric field throws
		// NumberFormatException; a short array throws ArrayIndexOutOfBoundsException.
		setId(Integer.parseInt(block[1]));
		setName(block[2]);
		setDescription(block[3]);
                setState(Integer.parseInt(block[4]));
                setDayState(Integer.parseInt(block[5]));
                setWeekState(Integer.parseInt(block[6]));
                
	}

	/**
	 * Constructs from a row.
	 */
	public ZoneDef(STAM.Row row) 
	{
		// Fields are read in sequence, so the row must supply id, name, description, state, day
		// state and week state in that order.
		setId(row.getInt());
		setName(row.getString());
		setDescription(row.getString());
                setState(row.getInt());
                setDayState(row.getInt());
                setWeekState(row.getInt());
                

	}

	public ZoneDef(int zoneId, String name, String description)
	{
		setId(zoneId);
		setName(name);
		setDescription(description);
                setState(MODE_4);
                setDayState(NO_CONTROL);
                setWeekState(UNSET);                
	}

	/**
	 * Returns the id.
	 * @return int
	 */
	public int getId() {
		return id;
	}

	/**
	 * Sets the id.
	 * @param id The id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 * @param name The name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the description.
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description.
	 * @param description The description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
        
        /**
	 * getWeekState from Define Zone
	 * @return The week state
	 */
	public int getWeekState() {
		return weekState;
	}
        
        /**
	 * setWeekState
	 * @param weekState The week state to set
	 */
	public void setWeekState(int weekState) {
		this.weekState = weekState;
	}        
        /**
	 * getState from Define Zone
	 * @return The state to get
	 */
	public int getState() {
		return state;
	}

        
        /**
	 * setState
	 * @param state The state to set
	 */
	public void setState(int state) {
		this.state = state;
	}
        /**
	 * getDayState from Define Zone
	 * @return The day state
	 */
	public int getDayState() {
		return dayState;
	}
        
        /**
	 * setDayState
	 * @param dayState The day state to set
	 */
	public void setDayState(int dayState) {
		this.dayState = dayState;
	}
        
	public HashMap getExtras() {
		return extras;
	}

	public void setExtras(HashMap extras) {
		this.extras = extras;
	}
	
        /**
         * UNSET, MODE_3 and MODE_5 have no case here and fall through to the error text.
         */
        public static String stateText(int state) 
        {
            String result;
            switch(state)
            {
                case OFF: result =  Messages.translate("panel_czas", "wylaczenie");
                         break;
                case ON: result = Messages.translate("panel_czas", "zalaczenie");
                         break;
                case MODE_4: result = "???";
                         break;
                case NO_CONTROL: result = "no control";
                         break;
                default: result = "<error getTextState>";        
            }
            return result;                    
        }

        public String getStateLabel() 
        {
            return stateText(getState());
  
        }
        public String getWeekStateText() 
        {
            String result;
            // UNSET, which both default constructors set, has no case here and gives the default
            // text.
            switch(weekState)
            {
                case OFF: result = Messages.translate("time_state", "WW");
                         break;
                case ON: result = Messages.translate("time_state", "ZZ");
                         break;
                case MODE_4: result = "???";
                         break;
                default: result = "to nie powinno sie wyswietlic - sprawdzic ! TimeTable.GetText()";        
            }
            return result;                    
        }

        public String getDayStateText() 
        {
            String result;
            switch(dayState)
            {
                case OFF: result = Messages.translate("time_state", "DWW");
                         break;
                case ON: result = Messages.translate("time_state", "DZZ");
                         break;
                // NO_CONTROL is the constructors' default for the day state and is shown as "--".
                case NO_CONTROL: result = "--";
                         break;
                case MODE_4: result = "???";
                         break;
                default: result = "to nie powinno sie wyswietlic - sprawdzic ! TimeTable.GetText()";        
            }
            return result;                    
        }
    	
	/**
	 * Returns a SQL command to insert the object
	 */
	public String toInsertSql() {
		// The id is written as a quoted literal, while the three states are bare numbers. The last
		// column is always an empty string. Name and description pass through escapeSql, so it's
		// becomes it''s. A null text prints as null inside the quotes.
		return String.format(
			"INSERT INTO tableZone VALUES( '%d', '%s', '%s', %d, %d, %d, '');",
			                getId(), escapeSql(getName()), escapeSql(getDescription()),
                                        getState(), getDayState(), getWeekState());
	}

	// doubles single quotes so the text stays inside its SQL literal
	private static String escapeSql(String text) {
		// Only single quotes are doubled. A null argument is returned unchanged.
		return text == null ? null : text.replace("'", "''");
	}
        
	@Override
	public String getColumnName(int column) {
		return "";
	}

	public void validate() throws validation.ValidationException 
	{
		// An empty description is rejected before the shared validation runs.
		if (getDescription().length() == 0)
			throw new validation.ValidationException("inputHeader","inputMessDef_3");
		validation.ValidationException.checkRecord(this);
	}

	/**
	 * Returns the name and the description.
	 */
	@Override
	public String toString() {
		return String.format("%s - %s", name, description);
	}

	/**
	 * Returns a complete row object.
	 */
	@Override
	public Object[] getRowData() {
		// Two cells, in the same order as columnNames and columnClasses.
		Object[] data = new Object[2];
		data[0] = getName();
		data[1] = getDescription();
		return data;
	}

	/**
	 * Matches the id when one field is passed, or the id and
	 * the name when two fields are passed.
	 */
	@Override
	public boolean addRow(Object[] row) {
		// Works as a match test. One field compares the id, two fields compare id and name, and
		// any other length returns false. The first field must be an Integer, or a
		// ClassCastException is thrown.
		boolean result = false;
		switch (row.length) {
		case 1:
			result = matchesId( ( (Integer) row[0] ).intValue() );
			break;
		case 2:
			result = matchesIdName( ((Integer) row[0]).intValue(), (String)row[1] );
			break;
		}
		return result;
	}

	private boolean matchesId(int id) {
		boolean result = false;
		if (getId() == id)
			result = true;
		return result;
	}

	private boolean matchesIdName(int id, String name) {
		boolean result = false;
		if ((getId() == id) && getName().equals(name))
			result = true;
		return result;
	}

	/**
	 * Returns the value stored by removeRow.
	 */
	@Override
	public int getRowCount() {
		return version;
	}

	/**
	 * Stores the value returned by getRowCount.
	 */
	@Override
	public void removeRow(int id) {
		version = id;
	}

	/**
	* Returns an array of column names for use in all listing
	* views of objects.
	*/
	public static String[] columnNames() {
		String names[] = {
				Messages.translate("panel_definicje","strefa"),
				Messages.translate("panel_definicje","opis")
		};
		return names;
	}

	/**
	 * Returns an array of column classes.
	 */
	public static Class[] columnClasses() {
		Class[] classes =
		{
			   String.class,              //Zone
			   String.class,               //opis
		};
		return classes;
	}
	
	/**
	 * Indicates which columns can be edited.
	 */
	public static boolean[] columnEditable() {
		boolean []edit = { false, false, };//wszystkie pola nie podlegaja edycji
		return edit;
	}
      
    /**
     * The answer travels in the message of a thrown exception. Different ids give true. Equal
     * names with actual not equal to cloned give false. Every other path, including same id with a
     * different name, gives true. ZoneDef does not override equals, so the comparison is by
     * reference.
     */
    public boolean differs(ZoneDef cloned, ZoneDef actual){
	  
          boolean result=true;
          try
          {
            if(this.getId() != cloned.getId())
            {
                 throw new Exception("true");
            }
            if(this.getName().equals(cloned.getName()))
               { 
                 if(!actual.equals(cloned))
                     throw new Exception("false");
              }
           }   
          catch(Exception e)
          {
              String message = e.getMessage();
              // parseBoolean returns true only for "true", ignoring case, so any other message, or
              // none, gives false.
              result = Boolean.parseBoolean(message);
          }
          return result;   
      }

    /**
     * Object.clone makes a shallow copy, so the extras map is shared with the original. The
     * strings are immutable, and the remaining fields are ints.
     */
    public ZoneDef copy() {
        ZoneDef clone;
        try {
            clone = (ZoneDef) super.clone();
        } catch (CloneNotSupportedException e) {
            // unexpected, since class implements  Cloneable
            clone = null;
        }
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }
}

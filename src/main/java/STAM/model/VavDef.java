package STAM.model;

import STAM.RowStore;

import app.config.Messages;

import java.io.Serializable;

/**
 * A class to hold data for VAV interface definition.
 * 
 */

public class VavDef implements RowStore, Serializable {

    static final long serialVersionUID = 1L;
    // const variable for type communicate input.
    public static final int INPUT_TYPE_1 = 1;
    public static final int INPUT_TYPE_2 = 2;
    public static final int INPUT_TYPE_3 = 3;
    public static final int INPUT_TYPE_4 = 4;
    public static final int INPUT_TYPE_5 = 5;
    public static final int INPUT_TYPE_6 = 6;
    public static final int INPUT_TYPE_7 = 7;
    // variables for type message
    public static final int CODE_A = 0;
    public static final int CODE_B = 1;
    public static final int CODE_C = 2;
    public static final int CODE_D = 3;
    /**
     * 255 is the test message code, which codeName maps to "TEST".
     */
    public static final int CODE_TEST = 255;
    // labels for type message
    public static final String CODE_A_LABEL = "A";
    public static final String CODE_B_LABEL = "B";
    public static final String CODE_C_LABEL = "C";
    public static final String CODE_D_LABEL = "D";
    public static final String CODE_TEST_LABEL = "TEST";
    //columns in vav table
    public static final String[] COLUMN_NAMES = {"VAV_def","VAV_def.VAV_id", "VAV_def.input",
    	"VAV_def.Q","VAV_def.XYZ","VAV_def.SS","VAV_def.CCC","VAV_def.active"};
    private String vavId;
    private int index;
    private STAM.ErrorInfo input;
    private boolean active;
    // value stored by removeRow and returned by getRowCount
    private int version;

    /**
     * Default constructor.
     */
    public VavDef() {
        setVavId("");
        // -1 means no index has been chosen, and validate rejects it.
        setIndex(-1);
        setInput(new STAM.ErrorInfo());
        setActive(false);
    }

    /**
     * Constructs from an array of strings; the first element is skipped.
     */
    public VavDef(String[] block) {
    	// Needs eight elements, and index 0 is ignored. Elements 3 to 6 go to the parser in that
    	// order. Boolean.parseBoolean gives true only for "true" in any case, so any other text
    	// leaves the entry inactive.
    	setVavId(block[1]);
        setIndex(Integer.parseInt(block[2]));
        setInput(new STAM.MessageParser().create(
        		block[3],
        		block[4],
        		block[5],
        		block[6])
        		); 
        setActive(Boolean.parseBoolean(block[7])); 
    }
    /**
     * Constructs from a row.
     */
    public VavDef(STAM.Row row) {
        // Read order: id, index, four input strings, active flag.
        setVavId(row.getString());
        setIndex(row.getInt());
        setInput(new STAM.MessageParser().create(
    	        	row.getString(),
    	        	row.getString(),
    	        	row.getString(),
    	        	row.getString())
        		);
        setActive(row.getBoolean());     
    }

    /**
     * Returns the label for a code.
     * @return label, or an empty string for an unknown code
     */
    public static String codeName(int index) {
    	// Any value other than 0 to 3 or 255 gives an empty string, for example -1 for an unset
    	// index.
    	switch(index) {		
    	case CODE_A: return CODE_A_LABEL;
    	case CODE_B: return CODE_B_LABEL;
    	case CODE_C: return CODE_C_LABEL;
    	case CODE_D: return CODE_D_LABEL;
    	case CODE_TEST: return CODE_TEST_LABEL;
    	default: return "";
    	} 
    }
    /**
     * Returns the vavId.
     * 
     * @return String
     */
    public String getVavId() {
        return vavId;
    }

    /**
     * Sets the vav id.
     * 
     * @param vavId
     *            The id to set
     */
    public void setVavId(String vavId) {
        this.vavId = vavId;
    }
    /**
     * Returns the index.
     * 
     * @return int
     */
    public int getIndex() {
        return index;
    }

    /**
     * Sets the index.
     * 
     * @param i_index
     *            The index to set
     */
    public void setIndex(int i_index) {
        this.index = i_index;
    }

    /**
     * Returns the input of the vav.
     * 
     * @return STAM.ErrorInfo
     */
    public STAM.ErrorInfo getInput() {
        return input;
    }

    /**
     * Sets the input.
     * 
     * @param i_input
     *            The input to set
     */
    public void setInput(STAM.ErrorInfo i_input) {
        this.input = i_input;
        
    }

    /**
     * Returns whether the vav is active.
     * 
     * @return true when active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets whether the vav is active.
     * 
     * @param b_active
     *            The value to set
     */
    public void setActive(boolean b_active) {
        this.active = b_active;
    }
    /**
	 * Returns a column name for the described column index.
	 */
	@Override
	public String getColumnName(int index) 
	{
		// Valid indexes are 0 to 7; others throw ArrayIndexOutOfBoundsException.
		return COLUMN_NAMES[index];
	}
    @Override
    public Object[] getRowData() {
        // Three cells: the code label, the formatted input and the active flag. The flag boxes to
        // Boolean, matching columnClasses.
        Object[] data = new Object[3];
        
        data[0] = codeName(getIndex());
        
        data[1] = STAM.MessageFormatter.format(this.getInput(), "-");	
        
        data[2]= isActive();	
        
        return data;
    }

    @Override
    public boolean addRow(Object[] row) {
        boolean result = false;
        // Matches on the vav id; row[0] must be a String.
        String id_vav = (String)row[0];
        result = this.getVavId().equals(id_vav) ? true : false;
        return result;
    }

    @Override
    public void removeRow(int id) {
        version = id;
    }

    @Override
    public int getRowCount() {
        return version;
    }

    /**
     * Returns an array of column names for use in all listing views of objects.
     */
    public static String[] columnNames() {
        String names[] = {               
                Messages.translate("frame_vav" , "input"),
                Messages.translate("frame_vav" , "code"),
                Messages.translate("frame_vav" , "active")
        };
        return names;
    }

    /**
     * Returns an array of column classes.
     */
    public static Class[] columnClasses() {
        Class[] classes =
            {
                String.class,                       //name
                String.class,                       //code
                Boolean.class,                      //active
            };
            return classes;
    }

    /**
     * Indicates which columns can be edited.
     */
    public static boolean[] columnEditable() {
        boolean[] edit = { false, false, false};
        return edit;
    }

    /**
     * Checks that the index and the input are set.
     */
    public void validate() throws validation.ValidationException 
    {
    	
        if (this.getIndex() == -1)
            throw new validation.ValidationException("inputHeader", "inputMessVAV_5");
        // With an empty second argument, an input that formats to nothing counts as unset.
        String test = STAM.MessageFormatter.format(this.getInput(), "");
        if ( test.length() == 0)
            throw new validation.ValidationException("inputHeader", "inputMessVAV_6");
    }

    /**
     * Returns true at once when the vav id differs, and true through the exception message when
     * the index differs. With the same index it gives false unless actual equals cloned. VavDef
     * does not override equals, so that test is reference identity.
     */
    public boolean differs(VavDef cloned, VavDef actual) 
    {
        	boolean result=true;
          try
          {
            if(!cloned.vavId.equals(this.vavId)) {
            	return true;
            }
              
            // mechanizm z wyjatkiem do przerwania sprawdzania roznic gdy znalazl jakas roznice
            if(this.index != cloned.index)
               { 
                 throw new Exception("true");
              }
            else
            { 
            	if(!actual.equals(cloned))
                     throw new Exception("false");
            }
           }   
          catch(Exception e)
          {
              String message = e.getMessage();
              // Only a message of "true", in any case, gives true. Any other exception, including
              // one from a null vav id, gives false.
              result = Boolean.parseBoolean(message);
          }
          return result;   
      }
 
}

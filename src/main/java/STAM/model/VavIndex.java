package STAM.model;

import STAM.RowStore;

import app.config.Messages;

import java.io.Serializable;

public class VavIndex implements RowStore ,Serializable, Cloneable
{
    static final long serialVersionUID = 1L;

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    /**
     * TYPE_1_ALT has the same value as TYPE_1, so the two cannot be told apart.
     */
    public static final int TYPE_1_ALT = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    
    /**
     * Entry 0 is the table name. getColumnName accepts 0 to 4 and throws beyond that.
     */
    public static final String[] COLUMN_NAMES = {
        "VAV_index","VAV_id", "ident","login","password"
    };
    
    // value stored by removeRow and returned by getRowCount
    private int version = -1;

    private String vavId;
    private int index;
    private String login;
    private String password;

    /**
     * Default constructor.
     */
    public VavIndex() 
    {
        setVavId("");
        setIndex(-1);
        setLogin("");
        setPassword("");
    }

    /**
     * Constructs from an array of strings; the first element is skipped.
     */
    public VavIndex(String[] block) {
        // Needs five elements, and index 0 is ignored. block[2] must parse as an int, and the
        // password is padded by setPassword.
        setVavId(block[1]);
        setIndex(Integer.parseInt(block[2]));
        setLogin(block[3]);
        setPassword(block[4]);
    }
    /**
     * Constructs from a row.
     */
    public VavIndex(STAM.Row row) {
        setVavId(row.getString());
        // Read order: vav id, index, login, password.
        setIndex(row.getInt());
        setLogin(row.getString());
        setPassword(row.getString());
    }
	
	/**
	 * Returns a column name for the described column index.
	 */
	@Override
	public String getColumnName(int index) 
	{
		return COLUMN_NAMES[index];
	}
	
    @Override
    public Object[] getRowData() 
    {
        // Sized for two cells, but only the first is filled; the second stays null. columnNames
        // lists a single column.
        Object[] data = new Object[2];
        data[0] = getVavId();	
        return data;
    }

    @Override
    public boolean addRow(Object[] row) 
    {
        boolean result = false;
	// Matches on the index, not the vav id; row[0] must be an Integer.
	result = ((Integer) row[0]).intValue() == getIndex() ? true : false;
        return result;
    }

    @Override
    public void removeRow(int id) 
    {
        version = id;
    }

    @Override
    public int getRowCount() 
    {
        return version;
    }

     /**
     * Returns an array of column names for use in all listing
     * views of objects.
     */
    public static String[] columnNames() {
        String names[] = {
                Messages.translate("frame_vav" , "ident_VAV"),
        };
        return names;
    }
    /**
     * Returns an array of column classes.
     */
    public static Class[] columnClasses()
    {
        Class[] classes =
        {
            String.class,                       //vav_id
        };
        return classes;
    }

    /**
     * Indicates which columns can be edited.
     */
    public static boolean[] columnEditable() {
            boolean[] edit = { false };
            return edit;
    }
    /**
     * Checks that the vav id and the password are set.
     */
    public void validate() throws validation.ValidationException 
    {
        // An empty vav id is rejected first.
        if(this.getVavId().length() == 0)
            throw new validation.ValidationException("inputHeader", "inputMessVAV_1");
        if(this.getPassword().trim().length() == 0)
            throw new validation.ValidationException("inputHeader", "inputMessVAV_3");
        validation.ValidationException.checkRecord(this);
    }
    
    /**
     * Returns the vav id in a readable form.
     */
    @Override
    public String toString() {
	return String.format("VAV_Index: VAV_id:%s", this.getVavId());
    }
    /**
     * Returns the vavId.
     *
     * @return String
     */
    public String getVavId() 
    {
        return vavId;
    }

    /**
     * Sets the vav id.
     *
     * @param vavId The id to set
     */
    public void setVavId(String vavId) 
    {
        this.vavId = vavId;
    }
    /**
     * Returns the index.
     *
     * @return int
     */
    public int getIndex() 
    {
        return index;
    }

    /**
     * Sets the index.
     *
     * @param i_index
     */
    public void setIndex(int i_index) 
    {
        this.index = i_index;
    }
    
    /**
     * Returns user login.
     *
     * @return String
     */
    public String getLogin() 
    {
         return login;
    }

    /**
     * Sets user login.
     *
     * @param login_user
      */
    public void setLogin(String login_user) 
    {
        this.login = login_user;
    }
  
    /**
     * Returns user password.
     *
     * @return String
     */
    public String getPassword() 
    {
         return password;
    }

    /**
     * Sets user password, padded with spaces to 16 characters.
     *
     * @param pass_user
      */
    public void setPassword(String pass_user) 
    {
         // Short values are padded with trailing spaces to 16 characters, so "abc" becomes "abc"
         // plus 13 spaces. Longer values are kept whole. A null argument throws
         // NullPointerException.
         while (pass_user.length() < 16) {
            pass_user = pass_user + " ";
        }
        this.password = pass_user;

    }
    
    public VavIndex copy()
    {
        final VavIndex clone;
        try 
        {
            // Object.clone makes a shallow copy. Every field is an int or an immutable string, so
            // nothing is shared that can change.
            clone = (VavIndex) super.clone();
        } 
        catch (CloneNotSupportedException e) 
        {
            // unexpected, since class implements  Cloneable
            throw new InternalError();
        }
        return clone;
    }
    @Override
    public Object clone()
    {
         return copy();
    }
    
}

package STAM.model;

import STAM.RowStore;

import java.io.Serializable;

/**
 * Holds an id together with a value and a label.
 */

public class NamedEntry implements RowStore, Serializable{
	
	static final long serialVersionUID = 1L;
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	
	private int id;
	private String value;
        private String label;
	protected int version;
	
	/**
	 * Default constructor
	 */
	public NamedEntry() {
		setId(0);
		setValue("");
		setLabel("");
	}
	
	/**
	 * Constructs from a string array
	 */
	public NamedEntry(String []block) {
		// Index 0 is ignored. At least four elements are needed, and block[1] must parse as an
		// int.
		setId(Integer.parseInt(block[1]));
		setValue(block[2]);
		setLabel(block[3]);
	}
	
	/**
	 * Constructs from a row.
	 */
	public NamedEntry(STAM.Row row) {
		setId(row.getInt());
		setValue(row.getString());
		setLabel(row.getString());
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
	 * Returns the value.
	 * @return String
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value.
	 * @param value The value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public void save() throws validation.ValidationException
	{
		// Saving does no more than run the shared validation.
		validation.ValidationException.checkRecord(this);
	}
	@Override
	public String getColumnName(int column) 
	{
		return "";
	}
	@Override
	public Object[] getRowData() 
	{
		// Always null, so this class supplies no cells for a listing.
		Object[] data = null;
		return data;
	}
	@Override
	public boolean addRow(Object[] row) 
	{
		boolean result = false;
		// Matches on the id only; row[0] must be an Integer.
		int id_tf = ((Integer) row[0]).intValue();
		result =  getId() == id_tf ? true : false;
		return result;
	}
	@Override
	public void removeRow(int id) 
	{
		// getRowCount ignores this value and always returns -1.
		version = id;
	}
	@Override
	public int getRowCount() 
	{
		return -1;
	}
	/**
	 * Returns the label.
	 * @return String
	 */
	public String getLabel() 
	{ 
		return label;
	}
	
	/**
	 * Sets the label.
	 * @param label The label to set
	 */
	public void setLabel(String label) { 
		this.label = label;
	}
}

/*
 * Holds a control state on top of the inherited qualifier, zone, category, subject and detail
 * fields. It is filled from a string array or a row, matched by addRow against that state, and
 * checked by getSubjectText.
 */
package STAM.model;

public class ControlEntry extends CidCode 
{
	       
        private int controlState;
	public ControlEntry()
	{
		setControlState(0);
	}
	public ControlEntry(String[] block)
	{
		// block[0] is skipped and entries 1 to 6 map in order; a non-numeric entry at 1, 4 or 5
		// makes parseInt throw NumberFormatException.
		setControlState(Integer.parseInt(block[1]));
		setQualifier(block[2]);
		setZoneName(block[3]);
		setCategoryCode(Integer.parseInt(block[4]));
		setSubjectCode(Integer.parseInt(block[5]));
		setDetail(block[6]);
	}
	public ControlEntry(STAM.Row row)
	{
		// Reads from the row in the same order as the array constructor, so the row must supply
		// int, string, string, int, int, string.
		setControlState(row.getInt());
		setQualifier(row.getString());
		setZoneName(row.getString());
		setCategoryCode(row.getInt());
		setSubjectCode(row.getInt());
		setDetail(row.getString());
	}
	
        /**
	 * Matches the first field against the control state.
	 */
	@Override
	public boolean addRow(Object[] row) 
	{
		boolean result;
		// Compares row[0], which must be an Integer, with controlState; for example, state 3 and
		// row {3} give true.
		result = getCategoryText() == ((Integer) row[0]).intValue() ? true : false;
		return result;
	}
        
        /**
	 * Returns the control state.
	 */
	public int getCategoryText()
	{
	    return controlState;
	}

        public void setControlState(int controlState) 
        {
                this.controlState = controlState;
        }
        
        public void getSubjectText() throws validation.ValidationException
	{
		// Checks stop at the first failure: category -1, then subject -1, then empty detail, and
		// only then checkRecord.
		if (this.getCategoryCode() == -1)
			throw new validation.ValidationException("inputHeader","inputMessUserCodeCid_1");
		if (this.getSubjectCode() == -1)
			throw new validation.ValidationException("inputHeader","inputMessUserCodeCid_2");
		if (this.getDetail().length() == 0)
			throw new validation.ValidationException("inputHeader","inputMessUserCodeCid_3");
		validation.ValidationException.checkRecord(this);
	}        
}

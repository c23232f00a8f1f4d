/*
 * Holds one SMS rule for a recipient. The note is the message body, 1 to 160 characters long. The
 * code comes in two shapes. A plain code has type 0. A composite code "t-ccc-gg-mmm" joins the
 * type, code, GSM code and message text. parseCode fills these fields from text and
 * formatCode/getDisplayCode build the text back. The remaining methods present the rule as a table
 * row and validate it.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;
import app.config.Messages;
import validation.ValidationException;

import java.io.Serializable;

public class SmsMessage implements RowStore, Serializable
{
    static final long serialVersionUID = 1L;

	/**
	 * The length limit is checked against the note, not against messageText.
	 */
	private static final int MAX_MESSAGE_LENGTH = 160;

	protected String recipient;
	protected int codeType;
	protected String code;
	protected String gsmCode;
	protected String messageText;
	
    protected int rowCount;

	private String note;
	private boolean enabled;

	public SmsMessage() {
		this.setNote("");
		this.setEnabled(false);
	}

	/**
	 * Reads indexes 1 to 7 and ignores index 0. The type column is parsed through parseTrimmedInt.
	 */
	public SmsMessage(String[] dbRow) {
		this.setRecipient(dbRow[1]);
		this.setNote(dbRow[2]);
		this.setEnabled(Boolean.parseBoolean(dbRow[3]));
		this.setCodeType( app.codec.ValueConverter.parseTrimmedInt(dbRow[4]) );
		this.setCode(dbRow[5]);
		this.setGsmCode(dbRow[6]);
		this.setMessageText(dbRow[7]);
	}

	public SmsMessage(Row row) {
		this.setRecipient(row.getString());
		this.setNote(row.getString());
		this.setEnabled(row.getBoolean());
		this.setCodeType(row.getInt());
		this.setCode(row.getString());
		this.setGsmCode(row.getString());
		this.setMessageText(row.getString());
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * A type of 0 shows the plain code; any other type shows the composite form.
	 */
	public String getDisplayCode()
	{
	    if ( codeType == 0 )
		    return formatCode(0);
	    else
		    return formatCode(1);
    }

	/**
	 * Formats 0 and 3 return the code as it is. Format 1 builds the composite: type 2, code "123",
	 * GSM "45", text "678" gives "2-123-45-678". Any other format returns an empty string.
	 */
	public String formatCode(int codeFormat) {
		String result = new String();

		switch( codeFormat )
		{
		    case 0 :
		    case 3 :
			    result = getCode();
			    break;

		    case 1 :
			    result = String.format("%1$01d-%2$s-%3$s-%4$s", getCodeType(), getCode(), getGsmCode(), getMessageText() );
			    break;

		}

		return result;
    }

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public int getCodeType() {
		return codeType;
	}

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getGsmCode() {
		return gsmCode;
	}

	public void setGsmCode(String gsmCode) {
		this.gsmCode = gsmCode;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

    public int getKind() {
        int result;
        
        if ( codeType == 0 )
            result = 0;
        else
            result = 1;
            
        return result;
    }

    /**
     * Kinds 0 and 3 behave the same: they keep the code as given and reset the type to 0, GSM to
     * "00" and text to "000". Kind 1 reads fixed positions, so "2-123-45-678" gives type 2, code
     * "123", GSM "45", text "678". That needs 12 characters, and the characters at positions 1, 5
     * and 8 are ignored. Any other kind leaves the fields unchanged.
     */
    public void parseCode(String code, int kind)
    {
		if ( kind == 0 )
		{
		    setCodeType(0);
		    setGsmCode("00");
		    setMessageText("000");
		    setCode(code);
		}
	    else if ( kind == 1 )
	    {
		    setCodeType( Integer.parseInt( code.substring(0, 1) ) );
				setCode( code.substring( 2, 5 ) );
			setGsmCode( code.substring( 6, 8 ) );
			setMessageText( code.substring( 9, 12 ) );
		}
	    else if ( kind == 3 )
		{
		    setCodeType(0);
		    setGsmCode("00");
		    setMessageText("000");

			setCode(code);
		}

	}

	public void validate() throws ValidationException
	{
		// Checks run in order and the first failure is thrown. The order is: non-empty recipient,
		// code other than "00" or "000", then a note of 1 to 160 characters.
		if ( getRecipient().equals( "" ))
			throw new ValidationException("inputHeader", "inputMessGSM_1");

	    if ( getCode().equals("00")||getCode().equals("000") )
			throw new ValidationException("inputHeader", "inputMessGSM_2");

	    if ( getNote().length() == 0 )
	         throw new ValidationException("inputHeader", "inputMessGSM_3");

	    if ( getNote().length() > MAX_MESSAGE_LENGTH )
	         throw new ValidationException("inputHeader", "inputMessGSM_4");

		ValidationException.checkRecord(this);
	}

	@Override
	public String getColumnName(int column) {
		return "";
	}

	@Override
	public Object[] getRowData() {
		Object[] result = {
			this.getNote(),
			this.getDisplayCode(),
			this.isEnabled()
		};

		return result;
	}

	@Override
	public boolean addRow(Object[] row) {
		// Matches when the first cell equals the recipient. The cell must be a String, or the cast
		// fails.
		String key = (String) row[0];

		return this.getRecipient().equals(key);
	}

	@Override
	public int getRowCount() {
		return rowCount;
	}

	@Override
	public void removeRow(int index) {
		rowCount = index;
	}

    public static String[] columnNames()
	{
		return new String[]{
			Messages.translateScoped("panel_GSM", "tresc"),
			Messages.translateScoped("panel_GSM", "kod"),
			Messages.translateScoped("panel_GSM", "dokladnie"),
		};
	}

	public static Class[] columnClasses() {
		return new Class[]{
			String.class,
			String.class,
			Boolean.class,
		};
	}

	public static boolean[] columnEditable() {
		return new boolean[]{
			false,
			false,
			false
		};
	}

	/**
	 * Returns true when the recipients differ. With the same recipient and the same note, returns
	 * false unless model is templateLink itself: equals is not overridden here, so it compares
	 * identity.
	 */
	public boolean matchesEntry(SmsMessage templateLink, SmsMessage model) {
		// The result is carried in the exception message; any other failure yields false.
		try {
			if (!recipient.equals(templateLink.getRecipient())) {
				throw new Exception("true");
			}

			if (getNote().equals(templateLink.getNote()) && !model.equals(templateLink)) {
				throw new Exception("false");
			}
		} catch (Exception ex) {
			return Boolean.parseBoolean(ex.getMessage());
		}

		return true;
	}

}

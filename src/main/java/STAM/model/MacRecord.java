/*
 * Stores a MAC address entry with two integer parts, keeping the address as 12 characters without
 * separators. setMacFromText and getFormattedMac convert to and from the dash-separated form. As a
 * table row it shows the second part and the formatted address.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;
import app.config.Messages;
import validation.ValidationException;

public class MacRecord implements RowStore
{
	public static final int KIND_0 = 0;
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;


	private int firstPart;

	private int secondPart;

	private String mac;
	private int rowCount;
	
	public MacRecord() {
		// -1 and an empty address mark a blank record. getFormattedMac needs at least 12
		// characters, so it throws on this default.
		this.firstPart = -1;
		this.secondPart = -1;
		this.mac = "";
	}

	public MacRecord(String[] dbRow) {
		this.firstPart = Integer.parseInt(dbRow[1]);
		this.secondPart = Integer.parseInt(dbRow[2]);
		this.mac = dbRow[3];
	}

	public MacRecord( Row row ) {
		this.firstPart = row.getInt();
		this.secondPart = row.getInt();
		this.mac = row.getString();
	}

	public int getFirstPart() {
		return firstPart;
	}

	public void setFirstPart(int firstPart) {
		this.firstPart = firstPart;
	}

	public int getSecondPart() {
		return secondPart;
	}

	public void setSecondPart(int secondPart) {
		this.secondPart = secondPart;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	// Strips the separators from a "xx-xx-xx-xx-xx-xx" address.
	public void setMacFromText( String text ) {
		this.mac = String.format( "%s%s%s%s%s%s",
			text.substring( 0, 2 ),
			text.substring( 3, 5 ),
			text.substring( 6, 8 ),
			text.substring( 9, 11 ),
			text.substring( 12, 14 ),
			text.substring( 15, 17 ) );
	}

	public String getFormattedMac() {
		return String.format( "%s-%s-%s-%s-%s-%s",
			mac.substring( 0, 2 ),
			mac.substring( 2, 4 ),
			mac.substring( 4, 6 ),
			mac.substring( 6, 8 ),
			mac.substring( 8, 10 ),
			mac.substring( 10, 12 ) );
	}


	public static String[] columnNames() {
		return new String[] {
			Messages.translateScoped("panel_ethm_mac", "record"),
			Messages.translateScoped("panel_ethm_mac", "mac")
		};
	}

	public static Class[] columnClasses() {
		return new Class[] {
			String.class,
			String.class
		};
	}

	public static boolean[] columnEditable() {
		return new boolean[] {
			false,
			false
		};
	}


	@Override
	public String getColumnName(int column) {
		return "";
	}

    @Override
    public Object[] getRowData() {
        // The first part is not shown in the table; the first column is the second part, as text.
        Object[] list = {
            Integer.toString(this.getSecondPart()),
            this.getFormattedMac()
        };

        return list;
    }

    @Override
    public boolean addRow(Object[] row) {
        return true;
    }

	/**
	 * Returns true when the addresses differ. When they match, returns false unless def is
	 * templateEntry itself: the class does not override equals, so the comparison is by identity.
	 */
	public boolean matchesEntry(MacRecord templateEntry, MacRecord def) {
		// The result is carried in the exception message; any other failure yields false.
		try {

			if (!mac.equals(templateEntry.mac)) {
				throw new Exception("true");
			}

			if(!def.equals(templateEntry)) {
				throw new Exception("false");
			}
		} catch (Exception ex) {
			return Boolean.parseBoolean(ex.getMessage());
		}

		return true;
	}

    @Override
    public void removeRow(int index) {
        // Stores the given index as the row count that getRowCount() reports.
        rowCount = index;
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }

	public void validate() throws ValidationException {

		ValidationException.checkRecord(this);
	}
}

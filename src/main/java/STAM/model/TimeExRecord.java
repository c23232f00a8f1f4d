/*
 * Represents one time exception: an ident, the ss string, a type code, time and date bounds, a
 * validity end and a state. Apart from the integers, all values are kept as text. Records come
 * from text fields or from a Row in the same order, and go to tableTimeEx through generated INSERT
 * and UPDATE statements with quote-escaped strings. validate parses the stored strings into
 * Util.Calendar values to reject an unselected type or equal bounds. The table view gets the from
 * date, the to date and a translated type label.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;

import Util.Calendar;

import app.config.Messages;

import validation.ValidationException;

import java.io.Serializable;

public class TimeExRecord implements RowStore, Serializable {

    static final long serialVersionUID = 1L;
    private int ident;
    private int type;       // 1: - for disable; 2: - for enable
    private String ss;
    private String fromTime;
    private String toTime;
    private String fromDate;
    private String toDate;
    private String toValid;
    /**
     * Stays 0 with the no-argument constructor; the other constructors overwrite it.
     */
    private int state = 0;
    /**
     * Set by removeRow and returned by getRowCount; nothing else here uses it.
     */
    private int position;

    public TimeExRecord() {
        super();
    }

    /**
     * Reads params[1] to params[9] and skips index 0; the int fields must parse, or
     * NumberFormatException propagates.
     */
    public TimeExRecord(String[] params) {
        super();
        this.setIdent(Integer.parseInt(params[1]));
        this.setSs(params[2]);
        this.setType(Integer.parseInt(params[3]));
        this.setFromTime(params[4]);
        this.setToTime(params[5]);
        this.setFromDate(params[6]);
        this.setToDate(params[7]);
        this.setToValid(params[8]);
        this.setState(Integer.parseInt(params[9]));
    }

    /**
     * Each Row getter reads the next value, in the same order as the text constructor and the
     * INSERT column order.
     */
    public TimeExRecord(Row row) {
        super();
        this.setIdent(row.getInt());
        this.setSs(row.getString());
        this.setType(row.getInt());
        this.setFromTime(row.getString());
        this.setToTime(row.getString());
        this.setFromDate(row.getString());
        this.setToDate(row.getString());
        this.setToValid(row.getString());
        this.setState(row.getInt());
    }

    public String getTypeText() {
        String result;
        // Types 1 and 2 get translated texts; any other value, including -1 for an unselected
        // type, gets the fixed error string.
        switch (this.getType()) {
            default:
                result = "error getTextType tableTimeEx";
                break;
            case 1:
                result = Messages.translateScoped("panel_czas", "wylaczenie");
                break;
            case 2:
                result = Messages.translateScoped("panel_czas", "zalaczenie");
                break;

        }
        return result;
    }

    public String toInsertSql() {
        // Values go into quoted literals in field order, with strings escaped by quote; a null
        // string comes out as the text null, because %s prints null that way.
        return String.format("INSERT INTO tableTimeEx VALUES('%d', '%s', '%d', '%s', '%s', '%s', '%s', '%s', '%d');", getIdent(), quote(getSs()), getType(), quote(getFromTime()), quote(getToTime()), quote(getFromDate()), quote(getToDate()), quote(getToValid()), getState());
    }

    public String toUpdateSql(TimeExRecord ex) {
        // SET writes all nine fields from this record, while WHERE finds the old row by every
        // field of ex except state. ex must therefore hold the values as last stored.
        return String.format("UPDATE tableTimeEx SET ident='%d', SS='%s', type='%d', fromTime='%s', toTime='%s', fromDate='%s', toDate='%s', toValid='%s', state='%d'  WHERE ident='%d' AND SS='%s' AND  type='%d' AND fromTime='%s' AND toTime='%s' AND fromDate='%s' AND toDate='%s' AND toValid='%s';",
                getIdent(), quote(getSs()), getType(), quote(getFromTime()), quote(getToTime()), quote(getFromDate()), quote(getToDate()), quote(getToValid()), getState(), ex.getIdent(), quote(ex.getSs()), ex.getType(), quote(ex.getFromTime()), quote(ex.getToTime()), quote(ex.getFromDate()), quote(ex.getToDate()), quote(ex.getToValid()));
    }

    // doubles single quotes so values stay inside their SQL literals
    private static String quote(String value) {
        // Example: a'b becomes a''b; null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * @throws ValidationException when the type or an interval is invalid
     */
    public void validate() {
        // Checks run in order and the first failure throws; parse failures from the Calendar
        // constructors also leave through the catch below.
        try {
            if (this.getType() == -1) {
                throw new ValidationException("inputHeader", "inputMessTZone_1");   //type not selected
            }
            // Equal from and to dates are rejected with the same message key as equal times.
            if (this.getFromDateCalendar().getTimeInMillis() == this.getToDateCalendar().getTimeInMillis()) {
                throw new ValidationException("inputHeader", "inputMessTZone_3");
            }
            if (this.getFromCalendar().getTimeInMillis() == this.getToCalendar().getTimeInMillis()) {
                throw new ValidationException("inputHeader", "inputMessTZone_3");    //invalid day interval
            }
        } catch (Throwable thrown) {
            // The caught Throwable, including ValidationException, is rethrown unchanged without
            // being wrapped, so validate declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased at runtime,
        // so any Throwable is thrown as it is; the RuntimeException return type is never actually
        // produced.
        throw (T) thrown;
    }

    @Override
    public String getColumnName(int recordId) {
        return "";
    }

    @Override
    public Object[] getRowData() {
        // The column order matches getColumnNames: from date, to date, type text; a null date
        // shows as the text null.
        return new Object[]{String.format("%s", this.getFromDate()), String.format("%s", this.getToDate()), this.getTypeText()};
    }

    @Override
    public boolean addRow(Object[] objects) {
        // objects[0] must be an Integer and objects[1] a String; a match needs an equal ident and
        // an equal ss, and a null ss on this record throws NullPointerException.
        int ident = ((Integer) objects[0]).intValue();
        String zoneType = (String) objects[1];
        return this.getIdent() == ident && this.getSs().equals(zoneType);
    }

    @Override
    public int getRowCount() {
        return this.position;
    }

    @Override
    public void removeRow(int recordId) {
        this.position = recordId;
    }

    public static String[] getColumnNames() {
        //kolumn names
        return new String[]{Messages.translateScoped("panel_czas", "valid_from"), Messages.translateScoped("panel_czas", "valid_to"), Messages.translateScoped("panel_czas", "typ")
        };
    }

    public static Class[] getColumnTypes() {
        //kolumn types
        return new Class[]{String.class, String.class, String.class};
    }

    public static boolean[] getColumnEditable() {
        // Editable kolumns
        return new boolean[]{false, false, false};
    }

    /**
     * @return the type
     */
    public int getType() {
        return this.type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the fromTime
     */
    public String getFromTime() {
        return this.fromTime;
    }

    /**
     * @param fromTime the fromTime to set
     */
    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    /**
     * @return the toTime
     */
    public String getToTime() {
        return this.toTime;
    }

    /**
     * @param toTime the toTime to set
     */
    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    /**
     * @return the fromDate
     */
    public String getFromDate() {
        return this.fromDate;
    }

    /**
     * @param fromDate the fromDate to set
     */
    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * @return the toDate
     */
    public String getToDate() {
        return this.toDate;
    }

    /**
     * @param toDate the toDate to set
     */
    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public int getIdent() {
        return this.ident;
    }

    public void setIdent(int ident) {
        this.ident = ident;
    }

    public String getSs() {
        return this.ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    /**
     * Each Calendar getter parses its stored string anew on every call; validate compares these
     * parsed values by milliseconds.
     */
    public Calendar getFromCalendar() {
        return new Calendar(this.getFromTime());
    }

    public Calendar getToCalendar() {
        return new Calendar(this.getToTime());
    }

    public Calendar getFromDateCalendar() {
        return new Calendar(this.getFromDate());
    }

    public Calendar getToDateCalendar() {
        return new Calendar(this.getToDate());
    }

    public Calendar getValidCalendar() {
        return new Calendar(this.getToValid());
    }

    public String getToValid() {
        return this.toValid;
    }

    public void setToValid(String toValid) {
        this.toValid = toValid;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

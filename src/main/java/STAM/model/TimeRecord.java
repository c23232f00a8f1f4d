/*
 * Represents one time entry for a zone: an ident, the zone string, a type code, a priority and two
 * bounds, each stored as a day digit, a space and a time. Accessors split each bound into a day
 * number and a parsed time, build display labels, and convert a bound to milliseconds by adding
 * whole days to the parsed time. Records load from text fields or from a Row in the same order.
 * They are checked by validate, written as an INSERT for tableTime, and shown in a three-column
 * table of type name, from label and to label.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;

import Util.Calendar;

import app.config.Messages;

import validation.ValidationException;

import java.io.Serializable;

public class TimeRecord implements RowStore, Serializable {

    static final long serialVersionUID = 1L;
    private int ident;
    private String zone;
    private int typeCode;
    private String fromTime; // day digit, a space, then the time
    private String toTime;   // day digit, a space, then the time
    private int priority;
    private int position;

    public TimeRecord() {
        super();
    }

    /**
     * Reads availableTz[1] to availableTz[6] and skips index 0; ident, type code and priority must
     * parse as ints.
     */
    public TimeRecord(String[] availableTz) {
        super();
        this.setIdent(Integer.parseInt(availableTz[1]));
        this.setZone(availableTz[2]);
        this.setTypeCode(Integer.parseInt(availableTz[3]));
        this.setFromTime(availableTz[4]);
        this.setToTime(availableTz[5]);
        this.setPriority(Integer.parseInt(availableTz[6]));
    }

    /**
     * Row values are read one after another in the same order as the text constructor.
     */
    public TimeRecord(Row row) {
        super();
        this.setIdent(row.getInt());
        this.setZone(row.getString());
        this.setTypeCode(row.getInt());
        this.setFromTime(row.getString());
        this.setToTime(row.getString());
        this.setPriority(row.getInt());
    }

    /**
     * @return the id
     */
    public int getIdent() {
        return this.ident;
    }

    /**
     * @param ident the id to set
     */
    public void setIdent(int ident) {
        this.ident = ident;
    }

    /**
     * @return the zone
     */
    public String getZone() {
        return this.zone;
    }

    /**
     * @param zone the zone to set
     */
    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * @return the typeCode
     */
    public int getTypeCode() {
        return this.typeCode;
    }

    /**
     * @param typeCode the typeCode to set
     */
    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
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
     * @return the priority
     */
    public int getPriority() {
        return this.priority;
    }

    /**
     * @param priority the priority to set
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getFromDay() {
        // Only the first character is the day, so days range from 0 to 9; a non-digit throws
        // NumberFormatException.
        return Integer.parseInt(getFromTime().substring(0, 1));
    }

    public Calendar getFromDate() {
        String fromTime = getFromTime();
        // Everything after the day digit and the space is parsed, so for 3 08:30 that is 08:30.
        return new Calendar(fromTime.substring(2));
    }

    public int getToDay() {
        return Integer.parseInt(getToTime().substring(0, 1));
    }

    public String getTypeName() {
        // The type code text comes from ZoneDef.stateText.
        return ZoneDef.stateText(this.getTypeCode());
    }

    public String getFromLabel() {
        String day = Calendar.toTextDay(getFromDay());
        // Characters 2 to 6 are the hh:mm part, so 3 08:30:00 gives 08:30; a bound shorter than
        // seven characters throws StringIndexOutOfBoundsException.
        String time = getFromTime().substring(2, 7);
        return String.format("%s %s", day, time);
    }

    public String getToLabel() {
        String day = Calendar.toTextDay(getToDay());
        String time = getToTime().substring(2, 7);
        return String.format("%s %s", day, time);
    }

    public Calendar getToDate() {
        String toTime = getToTime();
        return new Calendar(toTime.substring(2));
    }

    public void validate() throws ValidationException {
        // An unselected type is reported before the interval check; equal from and to
        // milliseconds, meaning the same day and time, are rejected.
        if (this.getTypeCode() == -1) {
            throw new ValidationException("inputHeader", "inputMessTZone_1");   //type not selected
        } else if (this.getFromMillis() == this.getToMillis()) {
            throw new ValidationException("inputHeader", "inputMessTZone_3");    //invalid day interval
        }
    }

    public String toInsertSql() {
        // Columns follow field order, with the zone and both bounds escaped by quote.
        return String.format("INSERT INTO tableTime VALUES('%d', '%s', '%d', '%s', '%s', '%d');", getIdent(), quote(getZone()), getTypeCode(), quote(getFromTime()), quote(getToTime()), getPriority());
    }

    // doubles single quotes so values stay inside their SQL literals
    private static String quote(String value) {
        // Example: a'b becomes a''b; null stays null and the format then prints it as null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String getColumnName(int recordId) {
        return "";
    }

    @Override
    public Object[] getRowData() {
        // The column order matches getColumnNames and getColumnTypes.
        return new Object[]{this.getTypeName(), this.getFromLabel(), this.getToLabel()};
    }

    @Override
    public boolean addRow(Object[] row) {
        int ident = ((Integer) row[0]).intValue();
        String zoneType = (String) row[1];
        // row[0] must be an Integer and row[1] a String; a null zone on this record throws
        // NullPointerException.
        if (this.getIdent() == ident && this.getZone().equals(zoneType)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getRowCount() {
        return this.position;
    }

    @Override
    public void removeRow(int recordId) {
        // position is only stored here and read back by getRowCount.
        position = recordId;
    }

    public static String[] getColumnNames() {
        //Column names
        return new String[]{Messages.translateScoped("panel_czas", "typ"),
                    Messages.translateScoped("panel_czas", "od_czas"),
                    Messages.translateScoped("panel_czas", "do_czas")};
    }

    public static Class[] getColumnTypes() {
        //Column classes
        return new Class[]{String.class, String.class, String.class};
    }

    public static boolean[] getColumnEditable() {
        //Column editables
        return new boolean[]{false, false, false};
    }

    public long getFromMillis() {
        // Adds the day digit as whole days to the parsed time, so day 3 adds 3 × 86,400,000 =
        // 259,200,000 ms. The product uses int arithmetic, and the largest day, 9, gives
        // 777,600,000, which is within int range.
        return this.getFromDate().getTimeInMillis() + this.getFromDay() * 1000 * 60 * 60 * 24;
    }

    public long getToMillis() {
        return this.getToDate().getTimeInMillis() + this.getToDay() * 1000 * 60 * 60 * 24;
    }
}

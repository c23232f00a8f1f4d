/*
 * Holds one test definition: a time mode, an active flag, a duration and an offset kept in
 * minutes, a tolerance, a state code and a weight. A record can be built with defaults, from text
 * fields, or from a Row read in a fixed order, and serialize writes the same eight values back as
 * a ##-prefixed, ||-separated line. For display it supplies a type label, a mode-dependent
 * definition text and the active flag as three table columns, with matching static column names,
 * classes and editable flags. It also converts between minute counts and Util.Calendar values.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;

import Util.Calendar;

import app.config.Messages;

import java.io.Serializable;

public class TestRecord implements RowStore, Serializable {

    static final long serialVersionUID = 1L;

    /**
     * TYPE_1 to TYPE_3 are the timeMode values that typeName and describe recognise; any other
     * mode gets the fallback text.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    /**
     * STATE_UNKNOWN and STATE_INVALID are codes 4 and 5, which getStateText also handles; codes 1
     * to 3 appear there as bare numbers.
     */
    public static final int STATE_UNKNOWN = 4;
    public static final int STATE_INVALID = 5;
    public static final int MODE_NONE = 0;
    public static final int MODE_RELATIVE = 1;
    public static final int MODE_DATE = 2;
    public static final int MODE_RELATIVE_ALT = 3;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
    private int recordId;
    private int timeMode;
    private boolean active;
    /**
     * A count of minutes: setFromTime writes minutes, and describe and getStartDate multiply by
     * 60,000 to get milliseconds.
     */
    private long duration;
    private int tolerance;
    private long offset;  // in MINUTES
    private int state;  // state code 1..5, see getStateText()
    private int weight;
    /**
     * Stored by removeRow and returned by getRowCount; nothing else here reads or writes it.
     */
    int position;

    public TestRecord() {
        super();
        this.setRecordId(0);
        // timeMode -1 matches no TYPE_ constant, so a fresh record shows the fallback type text
        // and describe returns its placeholder.
        this.setTimeMode(-1);
        this.setActive(false);
        this.setDuration(0);
        this.setTolerance(0);
        this.setOffset(0);
        this.setState(STATE_UNKNOWN);
        this.setWeight(1);
    }

    /**
     * Reads params[1] to params[8] in serialize order and skips index 0; bad numbers or a short
     * array throw NumberFormatException or ArrayIndexOutOfBoundsException.
     */
    public TestRecord(String[] params) {
        super();
        this.setRecordId(Integer.parseInt(params[1]));
        this.setTimeMode(Integer.parseInt(params[2]));
        this.setActive(Boolean.parseBoolean(params[3]));
        this.setDuration(Integer.parseInt(params[4]));
        this.setTolerance(Integer.parseInt(params[5]));
        this.setOffset(Integer.parseInt(params[6]));
        this.setState(Integer.parseInt(params[7]));
        this.setWeight(Integer.parseInt(params[8]));
    }

    /**
     * Each Row getter call reads the next value, so the row's columns must come in exactly this
     * field order.
     */
    public TestRecord(Row row) {
        super();
        this.setRecordId(row.getInt());
        this.setTimeMode(row.getInt());
        this.setActive(row.getBoolean());
        this.setDuration(row.getInt());
        this.setTolerance(row.getInt());
        this.setOffset(row.getInt());
        this.setState(row.getInt());
        this.setWeight(row.getInt());
    }

    /**
     * @return the id
     */
    public int getRecordId() {
        return this.recordId;
    }

    /**
     * @param recordId the id to set
     */
    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getTimeMode() {
        return this.timeMode;
    }

    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
    }

    /**
     * active Getter
     *
     * @return boolean This Returns the TestRecord's active.
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * active Setter
     *
     * @param active The TestRecord's active to set.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @return the maxTime
     */
    public long getDuration() {
        return this.duration;
    }

    /**
     * @param maxTime the maxTime to set
     */
    public void setDuration(long maxTime) {
        this.duration = maxTime;
    }

    /**
     * @return the tolerance
     */
    public int getTolerance() {
        return this.tolerance;
    }

    /**
     * @param tolerance the tolerance to set
     */
    public void setTolerance(int tolerance) {
        this.tolerance = tolerance;
    }

    public static String typeName(int typeCode) {
        String result;
        switch (typeCode) {
            default:
                // Any code other than the three TYPE_ constants yields this fixed literal instead
                // of a translated label.
                result = "B\u0141\u0104D NIE ZNANY TYP TESTU";
                break;
            case TYPE_1:
                result = Messages.translateScoped("panel_test", "type_1");
                break;
            case TYPE_2:
                result = Messages.translateScoped("panel_test", "type_2");
                break;
            case TYPE_3:
                result = Messages.translateScoped("panel_test", "type_3");
                break;
        }
        return result;
    }

    public String getTypeLabel() {
        return typeName(getTimeMode());
    }

    public String describe() {

        String definition = "<error text counter>";
        switch (this.timeMode) {
            case TYPE_1:
            case TYPE_3:
                // Modes 1 and 3 show the duration as a difference string; 90 minutes becomes 90 ×
                // 60 × 1000 = 5,400,000 ms.
                definition = String.format("%s [ +/- %d ]",
                        Calendar.toDiffString(this.duration * 60 * 1000),
                        this.getTolerance());
                break;
            case TYPE_2:
                // Mode 2 shows whole days and the clock part of getStartDate; a duration of 1590
                // minutes gives 1 day and 02:30.
                definition = String.format("%d %s [ +/- %d ]",
                        this.getDays(),
                        this.getStartDate().toString("HH:mm"),
                        this.getTolerance());
                break;
            default:
                break;
        }
        return definition;
    }

    public String serialize(boolean marked) {

        String marker;
        if (marked) {
            marker = "$$";
        } else {
            marker = "";
        }
        // Example: id 7, mode 1, active, 90 minutes, tolerance 5, offset 0, state 4, weight 1 and
        // marked give ##7||1||true||90||5||0||4||1||$$; unmarked leaves the last field empty.
        return String.format("##%d||%d||%s||%d||%d||%d||%d||%d||%s",
                this.recordId,
                this.timeMode,
                this.active,
                this.duration,
                this.tolerance,
                this.offset,
                this.state,
                this.weight,
                marker);
    }

    public String getStateText() {

        String result;
        // Codes 1 to 5 map to translated texts; any other code gets the fixed error string.
        switch (getState()) {
            default:
                result = "error getTextState";
                break;
            case TestRecord.STATE_UNKNOWN:
                result = Messages.translateScoped("panel_test", "unknown");
                break;
            case 1:
                result = Messages.translateScoped("panel_test", "ok");
                break;
            case 2:
                result = Messages.translateScoped("panel_test", "oczekuje");
                break;
            case 3:
                result = Messages.translateScoped("panel_test", "brak");
                break;
            case 5:
                result = Messages.translateScoped("panel_test", "zly");
                break;
        }
        return result;
    }

    /**
     *
     * @param offset number of days added to the parsed time
     * @param time parsed time
     */
    public void setFromTime(long offset, Calendar time) {
        int hours = time.get(java.util.Calendar.HOUR_OF_DAY);
        int minutes = time.get(java.util.Calendar.MINUTE);
        // Type 2 needs at least one day, so an offset of 0 is raised to 1 before the sum.
        if (this.timeMode == TestRecord.TYPE_2 && offset == 0) {
            offset = 1;  //one day minimum for type 2
        }
        // Minutes are clock minutes + hours × 60 + days × 1440; 02:30 with offset 1 gives 30 + 120
        // + 1440 = 1590.
        this.setDuration(minutes + hours * 60 + 24 * (offset) * 60);
    }

    /**
     * @param time time to store as offset
     */
    public void setOffsetTime(Calendar time) {
        // Integer division drops seconds and milliseconds: 90,000 ms stores 1 minute.
        this.setOffset(time.getTimeInMillis() / 60000L); //in MINUTES
    }

    public Calendar getStartDate() {
        // Adds the duration, as milliseconds, to a fixed base date so that describe can print days
        // and HH:mm from it.
        return new Calendar(new Calendar("2000-01-01").getTimeInMillis() + this.getDuration() * 1000 * 60);
    }

    public Calendar getOffsetTime() {
        // Turns stored minutes back into milliseconds, so 1 minute gives 60,000 ms; any sub-minute
        // part lost by setOffsetTime does not return.
        return new Calendar(this.getOffset() * 1000 * 60); //in MINUTES
    }

    public int getDays() {
        // Whole days by integer division: 1590 minutes gives 1 and 1439 gives 0.
        return (int) (this.duration / 24 / 60);
    }

    @Override
    public String getColumnName(int recordId) {
        return "";
    }

    public void clear() {
    }

    @Override
    public Object[] getRowData() {
        // The order matches getColumnNames, getColumnTypes and getColumnEditable: type label,
        // definition text, active flag.
        return new Object[]{this.getTypeLabel(),
                    this.describe(),
                    this.isActive()};
    }

    @Override
    public boolean addRow(Object[] row) {
        // A one-element row matches on record id alone, and a three-element row also needs the
        // time mode and a Long duration in row[2]. Any other length never matches, and wrong
        // element types throw ClassCastException.
        boolean result = true;
        if (row.length == 1) {
            int recordId = ((Integer) row[0]).intValue();
            if (!(this.getRecordId() == recordId)) {
                result = false;
            }
        } else if (row.length == 3) {
            int recordId = ((Integer) row[0]).intValue();
            int timeMode = ((Integer) row[1]).intValue();
            long duration = ((Long) row[2]).longValue();
            if (!(this.getRecordId() == recordId && this.getTimeMode() == timeMode && duration == this.getDuration())) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int getRowCount() {
        return this.position;
    }

    @Override
    public void removeRow(int recordId) {
        position = recordId;
    }

    public static String[] getColumnNames() {
        //Column names
        return new String[]{Messages.translateScoped("panel_test", "type"),
                    Messages.translateScoped("panel_test", "definition"),
                    Messages.translateScoped("panel_test", "active")};
    }

    public static Class[] getColumnTypes() {
        //Column classes
        return new Class[]{String.class, String.class, Boolean.class};
    }

    public static boolean[] getColumnEditable() {
        //Column editables
        return new boolean[]{false, false, false};
    }

    /**
     * Ignores both zone arguments and always returns true.
     */
    public boolean matches(ZoneDef zone, ZoneDef ex) {
        boolean result = true;
        return result;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}

/*
 * A pair of long values used only as a match target. They come from an EthmConfig serial and an
 * Employee id, or from two ints in a Row. addRow compares data[1] and data[2] with the pair
 * according to the mode in data[0], and the other RowStore methods throw
 * UnsupportedOperationException.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;

public class StartEndRecord implements RowStore{
    public static final int MATCH_START = 1;
    public static final int MATCH_END = 2;
    private long startMillis;
    private long endMillis;
    
    public StartEndRecord(EthmConfig ethmConfig, Employee employee){
        // Despite the field names, start holds the config serial and end holds the employee id.
        setStartMillis(ethmConfig.getSerial());
        setEndMillis(employee.getId());
    }

    public StartEndRecord(Row r){
        // Both values are read with getInt, so they stay within int range even though the fields
        // are long.
        setStartMillis(r.getInt());
        setEndMillis(r.getInt());
    }

    /**
     * @return the startMillis
     */
    public long getStartMillis() {
        return startMillis;
    }

    /**
     * @param startMillis the startMillis to set
     */
    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    /**
     * @return the endMillis
     */
    public long getEndMillis() {
        return endMillis;
    }

    /**
     * @param endMillis the endMillis to set
     */
    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    @Override
    public String getColumnName(int i) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object[] getRowData() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean addRow(Object[] data) {
        boolean added = false;
        // Mode 1 compares start, 2 compares end, and 3 compares both; any other mode returns
        // false. data[1] and data[2] must be Long, and an Integer there throws ClassCastException.
        int method = ((Integer) data[0]).intValue();
        switch(method){
            case MATCH_START:
                added = matchesStart(((Long)data[1]).longValue());
                break;
            case MATCH_END:
                added = matchesEnd(((Long)data[1]).longValue());
                break;
            case 3:
                added = matchesBoth(((Long)data[1]).longValue(), ((Long)data[2]).longValue());
                break;
        }
        return added;
    }

    private boolean matchesStart(long start) {
        return (startMillis == start);
    }

    private boolean matchesEnd(long end) {
        return (endMillis == end);
    }

    private boolean matchesBoth(long start, long end) {
        return (startMillis == start && endMillis == end);
    }

    @Override
    public void removeRow(int i) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getRowCount() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

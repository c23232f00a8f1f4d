/*
 * Holds one key record built from a row of strings. Column 1 is a prefixed hex serial, column 2 an
 * active flag, column 3 a rank and column 4 a calendar value whose milliseconds are cleared.
 */
package SOLVANO;

import Util.Calendar;

public class KeyData {

    int serial;
    private boolean active;
    private int rank;
    Calendar calendar;

    public KeyData(String[] row) {
        // substring(2) drops the two-character prefix before the hex digits. For example,
        // "0x0000002A" gives 42, the same form that KeyRestoreFrame writes back when it deletes
        // the row.
        serial = Integer.parseInt(row[1].substring(2), 16);
        active = Boolean.parseBoolean(row[2]);
        rank = Integer.parseInt(row[3]);
        calendar = new Calendar(row[4]);
        // Clearing milliseconds makes getTimeInMillis a whole second, and that value seeds both
        // key derivations in KeyRestoreFrame.
        calendar.set(java.util.Calendar.MILLISECOND, 0);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }
}

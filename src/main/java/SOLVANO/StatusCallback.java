/*
 * Receives three kinds of results: rows, string arrays and flags, each with a type code, and calls
 * the matching StatusBoardFrame method. Rows carry only code 6, whose raw bytes go to showStatus.
 * String arrays carry codes 1 to 5 and 7. Flag results carry codes 100 to 102.
 */
package SOLVANO;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.TestRecord;
import STAM.model.ZoneDef;

/**
 * Routes result messages to StatusBoardFrame by type code. Each handler returns true for the codes it
 * handles and false for any other code.
 */
public class StatusCallback extends ResultHandlerAdapter {

    public static final int MSG_SHOW_STATE = 1;
    public static final int MSG_SHOW_LIST = 2;
    public static final int MSG_SHOW_ITEM = 3;
    public static final int MSG_SHOW_DETAIL = 4;
    public static final int MSG_SHOW_EVENT = 5;
    /**
     * Code 6 is handled only in handleRecord, and the other display codes 1 to 7 only in
     * handleStrings.
     */
    public static final int MSG_SHOW_STATUS = 6;
    public static final int MSG_SHOW_ALERT = 7;
    public static final int MSG_REFRESH = 100;
    public static final int MSG_RELOAD = 101;
    /**
     * Private and used only by handleFlag, where it has the same effect as MSG_RELOAD.
     */
    private static final int MSG_RESET = 102;

    final StatusBoardFrame owner;

    public StatusCallback(StatusBoardFrame owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleRecord(int type, Row row) {
        boolean result = true;

        switch (type) {
            case MSG_SHOW_STATUS:
                owner.showStatus(row.getBytes());
                break;
            default:
                result = false;
        }

        return result;
    }

    @Override
    public boolean handleStrings(int type, String[] s) {
        boolean result = true;

        switch (type) {
            case MSG_SHOW_STATE:
                // Codes 1 and 2 wrap the string array in ZoneDef and TestRecord objects; the other
                // string codes pass the array unchanged.
                owner.showZone(new ZoneDef(s));
                break;
            case MSG_SHOW_LIST:
                owner.showTestRecord(new TestRecord(s));
                break;
            case MSG_SHOW_ITEM:
                owner.showItem(s);
                break;
            case MSG_SHOW_DETAIL:
                owner.showDetail(s);
                break;
            case MSG_SHOW_EVENT:
                owner.showEvent(s);
                break;
            case MSG_SHOW_ALERT:
                owner.showAlert(s);
                break;
            default:
                result = false;
        }

        return result;
    }

    @Override
    public boolean handleFlag(int type, boolean value) {
        boolean result = true;

        switch (type) {
            case MSG_REFRESH:
                owner.refreshStatus();
                break;
            case MSG_RELOAD:
                owner.reload();
                break;
            case MSG_RESET:
                owner.reload();
                break;
            default:
                result = false;
        }

        return result;
    }
}

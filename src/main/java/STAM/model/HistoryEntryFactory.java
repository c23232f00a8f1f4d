/*
 * Static builders for history entries tied to an event, signed with the login of the current
 * employee from AppContext, which must be available. Accepted entries use status 14 and finished
 * entries status 1, each with localized text. The message-only overloads default to status 1 and
 * an empty comment.
 */
package STAM.model;

import STAM.AppContext;
import STAM.Messages;
import Util.Calendar;

public class HistoryEntryFactory {
    /**
     * Not instantiable; use the static methods.
     */
    private HistoryEntryFactory() {
    }

    /**
     * User id is the master's event id, user name the current employee's login, date the moment
     * of creation. Priority is always -1.
     */
    public static HistoryEntry create(EventRecord master, int status, String message, String comments) {
        HistoryEntry historyEntry = new HistoryEntry();
        historyEntry.setUserId(master.getId());
        historyEntry.setUserName( AppContext.getCurrentEmployee().getLogin() );
        historyEntry.setDate( new Calendar() );
        historyEntry.setStatus(status);
        historyEntry.setText(message);
        historyEntry.setComment(comments);
        historyEntry.setPriority(-1);
        return historyEntry;
    }

    public static HistoryEntry createAccepted(EventRecord master) {
        // Because of the status-14 rule in HistoryEntry.equals, every accepted entry equals every
        // other accepted entry.
        return create(master, HistoryEntry.STATUS_14, Messages.getBundle().getString("Przyjete_przez_operatora"), "");
    }

    public static HistoryEntry createFinished(EventRecord master) {
        return create(master, HistoryEntry.STATUS_1, Messages.getBundle().getString("Zakonczenie_obslugi_zdarzenia"), "");
    }

    public static HistoryEntry create(EventRecord master, String message) {
        return create(master, message, "");
    }

    public static HistoryEntry create(EventRecord master, String message, String comment) {
        return create(master, HistoryEntry.STATUS_1, message, comment);
    }
}

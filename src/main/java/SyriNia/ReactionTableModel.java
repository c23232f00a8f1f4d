/*
 * Table model that lists HistoryEntry objects as read-only ReactionRow rows, skipping urgent ones.
 * Entries arrive as an Iterator, through the constructor or refresh. The six column names, classes
 * and editable flags line up by position with ReactionRow.getTableObject, with the key in column
 * 0.
 */
package SyriNia;

import STAM.model.HistoryEntry;
import Util.Table.ObjectTableModel;

import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.JTable;

class ReactionTableModel extends ObjectTableModel {

    final EntryTablePanel owner;

    public ReactionTableModel(EntryTablePanel owner) {
        this.owner = owner;
    }

    public ReactionTableModel(EntryTablePanel owner, Iterator items) {
        this.owner = owner;
        this.addReactions(items);
    }

    public void addReactions(Iterator objects) {
        while (objects.hasNext()) {
            HistoryEntry lr = (HistoryEntry) objects.next();
            // Urgent entries never get a row or a key. Each kept entry's key is one above
            // getLastPK(), e.g. 7 after a last key of 6.
            if (!lr.isUrgent()) {
                this.add(new ReactionRow(owner, this.getLastPK() + 1L, lr));
            }
        }
    }

    public void setCellEditors(JTable table) {
    }

    public void setCellRenderers(JTable table) {
    }

    public void setLanguage(JTable table) {
    }

    public boolean[] getColumnEditable() {
        return new boolean[]{false, false, false, false, false, false};
    }

    public int getColumnIndexPK() {
        return 0;
    }

    public String[] getColumnNames() {
        // Each heading is looked up by key in the resources/Bundle bundle for the default locale;
        // a missing key throws MissingResourceException.
        return new String[]{ResourceBundle.getBundle("resources/Bundle").getString("Lp"), ResourceBundle.getBundle("resources/Bundle").getString("Data"),
            ResourceBundle.getBundle("resources/Bundle").getString("Zwloka"), ResourceBundle.getBundle("resources/Bundle").getString("Uzytkownik"),
            ResourceBundle.getBundle("resources/Bundle").getString("Dzialanie"), ResourceBundle.getBundle("resources/Bundle").getString("Komentarz")};
    }

    public Class[] getColumnClasses() {
        return new Class[]{Long.class, String.class, String.class, String.class, String.class, String.class};
    }

    /**
     * The argument must be an Iterator of HistoryEntry; rows are appended, not replaced.
     */
    public void refresh(Object arg) {
        addReactions((Iterator) arg);
    }
}

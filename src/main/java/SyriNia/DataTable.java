package SyriNia;

import STAM.ResultHandler;
import STAM.RowStore;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
 * Table over a list of RowStore records. records holds all of them, and the model shows only those
 * passing the filter. A shown record holds its model row index, set through removeRow and read
 * back with getRowCount.
 */
public class DataTable extends JTable implements ResultHandler {

    private TypedTableModel model;
    private FilterableList2 records = new FilterableList2();
    /**
     * Starts null, so no record is shown until setFilterValues is called.
     */
    private Object[] filterValues;
    private FilterableList2 pendingChanges = new FilterableList2();
    private ResultHandler refreshTarget = null;
    private int refreshId = -1;
    private boolean suspended;
    /**
     * False makes every cell read-only, whatever the model's column flags say.
     */
    private boolean editable = true;
    // Kody obslugiwane przez handleFlag:
    public static final int FIRE_PENDING = 100;
    public static final int REFRESH_TABLE = 101;

    public DataTable(TypedTableModel m) {
        super();
        setModel(m);
        initTable();
    }

    public DataTable(String[] colNames, Class[] colsTypes, boolean[] colsEditable) {
        super();
        // The model starts with zero rows.
        setModel(new TypedTableModel(colNames, 0, colsTypes, colsEditable));
        initTable();
    }

    private void initTable() {
        model = (TypedTableModel) getModel();
        setModel(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        Set keyswtroke = new HashSet();

        // Tab is the only forward traversal key, so Tab moves focus out of the table instead of to
        // the next cell.
        keyswtroke.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        DataTable.this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keyswtroke);
        // Mapping Enter to an action name with no action stops the table's own Enter handling.
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(stroke, "null");
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return editable && super.isCellEditable(row, column);
    }

    public TypedTableModel getDataModel() {
        return model;
    }

    public void setDataModel(TypedTableModel m) {
        // The model field, used by the record methods and returned by getDataModel, follows the
        // Swing model.
        model = m;
        setModel(m);
    }

    /**
     * Zmienia model tabeli, czysci jego wiersze oraz liste rekordow.
     *
     * @param m
     */
    public void resetModel(TypedTableModel m) {
        model = m;
        setModel(model);
        model.clearRows();
        records.clear();
    }

    /**
     * Metoda robi to samo co resetModel, z wyjatkiem braku czyszczenia listy
     * rekordow.
     *
     * @param model
     */
    public void replaceModel(TypedTableModel model) {
        // Records keep their old row indexes until refreshTable rebuilds the rows from them.
        this.model = model;
        setModel(model);
        this.model.clearRows();
    }

    /**
     * Adds the record and shows it when it matches the filter.
     *
     * @param record
     */
    public void addRecord(RowStore record) {
        // The record is kept even when the filter hides it, so refreshTable can show it later.
        records.add(record);
        if (matchesFilter(record)) {
            insertRow(record);
        }
    }

    /**
     * Update an existing record to the arg value.
     */
    public void updateRecord(RowStore rec, int recordIdx) {

        // recordIdx is a model row index, not a position in records.
        if (recordIdx == -1 || rec == null) {
            return;
        }

        int index = findRecordIndex(recordIdx);
        records.set(index, rec);

        if (matchesFilter(rec)) {
            replaceRow(rec, recordIdx);
        } else {
            // A record that no longer matches stays in records but loses its row.
            deleteRow(recordIdx, index);
        }
    }

    /**
     * Remove the record from the data model.
     */
    public void removeRecordAt(int record) {

        int ind = findRecordIndex(record);
        // A row with no record, such as the blank row added while suspended, is removed from the
        // model only.
        if (record == -1 || ind == -1) {
            // Wiersz bez rekordu - usun go tylko z modelu
            if (record != -1 && ind == -1) {
                this.model.removeRow(record);
            }
            return;
        }

        records.remove(ind);
        deleteRow(record, ind);
    }

    public void deleteRecord(RowStore r) {
        int ind = indexOfRecord(r);
        // A record hidden by the filter has no row and is removed from the list only.
        if (ind != -1 && r.getRowCount() == -1) {
            records.remove(ind);
            return;
        }
        // Removes by the row index the record holds, not by its list position.
        removeRecordAt(r.getRowCount());
    }

    public void clearRecords() {
        int rowCount = this.model.getRowCount();
        // Removes the last row until the model is empty. Records hidden by the filter have no row
        // and stay in the list.
        while (rowCount != 0) {
            removeRecordAt(this.getRowCount() - 1);
            rowCount = this.model.getRowCount();
        }
        refreshTable();
    }

    /**
     * Insert a record into the data model.
     */
    private void insertRow(RowStore rec) {
        // The selection is saved by its values and restored after the insert. With nothing
        // selected, the first row gets selected.
        Object[] selectedRow = rowValuesOrNull(getSelectedRow());
        // New rows always go last, e.g. with 3 rows the record gets index 3.
        int index = model.getRowCount();

        if (rec == null) {
            model.insertRow(index, model.getDefaultRow());
        } else {
            Object[] row = rec.getRowData();
            // UWAGA: informacja o indeksie rekordu musi goscic w samym rekordzie
            // teraz.
            rec.removeRow(index);
            // A failed insert is only printed, and the record keeps the index it was given.
            try {
                this.model.insertRow(index, row);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        selectRowMatching(selectedRow);
    }

    /**
     * Replace the record in the data model.
     */
    private void replaceRow(RowStore rec, int index) {
        rec.removeRow(index);
        Object[] row = rec.getRowData();
        model.setRow(row, index);
        selectRowMatching(row);
    }

    /**
     * Usuwa wiersz z modelu, poprawia zaznaczenie i przesuwa indeksy
     * kolejnych rekordow.
     */
    private void deleteRow(int viewIdx, int index) {
        int sel = getSelectedRow();
        model.removeRow(viewIdx);

        int rowCount = getRowCount();
        // Keeps the same selected index, clamped to the new last row. With 5 rows and row 4
        // selected, row 3 ends up selected. An empty table gives -1, which selectRow ignores.
        if (sel >= rowCount) {
            sel = rowCount - 1;
        }

        selectRow(sel);
        RowStore r;
        // Steps every shown record at or after list position index down by one.
        for (int i = index; i < records.size(); i++) {
            r = (RowStore) records.get(i);
            if (r.getRowCount() >= 0) {
                r.removeRow(r.getRowCount() - 1);
            }
        }
    }

    private Object[] rowValuesOrNull(int row) {
        if (row == -1) {
            return null;
        } else {
            return getRowValues(row);
        }
    }

    public Object[] getRowValues(int row) {
        int cols = getColumnCount();
        Object[] result = new Object[cols];
        for (int i = 0; i < cols; i++) {
            // result[i] holds model column i, whatever order the columns are shown in. row is a
            // view row.
            result[i] = getValueAt(row, convertColumnIndexToView(i));
        }
        return result;
    }

    public Object[] getModelRowValues(int row) {
        // Reads the model's data vector directly, so row is a model index and the columns come in
        // model order.
        Vector vector = model.getDataVector().elementAt(row);
        Object[] values = new Object[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            values[i] = vector.get(i);
        }
        return values;

    }

    /**
     * Select a row where the specified column speciifed values are equal to
     * those in the data model.
     */
    public void selectRowMatching(Object[] row) {
        if (row != null) {
            // When no row has these values, findRowIndex gives -1 and the selection is left
            // unchanged.
            selectRow(findRowIndex(row));
        } //If no record selected, select first (if data model not empty)
        else if (getRowCount() > 0) {
            selectRow(0);
        }
    }

    /**
     * Select a blank dummy record.
     */
    public void selectEmptyRow() {
        // Matches the model's default row, e.g. the blank row added while suspended.
        selectRowMatching(model.getDefaultRow());
    }

    /**
     * Pobiera obiekt odowiadajacy selekcji.
     *
     * @return
     */
    public RowStore getSelectedRecord() {
        int row = getSelectedRow();
        RowStore rec = null;
        if (row >= 0) {
            // Records are matched by model index, hence the conversion. The blank row has no
            // record and gives null.
            int rowIndex = findRecordIndex(convertRowIndexToModel(row));
            if (rowIndex == -1) {
                rec = null;
            } else {
                rec = (RowStore) records.get(rowIndex);
            }
        }
        return rec;
    }

    public List getSelectedRecords() {
        List selectedRecords = new ArrayList();
        int[] selectedIndexs = getSelectedRows();
        for (int i = 0; i < selectedIndexs.length; i++) {
            // Rows without a record are skipped, so the list can be shorter than the selection.
            int index = findRecordIndex(convertRowIndexToModel(selectedIndexs[i]));
            if (index != -1) {
                RowStore rec = (RowStore) records.get(index);
                selectedRecords.add(rec);
            }
        }
        return selectedRecords;
    }

    public void selectRow(int row) {
        if (row >= 0) {
            setRowSelectionInterval(row, row);
        }
    }

    /**
     * Find the index of the row with the same column values.
     */
    private int findRowIndex(Object[] row) {


        int result = -1;

        int tableColumnCount = getColumnCount();
        int rowCount = getRowCount();

        Object[] dataRow;

        try {
            for (int i = 0; i < rowCount; i++) {
                dataRow = getRowValues(i);
                for (int j = 0; j < tableColumnCount; j++) {
                    // A column matches when the cell is the same object as row[j], equals it, or
                    // equals row[j].toString(). On a mismatch, j is set past the end to leave the
                    // inner loop.
                    if (row[j] == dataRow[j] || (row[j] != null && (row[j].equals(dataRow[j])
                            || row[j].toString().equals(dataRow[j])))) {
                        if (j == tableColumnCount - 1) {
                            result = i;
                            // The exception leaves both loops at the first fully matching row. Any
                            // other exception, e.g. a row shorter than the column count, also ends
                            // the search.
                            throw new Exception("Serching object finished");
                        }
                    } else {
                        j = tableColumnCount;

                    }
                }
            }
        } catch (Exception e) {
        }


        return result;
    }

    /**
     * Find the index of the record with the specified model index
     */
    private int findRecordIndex(int record) {
        int recordCount = records.size();
        int result = -1;
        RowStore rec;
        for (int i = 0; i < recordCount; i++) {
            rec = (RowStore) records.get(i);
            // The first record whose getRowCount() equals the model index wins. The result is -1
            // when there is none.
            if (rec.getRowCount() == record) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Find the position of the record in the records list.
     */
    private int indexOfRecord(RowStore rec) {
        return records.indexOf(rec);
    }

    /**
     * Check if the specified record matches the current filter.
     */
    private boolean matchesFilter(RowStore rec) {
        // null shows nothing. An empty array shows every record. Otherwise the record's
        // addRow(filterValues) decides.
        boolean result = false;
        if (filterValues != null) {
            if (filterValues.length == 0) {
                result = true;
            } else {
                result = rec.addRow(filterValues);
            }
        }
        return result;
    }

    public Object[] getFilterValues() {
        return filterValues;
    }

    public void setFilterValues(Object[] filterValues) {
        this.filterValues = filterValues;
    }

    /**
     * Refresh the data model, from the local records data store.
     */
    public void refreshTable() {
        // Taken before the rows are cleared, because the lookup needs the current rows.
        RowStore selectedRecord = getSelectedRecord();

        model.clearRows();

        // indexacja na nowo
        resetRecordIndexes();

        int recordCount = records.size();
        if (isSuspended()) {
            // The blank row comes first, at model row 0, with no record behind it.
            insertRow((RowStore) null);
        }
        for (int i = 0; i < recordCount; i++) {
            RowStore record = (RowStore) records.get(i);
            if (matchesFilter(record)) {
                insertRow(record);
            }
        }

        if (getRowCount() > 0) {
            if (selectedRecord == null) {
                selectRow(0);
            } else {
                // Restores the selection by the old record's values. If that record is now
                // filtered out, nothing matches.
                selectRowMatching(selectedRecord.getRowData());
            }
        }
        reportMissingRefresh();
    }

    /**
     * Kasuje indeksy wierszy wszystkich rekordow.
     */
    private void resetRecordIndexes() {
        int recordCount = records.size();
        for (int i = 0; i < recordCount; i++) {
            RowStore rec = (RowStore) records.get(i);
            // -1 matches no model row, so records left hidden by the filter are never found by
            // findRecordIndex.
            rec.removeRow(-1);
        }
    }

    /**
     * Jesli ustawione, refreshTable() wstawia pusty wiersz przed rekordami.
     *
     * @return
     */
    public boolean isSuspended() {
        return suspended;
    }

    /**
     * Set the table suspended status (see isSuspended())
     *
     * @param suspended
     */
    public void setSuspended(boolean suspended) {
        // Takes effect on the next refreshTable.
        this.suspended = suspended;
    }

    /**
     * Queues a pair of records to be applied by flushChanges().
     */
    public void queueChange(RowStore oldValue, RowStore newValue) {
        System.out.println("prepare " + oldValue + "  " + newValue);
        // The entry holds the old value first, then the new one.
        Object[] entry = new RowStore[]{oldValue, newValue};
        getPendingChanges().add(entry);
    }

    /**
     * Applies the queued changes in order.
     *
     * @param commitPending
     */
    public void flushChanges(boolean commitPending) {
        while (getPendingChanges().size() > 0) {
            Object[] entry = (Object[]) getPendingChanges().get(0);
            // Entries run oldest first and are removed only after applying. With commitPending
            // true the queue is simply emptied.
            applyChange((RowStore) entry[0], (RowStore) entry[1], commitPending);
            getPendingChanges().remove(0);
        }
        reportMissingRefresh();
    }

    /**
     * Aplikuje pojedyncza zmiane w tabeli; przy commitPending nic nie robi.
     *
     * @param oldValue
     * @param newValue
     * @param commitPending
     */
    private void applyChange(RowStore oldValue, RowStore newValue, boolean commitPending) {
        System.out.println("fire  " + oldValue + "  " + newValue + "    " + commitPending);

        // Only ArrayIndexOutOfBoundsException is swallowed. Any other exception reaches
        // flushChanges and leaves the entry queued.
        try {
            if (!commitPending) {
                // Each pair moves the table toward oldValue. With only new, its row is removed.
                // With only old, old is added. With both, new's row is replaced by old. With
                // neither, all records are cleared.
                if (oldValue == null && newValue != null) {
                    int index = indexOfRecord(newValue);
                    deleteRecord((RowStore) this.records.get(index));
                } else if (newValue == null && oldValue != null) {
                    addRecord(oldValue);
                } else if (newValue != null && oldValue != null) {
                    int index = indexOfRecord(newValue);
                    updateRecord(oldValue, ((RowStore) this.records.get(index)).getRowCount());
                } else {
                    clearRecords();
                }
            }


        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Shows an error when the refresh target did not handle the refresh code.
     */
    private void reportMissingRefresh() {
        // After every refresh and flush, refreshTarget gets refreshId with flag false. A false
        // answer shows an error message. The default id -1 skips the check.
        if (refreshTarget != null && refreshId != -1
                && !refreshTarget.handleFlag(refreshId, false)) {
            Messages.showMessage(null, "Błąd", String.format("Brak metody refresh: %d w %s\n", refreshId, refreshTarget.toString()), 10);
        }
    }

    public RowStore getRecord(int i) {
        RowStore r;
        // Positions out of range give null.
        if ((i >= 0) && (i < records.size())) {
            r = (RowStore) records.get(i);
        } else {
            r = null;
        }
        return r;
    }

    public int getRecordCount() {
        return records.size();
    }

    public void setRefreshTarget(ResultHandler target, int id) {
        refreshTarget = target;
        refreshId = id;
    }

    public FilterableList2 getRecords() {
        return records;
    }

    public void setRecords(FilterableList2 records) {
        // The rows already shown stay until refreshTable rebuilds them.
        this.records = records;
    }

    public void setColumnWidth(int columnId, int width) {
        TableColumn column = this.getColumnModel().getColumn(columnId);
        column.setPreferredWidth(width);
    }

    public void printColumnWidths() {

        for (int i = 0; i < this.getColumnCount(); i++) {
            int width = this.getColumnModel().getColumn(i).getWidth();
            System.out.println("Kolumna :" + i + "    szerokosc:" + width);
        }
    }

    public FilterableList2 getPendingChanges() {
        return pendingChanges;
    }

    public void setPendingChanges(FilterableList2 pendingChanges) {
        this.pendingChanges = pendingChanges;
    }

    @Override
    public boolean handleObjects(int code, Object[] args) {
        // No codes are handled, so callers always get false.
        switch (code) {

            default:
                return false;
        }
    }

    @Override
    public boolean handleStrings(int code, String[] args) {
        switch (code) {

            default:
                return false;
        }
    }

    @Override
    public boolean handleBytes(int code, byte[] args, Object auxData) {
        switch (code) {

            default:
                return false;
        }
    }

    @Override
    public boolean handleVector(int code, Vector v) {
        switch (code) {

            default:
                return false;
        }
    }

    @Override
    public boolean handleFlag(int code, boolean flag) {
        switch (code) {
            case FIRE_PENDING:
                // flag becomes commitPending, so true empties the queue without changing the
                // table.
                flushChanges(flag);
                return true;
            case REFRESH_TABLE:
                refreshTable();
                return true;
            default:
                return false;
        }
    }
}

/*
 * Contract for a table-like store that names columns, adds and removes rows and counts them.
 */
package STAM;

public interface RowStore {

    public abstract String getColumnName(int columnIndex);

    public Object[] getRowData();

    public boolean addRow(Object[] rowdata);

    public void removeRow(int row);

    public int getRowCount();

    @Override
    public boolean equals(Object test);
}

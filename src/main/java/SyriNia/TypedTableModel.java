package SyriNia;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose column classes and editable columns are fixed when it is made.
 */
public class TypedTableModel extends DefaultTableModel {
    private final Class[] columnClasses;
    private final boolean[] editable;

    public TypedTableModel(String[] columnNames, int rowCount, Class[] columnClasses, boolean[] editable) {
        super(columnNames, rowCount);
        this.columnClasses = columnClasses;
        this.editable = editable;
    }

    @Override
    public Class getColumnClass(int column) {
        return columnClasses[column];
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return editable[column];
    }

    public void clearRows() {
        setRowCount(0);
    }

    /**
     * A blank row: false in Boolean columns, empty text in the others.
     */
    public Object[] getDefaultRow() {
        Object[] row = new Object[getColumnCount()];
        for (int i = 0; i < row.length; i++) {
            row[i] = columnClasses[i] == Boolean.class ? (Object) Boolean.FALSE : "";
        }
        return row;
    }

    /**
     * Replaces the values of the row at index.
     */
    public void setRow(Object[] row, int index) {
        for (int i = 0; i < row.length; i++) {
            setValueAt(row[i], index, i);
        }
    }
}

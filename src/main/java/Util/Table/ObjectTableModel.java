package Util.Table;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Table model of TableObjects. Each row holds its object's primary key in column
 * getColumnIndexPK(), and map finds the object by that key. update() hands every cell back to
 * its row object (updateField).
 */
public abstract class ObjectTableModel extends DefaultTableModel {

	protected Map map = new HashMap();
	private Class[] columnClasses;
	private boolean[] columnEditable;

	protected ObjectTableModel() {
		setColumnNames(getColumnNames());
		setColumnClasses(getColumnClasses());
		setColumnEditable(getColumnEditable());
	}

	public abstract String[] getColumnNames();

	public abstract Class[] getColumnClasses();

	public abstract boolean[] getColumnEditable();

	public abstract int getColumnIndexPK();

	public void setColumnNames(String[] names) {
		setColumnIdentifiers(names);
	}

	public void setColumnClasses(Class[] classes) {
		columnClasses = classes;
	}

	public void setColumnEditable(boolean[] editable) {
		columnEditable = editable;
	}

	@Override
	public Class getColumnClass(int column) {
		return columnClasses[column];
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return columnEditable[column];
	}

	public void add(TableObject object) {
		map.put(object.getPrimaryKey(), object);
		addRow(object.getTableObject());
	}

	public void remove(TableObject object) {
		removeRow(indexOf(object.getPrimaryKey()));
		map.remove(object.getPrimaryKey());
	}

	/** Puts the new object, key and values, in the row of the old one. */
	public void update(TableObject old, TableObject object) {
		int row = indexOf(old.getPrimaryKey());
		map.remove(old.getPrimaryKey());
		map.put(object.getPrimaryKey(), object);
		Object[] values = object.getTableObject();
		for (int column = 0; column < values.length; column++) {
			setValueAt(values[column], row, column);
		}
	}

	public void update() {
		for (int row = 0; row < getRowCount(); row++) {
			TableObject object = getEntity(getPrimaryKey(row));
			for (int column = 0; column < getColumnCount(); column++) {
				object.updateField(column, getValueAt(row, column));
			}
		}
	}

	public TableObject getEntity(long primaryKey) {
		return (TableObject) map.get(primaryKey);
	}

	public long getPrimaryKey(int row) {
		return ((Number) getValueAt(row, getColumnIndexPK())).longValue();
	}

	/** The key of the last row, 0 when there is none. */
	public long getLastPK() {
		return getRowCount() == 0 ? 0 : getPrimaryKey(getRowCount() - 1);
	}

	/** The object of the table's selected row, or null. */
	public TableObject getSelectedObject(JTable table) {
		int row = table.getSelectedRow();
		return row < 0 ? null : getEntity(getPrimaryKey(table.convertRowIndexToModel(row)));
	}

	private int indexOf(long primaryKey) {
		for (int row = 0; row < getRowCount(); row++) {
			if (getPrimaryKey(row) == primaryKey) {
				return row;
			}
		}
		return -1;
	}
}

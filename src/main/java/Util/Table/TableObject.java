package Util.Table;

/**
 * One row of an ObjectTableModel: its values, the primary key among them, and the way an edited
 * cell is taken back.
 */
public abstract class TableObject {

	protected long primaryKey;

	protected TableObject() {
	}

	public long getPrimaryKey() {
		return primaryKey;
	}

	public abstract Object[] getTableObject();

	public abstract void updateField(int column, Object value);
}

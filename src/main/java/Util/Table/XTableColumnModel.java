package Util.Table;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model that can hide a column: the column leaves the view, its data stays in the model.
 */
public class XTableColumnModel extends DefaultTableColumnModel {

	public void setColumnVisible(TableColumn column, boolean visible) {
		if (visible) {
			addColumn(column);
		} else {
			removeColumn(column);
		}
	}
}

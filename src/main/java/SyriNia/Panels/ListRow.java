/*
 * One table row that pairs an integer key with an editable text label, shown as the columns index
 * and description.
 */
package SyriNia.Panels;

import Util.Table.TableObject;

class ListRow extends TableObject {

  final ConnectionConfigPanel owner;
  String label;
  private static final int INDEX_COLUMN = 0;
  private static final int DESCRIPTION_COLUMN = 1;

  public ListRow(ConnectionConfigPanel owner,int id, String x) {
    super();
    this.owner = owner;
    primaryKey = id;
    label = x;
  }

  public Object[] getTableObject() {
    return(new Object[] {primaryKey, label});
  }

  public void updateField(int col, Object value) {
    switch (col) {
      case DESCRIPTION_COLUMN :
        // Equal text is skipped, so committing an unchanged value does not mark the owner's table
        // dirty; edits to column 0 fall through and are ignored.
        if (!label.equals(value)) {
          label = (String) value;
          owner.setTableDirty(true);
        }
        break;
    }
  }

}

/*
 * Two-column table model that lists the labels of an ActionLabels source as ListRow objects, each
 * keyed by its position, with only the description column editable. The constructor fills the rows
 * first and then attaches a TableUpdateListener, so each later model change calls update().
 */
package SyriNia.Panels;

import STAM.ActionLabels;

import Util.Table.ObjectTableModel;

import java.util.ResourceBundle;

import javax.swing.JTable;

class RowTableModel extends ObjectTableModel {

  final ConnectionConfigPanel owner;

  public RowTableModel(ConnectionConfigPanel p1, ActionLabels labels) {
    super();
    owner    = p1;
    setItems(labels);
    addTableModelListener(new TableUpdateListener(this,p1));
  }

  public void setItems(ActionLabels aList) {
    ListRow row;
    for (int i=0; i < aList.getActionCount(); i++) {
      row = new ListRow(owner,i,aList.getAction(i));
      add(row);
    }
  }

  public void setCellEditors(JTable table) { }
  public void setCellRenderers(JTable table) { }
  public void setLanguage(JTable table) { }
  
  public boolean[] getColumnEditable() {
    return(new boolean[] {false,true});
  }
  
  public int getColumnIndexPK() {
    return 0;
  }
  
  public String[] getColumnNames() {
    ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
    return(new String[] {bundle.getString("Lp"), bundle.getString("Dzialanie")});
  }

  public Class[] getColumnClasses() {
    return(new Class[] {Long.class, String.class});
  }

  public void refresh(Object p1) {
    // Both the rows and the inherited map are emptied before setItems runs, so a refresh replaces
    // the earlier rows instead of appending to them.
    setRowCount(0);
    map.clear();
    setItems((ActionLabels)p1);
  }

}

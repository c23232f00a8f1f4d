/*
 * Swing table that shows a SettingsModel in three columns, with single selection, a fixed row
 * height and non-reorderable columns. loadSettings builds a new table model, installs the label
 * and value renderers and the value-column editor, then hides the key column.
 */
package Java.settings;

import Util.Table.XTableColumnModel;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class SettingsTable extends JTable {

    /**
     * Shared by all tables; SettingRow reads and increments it for every row it creates.
     */
    static int nextPrimaryKey = 0;

    public SettingsTable() {
        this(new SettingsModel());
    }

    public SettingsTable(SettingsModel settings) {
        super();
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setVisible(true);
        setColumnModel(new XTableColumnModel());
        setRowHeight(23);
        loadSettings(settings);
    }

    public void loadSettings(SettingsModel settings) {
        SettingsTableModel model = new SettingsTableModel(this, settings);
        setModel(model);
        model.setCellRenderers(this);
        model.setCellEditors(this);
        XTableColumnModel columnModel = (XTableColumnModel) getColumnModel();
        columnModel.setColumnVisible(columnModel.getColumn(0), false);
    }
}

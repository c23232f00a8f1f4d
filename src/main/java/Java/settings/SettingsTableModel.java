/*
 * Table model holding one SettingRow per setting, with key, label and value columns, where only
 * the value column is marked editable. Asking whether a value cell is editable has a side effect.
 * For a setting that names an editor class, it builds that plugin, shows it in an option dialog
 * and returns false, so the table never opens an in-cell editor for it.
 */
package Java.settings;

import SOLVANO.OptionDialog;
import SOLVANO.DialogManager;
import SOLVANO.OptionPaneModel;

import Util.Table.ObjectTableModel;

import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

class SettingsTableModel extends ObjectTableModel {

    final SettingsTable table;

    public SettingsTableModel(SettingsTable table, SettingsModel settings) {
        super();
        this.table = table;
        loadSettings(settings);
    }

    public void loadSettings(SettingsModel settings) {
        // Rows follow the order of the model's list, header rows included.
        for (int i = 0; i < settings.getSettings().size(); i++) {
            add(new SettingRow(table, (Setting) settings.getSettings().get(i)));
        }
    }

    public void setCellEditors(JTable table) {
        table.getColumnModel().getColumn(2).setCellEditor(new FieldCellEditor());
    }

    public void setCellRenderers(JTable table) {
        table.getColumnModel().getColumn(1).setCellRenderer(new LabelCellRenderer());
        table.getColumnModel().getColumn(2).setCellRenderer(new ComponentCellRenderer());
    }

    public void setLanguage(JTable table) {
    }

    public boolean[] getColumnEditable() {
        return new boolean[]{false, false, true};
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A row is checked only when the base class allows the cell; header rows are then excluded
        // by their null name.
        boolean result = super.isCellEditable(rowIndex, columnIndex);

        if (result) {
            Setting setting = ((SettingRow) getEntity(getPrimaryKey(rowIndex))).setting;
            result = (setting.name != null);

            // settings with their own editor class are edited in a dialog, not in the cell
            if (result && setting.getEditorClass() != null) {
                result = false;

                try {
                    // newInstance needs an accessible no-argument constructor; instantiation
                    // failures are logged and the cell simply stays uneditable.
                    EditorPlugin editor = (EditorPlugin) setting.getEditorClass().newInstance();
                    OptionDialog dialog = new OptionDialog(editor.getComponent(), setting.label);
                    dialog.setOwnerWindow(SwingUtilities.getWindowAncestor(table));
                    // The plugin's component fires "valid" property changes, which
                    // ValidityListener passes on to the dialog's setValid.
                    editor.getComponent().addPropertyChangeListener(new ValidityListener(this, dialog));
                    editor.start2();

                    Object exitCode = DialogManager.getInstance().showDialog((OptionPaneModel) dialog);

                    // Exit codes are compared by reference; any exit code other than these two
                    // calls neither accept nor cancel.
                    if (exitCode == OptionDialog.OK_OPTION) {
                        editor.accept();
                    } else if (exitCode == OptionDialog.CANCEL_OPTION) {
                        editor.cancel();
                    }
                } catch (InstantiationException ex) {
                    Logger.getLogger(SettingsTable.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(SettingsTable.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return result;
    }

    public int getColumnIndexPK() {
        return 0;
    }

    public String[] getColumnNames() {
         ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        // Only the key column has a localized header; the label and value columns show a blank.
        return new String[]{bundle.getString("Lp"), " ", " "};
    }

    public Class[] getColumnClasses() {
        return new Class[]{Long.class, Setting.class, Setting.class};
    }

    public void refresh(Object obj) {
        loadSettings((SettingsModel) obj);
    }
}

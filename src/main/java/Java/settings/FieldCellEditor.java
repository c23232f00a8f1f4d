/*
 * Cell editor for the value column. Each edit asks the row's setting for a fresh editor component;
 * when editing stops, the editor's apply stores the input in the setting and returns it as the
 * cell value.
 */
package Java.settings;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

class FieldCellEditor extends AbstractCellEditor implements TableCellEditor {

    private FieldEditor editor;
    private Setting setting;

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        setting = (Setting) value;
        editor = setting.getEditor();

        return editor.getComponent();
    }

    @Override
    public Object getCellEditorValue() {
        return editor.apply();
    }
}

/*
 * Renders the value column of the settings table. Group header rows (settings with a null name)
 * become a plain light-gray label. Every other row shows a fresh component from the setting's own
 * editor, recolored for selection.
 */
package Java.settings;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class ComponentCellRenderer implements TableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Setting setting = (Setting) value;
        JComponent c;

        if (setting.name == null) {
            c = new JLabel();
            c.setOpaque(true);
            c.setBackground(Color.LIGHT_GRAY);
        } else {
            // A new editor is built on every paint, so the cell always reflects the setting's
            // current default value.
            c = setting.getEditor().getComponent();
        }

        if (isSelected) {
            c.setBackground(table.getSelectionBackground());
            c.setForeground(table.getSelectionForeground());
        } else {
            if (setting.name != null) {
                c.setBackground(table.getBackground());
                c.setForeground(table.getForeground());
            }
        }

        return c;
    }
}

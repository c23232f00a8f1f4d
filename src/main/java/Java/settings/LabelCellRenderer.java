/*
 * Renders the label column. Each call makes a new opaque label with the setting's label text:
 * light gray for group header rows (null name), table colors otherwise, and selection colors
 * overriding both.
 */
package Java.settings;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class LabelCellRenderer implements TableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Setting setting = (Setting) value;
        JLabel label = new JLabel(setting.label);
        label.setOpaque(true);

        if (setting.name == null) {
            label.setBackground(Color.LIGHT_GRAY);
        }
        // Unselected header rows keep the light gray, because the table colors are applied only to
        // named settings.
        if (isSelected) {
            label.setBackground(table.getSelectionBackground());
            label.setForeground(table.getSelectionForeground());
        } else {
            if (setting.name != null) {
                label.setBackground(table.getBackground());
                label.setForeground(table.getForeground());
            }
        }

        return label;
    }
}

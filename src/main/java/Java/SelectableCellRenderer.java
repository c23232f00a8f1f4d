/*
 * Draws each SelectableList row, highlighting it by the ListItem's own checked flag rather than by
 * the list's selection. The list's selection and a drop onto the row only choose which focus
 * border is shown.
 */
package Java;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

class SelectableCellRenderer extends DefaultListCellRenderer {
    private final Border emptyBorder = new EmptyBorder(1, 1, 1, 1);    

    final SelectableList list;

    SelectableCellRenderer(SelectableList _list) {
        super();
        list = _list;
    }

    /**
     * This method finds the image and text corresponding to the selected value
     * and returns the label, set up to display the text and image.
     */
    @Override
    public Component getListCellRendererComponent(
        JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus) { 

        // Here list is the JList parameter, which hides the field of the same name.
        setComponentOrientation(list.getComponentOrientation());

        Color bg = null;
        Color fg = null;

        // A drop onto this row, not an insert between rows, counts as selected, which only affects
        // the focus border chosen below.
        JList.DropLocation dropLocation = list.getDropLocation();
        if (dropLocation != null
            && !dropLocation.isInsert()
            && dropLocation.getIndex() == index) {

            isSelected = true;
        }	

        // Use my own method of determining whether an item is selected.
        setBackground(list.getBackground());
        setForeground(list.getForeground());

        // The cast requires every model element to be a ListItem; bg is still null here, so
        // checked rows always take the list's selection colors.
        if (((ListItem)value).isSelected())
        {
            if (bg == null) {                
                bg = list.getSelectionBackground();
            }
            setBackground(bg);
            setForeground(list.getSelectionForeground());
        }    

        // ListItem is not an Icon, so rows take the text branch and show the wrapped value's
        // toString.
        if (value instanceof Icon) {
            setIcon((Icon)value);
            setText("");
        } else {
            setIcon(null);
            setText((value == null) ? "" : value.toString());
        }

        setEnabled(list.isEnabled());
        setFont(list.getFont());

        Border border = null;
        if (cellHasFocus) {
            if (isSelected) {
                border = UIManager.getBorder(
                    "List.focusSelectedCellHighlightBorder");
            }
            if (border == null) {
                border = UIManager.getBorder("List.focusCellHighlightBorder");
            }
        } else {
            border = getCellBorder();
        }
        setBorder(border);

        return this;
    }

    /**
     * Uses a one-pixel empty border when a security manager is installed, otherwise the inherited
     * noFocusBorder.
     */
    private Border getCellBorder() {
        if (System.getSecurityManager()!=null) {
            return emptyBorder;
        } else {
            return noFocusBorder;
        }
    }

}

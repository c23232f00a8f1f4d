/*
 * A JTable holding column widths and a sized flag that its TableResizeListener reads to apply the
 * widths once, at the first visible size.
 */
package Java;

import javax.swing.JTable;

public class AutoSizeTable extends JTable {
    boolean sized;
    int[] columnWidths;
    
    public AutoSizeTable()
    {
        sized = false;
        columnWidths = new int[0];
        super.addComponentListener(new TableResizeListener(this));
    }

    public int[] getColumnWidths() {
        return columnWidths;
    }

    public void setColumnWidths(int[] columnWidths) {
        this.columnWidths = columnWidths;
    }
}

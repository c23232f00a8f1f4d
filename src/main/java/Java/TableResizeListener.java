/*
 * Hands an AutoSizeTable's stored column widths to a new ColumnWidthFitter on the first resize
 * where the table has positive width and height.
 */
package Java;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class TableResizeListener extends ComponentAdapter {
    final AutoSizeTable table;
    TableResizeListener(AutoSizeTable _table) {
        super();
        table = _table;
    }
    
    @Override
    public void componentResized(ComponentEvent e) {
        super.componentResized(e);
        // Apply the column widths once, on the first resize to a visible size.
        if ((table.sized == false) && (table.getWidth() > 0) && (table.getHeight() > 0 )) {
            ColumnWidthFitter fitter = new ColumnWidthFitter(table);
            fitter.setColumnWidths(table.columnWidths);
            // Setting sized keeps later resizes from creating another fitter.
            table.sized = true;
        }
    }
}

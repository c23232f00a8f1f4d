package Java;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Sets a table's column widths: to fit their contents, or to given widths.
 */
public class ColumnWidthFitter {
    private final JTable table;

    public ColumnWidthFitter(JTable table) {
        this.table = table;
    }

    /**
     * Each column gets the width of its widest cell or header.
     */
    public void startFitting() {
        TableColumnModel columns = table.getColumnModel();
        for (int c = 0; c < columns.getColumnCount(); c++) {
            TableColumn column = columns.getColumn(c);
            TableCellRenderer header = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
                    : table.getTableHeader().getDefaultRenderer();
            Component label = header.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, c);
            int width = label.getPreferredSize().width;
            for (int r = 0; r < table.getRowCount(); r++) {
                Component cell = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
                width = Math.max(width, cell.getPreferredSize().width);
            }
            column.setPreferredWidth(width + table.getIntercellSpacing().width + 4);
        }
    }

    /**
     * Widths in pixels, in column order; a column given -1 takes the width the others leave of the
     * table, or of the view of its scroll pane, e.g. {50, -1} in 300 pixels gives 50 and 250.
     */
    public void setColumnWidths(int[] widths) {
        int rest = (table.getParent() instanceof JViewport ? table.getParent() : table).getWidth();
        for (int w : widths) {
            if (w >= 0) {
                rest -= w;
            }
        }
        TableColumnModel columns = table.getColumnModel();
        for (int c = 0; c < widths.length && c < columns.getColumnCount(); c++) {
            columns.getColumn(c).setPreferredWidth(widths[c] < 0 ? Math.max(rest, 0) : widths[c]);
        }
    }
}

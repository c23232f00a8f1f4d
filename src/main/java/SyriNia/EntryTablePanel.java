/*
 * Shows the reactions of one EventRecord in a table. ReactionChangeListener keeps the panel
 * subscribed to property changes on the current source. A popup menu, shared by the table and its
 * scroll pane, offers a details dialog for the selected row and a column-width fit.
 * Double-clicking the table also fits the widths.
 */
package SyriNia;

import Java.AutoSizeTable;
import Java.ColumnWidthFitter;
import STAM.model.EventRecord;
import STAM.model.HistoryEntry;
import SyriNia.Panels.EventDetailsPanel;
import SOLVANO.DialogManager;
import SOLVANO.OptionDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.table.DefaultTableModel;

public class EntryTablePanel extends JPanel {

    private EventRecord dataSource;
    /**
     * Created once and moved between sources by setSource, so the same instance can be removed
     * from the old source.
     */
    private ReactionChangeListener propertyListener = new ReactionChangeListener(this);
    private JMenuItem fitWidthItem;
    private JMenuItem detailsItem;
    private JPopupMenu popupMenu;
    private JScrollPane scrollPane;
    private JTable table;

    public EntryTablePanel() {
        initComponents();
        table.getTableHeader().setReorderingAllowed(false);
        // Automatic column creation is turned off in initComponents, so the columns have to be
        // built here from the reaction model before their widths are set.
        table.setModel(new ReactionTableModel(this));
        table.createDefaultColumnsFromModel();
        ((AutoSizeTable) table).setColumnWidths(new int[]{50, 120, 50, 120, -1, 200});
    }

    public void setSource(EventRecord source) {
        // The listener is detached from the previous source first, so only the current source
        // keeps notifying this panel.
        if (dataSource != null) {
            dataSource.removePropertyChangeListener(propertyListener);
        }

        dataSource = source;
        if (source == null) {
            // A null source leaves an empty table rather than the previous rows.
            setItems((List) null);
        } else {
            source.addPropertyChangeListener(propertyListener);
            setItems(source.getReactions());
        }
    }

    void setItems(List list) {
        if (list == null) {
            list = new ArrayList();
        }
        // Each call installs a fresh model. Because automatic column creation is off, JTable keeps
        // the existing columns and their widths.
        table.setModel(new ReactionTableModel(this, list.iterator()));
    }

    public void addItem(HistoryEntry entry) {
        ReactionTableModel model = (ReactionTableModel) table.getModel();
        // The new row's key is one past the model's last key, e.g. last key 7 gives 8. This relies
        // on the table holding a ReactionTableModel, which the constructor guarantees.
        model.add(new ReactionRow(this, model.getLastPK() + 1L, entry));
    }

    private void initComponents() {

        popupMenu = new JPopupMenu();
        detailsItem = new JMenuItem();
        fitWidthItem = new JMenuItem();
        scrollPane = new JScrollPane();
        table = new AutoSizeTable();

        popupMenu.addPopupMenuListener(new PopupMenuHandler(this));

        ResourceBundle resources = ResourceBundle.getBundle("resources/Bundle");

        detailsItem.setText(resources.getString("Szczegoly"));
        detailsItem.addActionListener(new DetailsActionListener(this));
        popupMenu.add(detailsItem);

        fitWidthItem.setText(resources.getString("Dopasuj_szerokosc_kolumn"));
        fitWidthItem.addActionListener(new FitColumnsActionListener(this));
        popupMenu.add(fitWidthItem);

        setLayout(new BorderLayout());

        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // The scroll pane gets the same menu, so it also opens over the empty viewport area below
        // the rows.
        scrollPane.setComponentPopupMenu(popupMenu);

        // Must stay off so that the later model swaps in setItems do not rebuild the columns and
        // lose their widths.
        table.setAutoCreateColumnsFromModel(false);
        table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{}));
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setComponentPopupMenu(popupMenu);
        table.addMouseListener(new TableMouseListener(this));
        scrollPane.setViewportView(table);

        add(scrollPane, "Center");
    }

    void handleMouseEvent(MouseEvent e) {
        // Only a double click starts fitting. Single clicks are left to the table's own selection
        // handling.
        if (e.getClickCount() == 2) {
            new ColumnWidthFitter(table).startFitting();
        }
    }

    void handleActionEvent(ActionEvent e) {
        new ColumnWidthFitter(table).startFitting();
    }

    void handlePopupEvent(PopupMenuEvent evt) {
    }

    final void showDetails(ActionEvent e) {
        // Uses the row the model reports as selected in the table.
        ReactionRow selection = (ReactionRow) ((ReactionTableModel) table.getModel()).getSelectedObject(table);

        ResourceBundle resources = ResourceBundle.getBundle("resources/Bundle");
        String title = resources.getString("Szczegoly");
        OptionDialog dialog = new OptionDialog(new EventDetailsPanel(selection.reaction), title, true,
                new Object[]{OptionDialog.OK_OPTION}, OptionDialog.OK_OPTION, 128, null);
        dialog.setOwnerWindow(SwingUtilities.getWindowAncestor(this));
        DialogManager.getInstance().createDialog(dialog).setVisible(true);
    }
}

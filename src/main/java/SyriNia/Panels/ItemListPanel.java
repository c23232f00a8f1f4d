/*
 * Lists encrypted station files in a single-selection list, each wrapped in a ListItem that
 * supplies its label. Whether anything is selected is reported through a "valid" property change
 * once the selection stops adjusting.
 */
package SyriNia.Panels;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

import STAM.model.EncryptedFile;

public class ItemListPanel extends JPanel
{
    public ItemListPanel(ArrayList files)
    {
        initComponents();
        DefaultListModel model = new DefaultListModel();
        for (EncryptedFile file : (ArrayList<EncryptedFile>)files)
        {
            model.addElement(new ListItem(file));
        }
        itemList.setModel(model);
    }

    /**
     * Precondition: something must be selected, since getSelectedValue returns null with no
     * selection and the field access then throws; a "valid" event of true signals it is safe.
     */
    public EncryptedFile getSelectedItem()
    {
        ListItem item = itemList.getSelectedValue();
        return item.item;
    }

    private void initComponents() {

        scrollPane = new JScrollPane();
        itemList = new JList<ListItem>();

        setLayout(new BorderLayout());

        itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itemList.addListSelectionListener(new ItemListSelectionListener(this));

        scrollPane.setViewportView(itemList);

        add(scrollPane, BorderLayout.CENTER);
    }

    final void onSelectionChanged(ListSelectionEvent evt)
    {
        // Intermediate events while the selection is still adjusting are skipped, so listeners get
        // one event per settled selection; index -1 means nothing is selected.
        if(!evt.getValueIsAdjusting())
            firePropertyChange("valid", null, itemList.getSelectedIndex() != -1);
    }
private JList<ListItem> itemList;
private JScrollPane scrollPane;
}

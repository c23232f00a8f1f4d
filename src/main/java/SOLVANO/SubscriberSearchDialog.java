/*
 * Modal subscriber picker with a live text filter. Each key release in the filter field starts a
 * new ReportWorker search for the field's text, first interrupting a previous one that is still
 * running. Workers report through a shared SearchResultListener, which toggles the busy indicator
 * and rebuilds the list with ComboItem entries holding Subscriber objects. Apply and Cancel record
 * a result code and dispose the window, and callers then read the selection through
 * getSelectedSubscriber or getSelectedSubscribers.
 */
package SOLVANO;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import STAM.Messages;
import STAM.ComboItem;
import STAM.ReportWorker;
import STAM.model.Subscriber;
import SyriNia.BusyIconPanel;
import SyriNia.HelpDialog;

public class SubscriberSearchDialog extends HelpDialog {
    /**
     * Package-visible because SearchResultListener replaces it with a new model on each finished
     * search; the one made in the constructor is only the initial empty model.
     */
    DefaultListModel subscriberModel;

    private SearchResultListener searchListener;
    private ReportWorker searchThread;

    /**
     * Started and stopped by SearchResultListener on the worker's start and stop notifications.
     */
    BusyIconPanel busyIndicator;
    private JButton applyButton;
    private JButton cancelButton;
    private JLabel filterLabel;
    /**
     * Package-visible so SearchResultListener can install each result model; its items are
     * ComboItem objects whose data is a Subscriber.
     */
    JList subscriberList;
    private JPanel buttonPanel;
    private JPanel filterPanel;
    private JScrollPane listScroll;
    private JTextField filterField;


    public SubscriberSearchDialog(JFrame owner) {
        super(ResourceBundle.getBundle("resources/Bundle").getString("Abonenci"), owner, true);

        // Must exist before startSearch below, since every worker gets this same listener
        // attached.
        this.searchListener = new SearchResultListener(this);
        this.subscriberModel = new DefaultListModel();

        initComponents();
        subscriberList.setModel(subscriberModel);
        // Enter in the dialog triggers the Apply button, and so onApply.
        getRootPane().setDefaultButton(applyButton);
        // An empty filter starts the first search while the dialog is being built, before it is
        // shown.
        startSearch("");

        setSize(300, 300);
        setLocationRelativeTo(owner);
    }

    private void initComponents() {
        listScroll = new JScrollPane();
        subscriberList = new JList();
        buttonPanel = new JPanel();
        applyButton = new JButton();
        cancelButton = new JButton();
        filterPanel = new JPanel();
        filterLabel = new JLabel();
        filterField = new JTextField();
        busyIndicator = new BusyIconPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        listScroll.setViewportView(subscriberList);
        getContentPane().add(listScroll, BorderLayout.CENTER);

        buttonPanel.setPreferredSize(new Dimension(100, 33));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        applyButton.setText(Messages.getBundle().getString("Zastosuj"));
        applyButton.addActionListener(new SubscriberSearchApplyListener(this));
        buttonPanel.add(applyButton);

        cancelButton.setText(Messages.getBundle().getString("Anuluj"));
        cancelButton.addActionListener(new SubscriberSearchCancelListener(this));
        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        filterPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        filterPanel.setPreferredSize(new Dimension(100, 30));
        filterLabel.setText(Messages.getBundle().getString("Filtr"));
        filterField.setPreferredSize(new Dimension(200, 20));
        // Every released key restarts the search, even one that leaves the text unchanged, such as
        // an arrow key.
        filterField.addKeyListener(new FilterKeyListener(this));

        final GroupLayout filterPanelLayout = new GroupLayout(filterPanel);

        filterPanel.setLayout(filterPanelLayout);
        filterPanelLayout.setHorizontalGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                               .addGroup(filterPanelLayout.createSequentialGroup()
                                                                          .addComponent(filterLabel)
                                                                          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                          .addComponent(filterField, GroupLayout.DEFAULT_SIZE, 257, Short.MAX_VALUE)
                                                                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                          .addComponent(busyIndicator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)));
        filterPanelLayout.setVerticalGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                             .addGroup(filterPanelLayout.createSequentialGroup()
                                                                        .addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                                                   .addComponent(busyIndicator, GroupLayout.PREFERRED_SIZE,
                                                                                                                 GroupLayout.DEFAULT_SIZE,
                                                                                                                 GroupLayout.PREFERRED_SIZE)
                                                                                                   .addComponent(filterField, GroupLayout.PREFERRED_SIZE,
                                                                                                                 GroupLayout.DEFAULT_SIZE,
                                                                                                                 GroupLayout.PREFERRED_SIZE)
                                                                                                   .addComponent(filterLabel))
                                                                        .addContainerGap(GroupLayout.DEFAULT_SIZE,
                                                                                         Short.MAX_VALUE)));
        getContentPane().add(filterPanel, BorderLayout.PAGE_START);
        pack();
    }

    /**
     * Potwierdza wybór.
     */
    void onApply (final ActionEvent evt){
            // Code 1 tells callers the choice was confirmed, as opposed to the code 2 set by
            // onCancel.
            setResult(1);
            dispose();
    }

    /**
     * Anuluje wybór.
     */
    void onCancel(ActionEvent evt){
        // The list selection is left as it was, so the result code is what distinguishes a cancel.
        setResult(2);
        dispose();
    }

    /**
     * Uruchamia wyszukiwanie w chwili zmiany filtru.
     * @param evt zdarzenie wywoływane w chwili zmiany filtru
     */
    void onFilterChanged(KeyEvent evt){
        startSearch(filterField.getText());
    }

    /**
     * Uruchamia filtrowanie obiektów.
     */
    private void startSearch(final String filter) {
        // A worker is interrupted only if it is still running and not already interrupted; the
        // reference is replaced below in every case, so only the newest worker is tracked.
        if (searchThread != null && searchThread.isRunning() && !searchThread.isInterrupted()) {
            searchThread.interrupt();
        }

        // Each search gets a fresh worker built from the filter text, and the same searchListener
        // is attached to every one.
        searchThread = new ReportWorker(filter);
        searchThread.addListener(searchListener);
        searchThread.start();
    }

    /**
     * Zwraca model danych listy obiektów (abonentów).
     * @return model danych listy obiektów (abonentów)
     */
    public DefaultListModel getSubscriberModel() {
        return subscriberModel;
    }

    /**
     * Zwraca listę wybranych obiektów (abonentów).
     * @return lista wybranych obiektów (abonentów)
     */
    public ArrayList getSelectedSubscribers() {
        // This local list shadows the subscriberList field, so the field is reached through this
        // below.
        ArrayList subscriberList = new ArrayList();
        // Holds every selected ComboItem in index order; an empty selection yields an empty result
        // list.
        Object[] list = this.subscriberList.getSelectedValues();

        for (int i = 0; i < list.length; i++) {
            // Each entry is unwrapped to the Subscriber that SearchResultListener stored as the
            // ComboItem's data.
            subscriberList.add((Subscriber)((ComboItem)list[i]).getData());
        }

        return subscriberList;
    }

    public Subscriber getSelectedSubscriber() {
        ComboItem item = (ComboItem)subscriberList.getSelectedValue();

        // Null when nothing is selected; otherwise the Subscriber held by the first selected
        // ComboItem.
        return (item == null)? null : (Subscriber)item.getData();
    }
}

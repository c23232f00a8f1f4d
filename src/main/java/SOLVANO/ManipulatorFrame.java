/*
 * Frame that queries the configuration records the document's employee can reach for a subscriber,
 * lists them, and opens a FrameManipulator for the chosen one. The constructor builds the UI and
 * calls refresh. The request it sends returns each row through ManipulatorEventHandler into
 * addItem, and its completion calls onDataLoaded. With exactly one row the manipulator opens
 * without this frame being shown; otherwise the frame is shown for a choice. Opened manipulators
 * are tracked so that close can shut them all.
 */
package SOLVANO;

import Manipulator.manipulator.FrameManipulator;

import STAM.AppContext;
import STAM.DbRequest;
import STAM.Dokument;
import STAM.ResultHandlerAdapter;
import STAM.model.EthmConfig;
import STAM.model.Subscriber;

import SyriNia.FilterableList2;
import SyriNia.MaximizableFrame;
import SyriNia.TableCell;

import app.db.EthmDao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ManipulatorFrame extends MaximizableFrame
{
    private Dokument dokument;
    private Subscriber event;
    private DefaultListModel listModel;
    /**
     * Opened FrameManipulator windows; close() closes and removes the item at index 0 until none
     * remain.
     */
    FilterableList2 manipulators;
    /**
     * Supplied through setListener; onWindowClosing calls it, so it must be set before the window
     * closes.
     */
    private TableCell listener;

    /**
     * Listener ids passed with the request and matched in ManipulatorEventHandler: 1 for each row
     * and 100 for the refresh flag.
     */
    public static final int ADD_EVENT = 1;
    public static final int REFRESH_EVENT = 100;

    private ResultHandlerAdapter handler;

    public ManipulatorFrame(Dokument dokument, Subscriber event) 
    {
        super(ResourceBundle.getBundle("resources/Bundle").getString("Manipulator"), "Manipulator/icony/frameManipulator.png");

        handler = new ManipulatorEventHandler(this);

        this.dokument = dokument;
        manipulators = new FilterableList2();
        // The subscriber must be set before refresh, which builds the query from it.
        setEvent(event);

		// Component initialization
        buildUi();

        this.setSize(470, 400);
        this.setLocationByPlatform(true);

        // The model is created after buildUi, because the list exists only then, and before
        // refresh, which clears it.
        listModel = new DefaultListModel();
        list.setModel(listModel);
        list.setSelectionForeground(Color.BLACK);

        refresh();
    }

    @Override
    public void close() 
    {
		// close all manipulator instances
        while (manipulators.size() > 0) 
        {
            FrameManipulator item = (FrameManipulator) manipulators.get(0);
            item.close();
            manipulators.remove(item);
        }

        dispose();
    }

    public void refresh() 
    {
        // Clearing first keeps a repeated refresh from duplicating rows, since rows are only ever
        // appended by addItem.
        listModel.clear();

        String sql = EthmDao.buildSelectByUserAndAbonent(dokument.getEmployee(), event);

        DbRequest req = new DbRequest();
        // Request type 1001 carries the SQL as its only argument; row callbacks and the completion
        // flag go to the same handler under different ids.
        req.setRequestType(1001);
        req.setListener(handler, ADD_EVENT);
        req.setRefreshListener(handler, REFRESH_EVENT);
        req.setArgs(new Object[]{sql});
        AppContext.showDialogIn(req, this);
    }

    /**
     * Selecting row 0 gives onConnectClicked a selection without a click. With zero rows the empty
     * frame is shown, with one row the manipulator opens directly, and with two or more the frame
     * is shown.
     */
    final void onDataLoaded() 
    {
        if (listModel.size() > 0) 
        {
            list.setSelectedIndex(0);
        }
		// open the window if there is one manipulator only
		// in other case - show dialog to select it
        if (listModel.size() == 1) 
        {
            openManipulator((ManipulatorItem) listModel.get(0));
        } 
        else 
        {
            this.setVisible(true);
        }
    }

    /**
     * Builds the FrameManipulator from the entry's bytes and ident, the item's parsed id and name,
     * and the employee's login, then records it so close() can shut it.
     */
    private void openManipulator(ManipulatorItem item) 
    {
        FrameManipulator form = new FrameManipulator(item.getEntry().toBytes(),
                item.getEntry().getEthmIdent(), item.getId(), item.getName(), dokument.getEmployee().getLogin());
        manipulators.add(form);
    }

    private JButton connectButton;
    private JButton closeButton;
    private JList list;
    private JPanel buttonPanel;
    private JScrollPane scrollPane;


    private void buildUi() 
    {
        scrollPane = new JScrollPane();
        list = new JList();
        buttonPanel = new JPanel();
        closeButton = new JButton();
        connectButton = new JButton();

        // Disposing on close still fires windowClosing first, which reaches onWindowClosing
        // through ManipulatorWindowAdapter.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        addWindowListener(new ManipulatorWindowAdapter(this));

        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(list);
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        buttonPanel.setMinimumSize(new Dimension(10, 100));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");

        // closeButton is labelled from "Polacz" and triggers onConnectClicked; connectButton is
        // labelled from "Zamknij" and triggers onCloseClicked.
        closeButton.setText(bundle.getString("Polacz"));
        closeButton.addActionListener(new ConnectButtonListener(this));
        buttonPanel.add(closeButton);

        connectButton.setText(bundle.getString("Zamknij"));
        connectButton.addActionListener(new ManipulatorCloseListener(this));
        buttonPanel.add(connectButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        pack();
    }

    void onWindowClosing(WindowEvent e) 
    {
        // Detaches this frame from the TableCell; the cast picks the setEditor overload that takes
        // a ManipulatorFrame.
        listener.setEditor((ManipulatorFrame) null);
    }

    /**
     * Opens the selected row, if any; the list allows only a single selection.
     */
    void onConnectClicked(ActionEvent e) 
    {
        ManipulatorItem item = (ManipulatorItem) list.getSelectedValue();
        if (item != null) 
        {
            openManipulator(item);
        }
    }

    /**
     * Disposes only this frame; manipulators already opened stay open, unlike with close().
     */
    final void onCloseClicked(ActionEvent e) 
    {
        dispose();
    }

    /**
     * Called once per result row; ManipulatorItem parses the name string into the item's id and
     * name.
     */
    final void addItem(EthmConfig entry, String name) 
    {
        listModel.addElement(new ManipulatorItem(this, entry, name));
    }

    public Subscriber getEvent()
    {
        return event;
    }

    public void setEvent(Subscriber event)
    {
        this.event = event;
    }

    public TableCell getListener()
    {
        return listener;
    }

    public void setListener(TableCell listener)
    {
        this.listener = listener;
    }
}

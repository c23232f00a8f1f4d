/*
 * Shows the details of one event record as an HTML table inside a label in a resizable frame. The
 * constructor builds the widgets, then loadEventData sends the abonent, map-count and employee
 * queries and finally a refresh request through the Dokument. Answers come back through the
 * ResultHandler callbacks: handleStrings stores the abonent or employee data or toggles the plans
 * button, and handleFlag for REFRESH_REQUEST builds the table and shows the window. The table
 * includes abonent or employee rows only if their answers are already stored at that moment. The
 * buttons open child windows, which close disposes together with the dialog.
 */
package SOLVANO;

import Html.HtmlTable;
import Html.Tag;

import STAM.DbRequest;
import STAM.Dokument;
import STAM.FocusPolicy;
import STAM.ResultHandler;
import STAM.model.Employee;
import STAM.model.EventRecord;
import STAM.model.StationRecord;
import STAM.model.Subscriber;

import SyriNia.MaximizableFrame;

import app.db.UserDao;

import app.config.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class EventInfoDialog extends MaximizableFrame implements ResultHandler {
	private static final int DEFAULT_WIDTH = 550;
    private static final int DEFAULT_HEIGHT = 380;

    /**
     * The record whose fields fill the table and decide which queries are sent and which buttons
     * show.
     */
    private EventRecord event;
    private Dokument document;
    /**
     * Used to place the window and as owner of the plan frame; close casts it to EventLogFrame.
     */
    private JFrame owner;
    /**
     * Null until the ABONENT_REQUEST answer arrives; it is also handed to the history window.
     */
    private Subscriber abonent;
    /**
     * Null until the EMPLOYEE_REQUEST answer arrives; while null, the employee block shows only
     * the event details.
     */
    private Employee employee;

    /**
     * The three child windows are created on first use and released in close.
     */
    private PlanFrame plansFrame;
    private EventInfoFrame infoFrame;
    private ObjectFrame historyFrame;

    /**
     * Listener codes that route answers in handleStrings; ABONENT_REQUEST is also the request type
     * of all three database queries.
     */
    public static final int ABONENT_REQUEST = 1;
    public static final int COUNT_REQUEST = 2;

    public static final int EMPLOYEE_REQUEST = 3;

    /**
     * Refresh code routed to handleFlag; its answer triggers the table build.
     */
    public static final int REFRESH_REQUEST = 100;

    /** Creates new form EventInfoDialog */
    public EventInfoDialog(EventRecord event, Dokument document, JFrame owner) {
    	// The title starts empty and is set by refresh once the table is built.
    	super("", "Icony/Frame/frameInfoEvent.png");
        // Must run first, because the next calls dereference the buttons and the scroll pane it
        // creates.
        initComponents();
        setSize(550, 380);
        setLocationRelativeTo(owner);

        // These fields must be set before loadEventData, which reads event and document.
        this.owner = owner;
        this.event = event;
        this.document = document;
        
        setButtonTexts();
        installFocusPolicy();
        // The default button is chosen once, here; nothing has hidden infoButton yet at this
        // point.
        setupKeyBindings();
        float[] buttonLayoutWeigths = {15f, 180f, 195f};

        // Runs last, since the callbacks of the requests it sends touch the widgets built above.
        loadEventData();
    }

	/**
	 * Unregisters from the owner's panel list, then disposes the child windows before itself. The
	 * owner must be an EventLogFrame.
	 */
	@Override
	public void close() {
		((EventLogFrame) this.owner).getPanels().remove(this);
		if (this.getInfoFrame() != null) {
			this.getInfoFrame().dispose();
		}
		// The plan frame goes through its own close, while the info and history frames are simply
		// disposed.
		if (plansFrame != null)	this.plansFrame.close();

		if (this.getHistoryFrame() != null) {
			this.getHistoryFrame().dispose();
		}

		dispose();
}

    /**
     * The info button shows only for kinds 1, 4 and 10 to 13; for example, kind 12 shows it and
     * kind 5 hides it. The verify button shows only for partition 200.
     */
    private void updateButtons() {
        int type = this.event.getKind();
        if ((type != 1) && (type != 4) && ((type < 10) || (type > 13))) {
            this.infoButton.setVisible(false);
        } else {
            this.infoButton.setVisible(true);
        }

        if (this.event.getPartition() == 200) {
            this.verifyButton.setVisible(true);
        } else {
            this.verifyButton.setVisible(false);
        }
    }

    private void loadEventData() {
        // Abonent lookup only for positive abonent ids; abonent id -1 gets a message instead and
        // no abonent rows.
        if (this.event.getAbonentId() > 0)
            this.queryAbonent();
        // The employee lookup needs category 10 and a non-empty details text, which serves as the
        // name to look up.
        if ((this.event.getCategory() == 10)
                && (this.event.getDetails().length() > 0))
            this.queryEmployee();

        if (this.event.getAbonentId() == -1) {
            SyriNia.Messages.showMessage(this, "n8", "k35", 3);
        }

        // Sent after the queries; its flag answer reaches handleFlag, which builds the table.
        DbRequest request = new DbRequest();
        request.setRequestType(REFRESH_REQUEST);
        request.setRefreshListener(this, REFRESH_REQUEST);
        this.document.sendRequest(request, this);
    }

    /**
     * Called at the start of every table build, so the title follows the event's current type and
     * source names.
     */
    public void refresh() {
        new String();
        // An ident above zero puts the formatted station id before the source name in the title.
        if (this.event.getIdent() > 0)
            setTitle(String.format("%s : ( %s - %s )", 
            		this.event.getTypeName(), StationRecord.formatStationId(this.event.getIdent()), this.event.getSourceName()));
        else
            setTitle(String.format("%s : ( %s )", this.event.getTypeName(),
            		this.event.getSourceName()));
    }

    /**
     * Adds a two-cell row split 20% for the label and 80% for the value; an empty label and value
     * give the spacer rows between groups.
     */
    public void addInfoRow(HtmlTable infoTable, String param, String val) {
        Tag columnLabel = infoTable.createCell(new String[] { param, "b" });
        columnLabel.setAttributes("width='20%' align='left'");
        Tag columnValue = infoTable.createCell(new String[] { val });
        columnValue.setAttributes("width='80%' align='left'");
        infoTable.addRow(new Tag[] { columnLabel, columnValue });
    }

    /**
     * Reached from handleFlag on the refresh answer, or from queryAbonent when the abonent id is
     * -1; it ends by showing the window.
     */
    public void buildInfoTable() {
        refresh();
        HtmlTable table = new HtmlTable();
        // The table width is the label's current pixel width, so the HTML wraps to the visible
        // area.
        table.setAttributes(String.format("width='%d' border='0'", this.infoLabel.getWidth()));

        System.out.println("dimension getWidth= " + this.infoLabel.getWidth());
        addInfoRow(table, this.event.getTypeName(),
                String.format("%s", this.event.getComment()));
        addInfoRow(table, "", "");
        // The zone and panel-definition rows appear only when their labels are non-null, and a
        // spacer follows only if at least one of them was added.
        String param = this.event.getZoneLabel();
        if (param != null)
            addInfoRow(table, param,
                    String.format("%s", this.event.getNameText()));
        String definition = this.event.getPanelDefinition();
        if (definition != null)
            addInfoRow(table, definition,
                    String.format("%s", this.event.getDescription()));
        if ((param != null)
                || (definition != null))
            addInfoRow(table, "", "");
        addInfoRow(table, Messages.translateScoped("dialog_EventInfo", "czas_wystapienia"),
                String.format("%s [%s]", this.event.getDisplayTime().toString(),
                        this.event.getOccurredAt().toString()));
        // Abonent id -1 shows the window with only the rows built so far.
        if (this.event.getAbonentId() == -1) {
            this.infoLabel.setText(table.toString());
            this.refreshAndShow();
            return;
        }
        // Effective types 1, 4 and 40 add the received time, the details text and the delay
        // between display and receive times.
        if ((this.event.getEffectiveType() == 1)
                || (this.event.getEffectiveType() == 4)
                || (this.event.getEffectiveType() == 40)) {
            param = this.event.getReceivedAt().toString();
            // An empty received-time string is shown as "---", and so is empty details text below.
            if (param.equals(""))
                param = "---";
            addInfoRow(table, Messages.translateScoped("dialog_EventInfo", "czas_odebrania"),
                    String.format("%s", param));
            param = this.event.getDetails();
            if (param.length() == 0)
                param = "---";
            addInfoRow(table, Messages.translateScoped("dialog_EventInfo", "przez"),
                    String.format("%s", param));
            addInfoRow(table, Messages.translateScoped("dialog_EventInfo", "opoznienie"),
                    String.format("%s",
                            this.event.getReceivedAt().diff(this.event.getDisplayTime()).toDiffString()));
            addInfoRow(table, "", "");
        }
        // Needs a positive abonent id and a stored answer; if the abonent result has not arrived, the
        // block is omitted.
        if ((this.event.getAbonentId() > 0) && (this.abonent != null)) {
            addInfoRow(table, Messages.translateScoped("panel_ogolne", "abonent"), String.format("%s", this.abonent.getName()));
            addInfoRow(table, Messages.translateScoped("panel_ogolne", "adres"), String.format("%s", this.abonent.getAddress()));
            addInfoRow(table, Messages.translateScoped("panel_ogolne", "telefon"), String.format("%s", this.abonent.getPhone()));
            addInfoRow(table, Messages.translateScoped("panel_ogolne", "instalator"), String.format("%s", this.abonent.getComment()));
            addInfoRow(table, Messages.translateScoped("panel_ogolne", "info"), String.format("%s", this.abonent.getInfo()));
            addInfoRow(table, "", "");
        }

        // This uses the same test as loadEventData, so the block appears exactly for events that
        // had an employee query; without a stored answer, only the name from details is shown.
        if ((this.event.getCategory() == 10)
                && (this.event.getDetails().length() > 0)) {
            if (this.employee != null) {
                addInfoRow(table, Messages.translateScoped("dialog_pracownicy", "imie"), String.format("%s", this.employee.getLogin()));
                addInfoRow(table, Messages.translateScoped("dialog_pracownicy", "adres"), String.format("%s", this.employee.getAddress()));
                addInfoRow(table, Messages.translateScoped("dialog_pracownicy", "telefon"), String.format("%s", this.employee.getPhone()));
                addInfoRow(table, Messages.translateScoped("dialog_pracownicy", "status"), String.format("%s", this.employee.getRoleName()));
            } else {
                addInfoRow(table, Messages.translateScoped("dialog_pracownicy", "imie"), String.format("%s", this.event.getDetails()));
            }
        }

        // Invalidating after the new text makes the label's size reflect the table before
        // resizeToContent measures it.
        this.infoLabel.setText(table.toString());
        this.infoLabel.invalidate();

        this.refreshAndShow();
    }

    /**
     * Creates query to search for abonent of the event
     */
    private void queryAbonent() {

        // From loadEventData the abonent id is always positive here; any other caller with abonent
        // id -1 gets the table built without a query.
        if (this.event.getAbonentId() == -1) {
            buildInfoTable();
            return;
        }

        // The first request fetches the abonent row; its listener code ABONENT_REQUEST makes
        // handleStrings store it via setAbonentData.
        DbRequest request = new DbRequest();
        request.setRequestType(ABONENT_REQUEST);
        request.setListener(this, ABONENT_REQUEST);

        String abonentQuery = String.format(
                "SELECT * FROM Abonent WHERE abonent_id='%d';", this.event.getAbonentId());

        request.setArgs(new Object[] { abonentQuery });

        this.document.sendRequest(request, this);

        // The second request keeps ABONENT_REQUEST as its type but uses listener code
        // COUNT_REQUEST, so its answer goes to onMapCountReceived.
        request = new DbRequest();
        request.setRequestType(ABONENT_REQUEST);
        request.setListener(this, COUNT_REQUEST);

        abonentQuery = String.format(
                "select count (abonent_id) from Maps WHERE abonent_id='%d';", this.event
                        .getAbonentId());

        request.setArgs(new Object[] { abonentQuery });

        this.document.sendRequest(request, this);

    }

    /**
     * look for employee if the event
     */
    private void queryEmployee() {
        // Employee events hide the plans button before any check, even when the details are empty
        // and no request is sent.
        this.plansButton.setVisible(false);
        if (this.event.getDetails().length() == 0)
            return;
        DbRequest request = new DbRequest();
        request.setRequestType(ABONENT_REQUEST);
        request.setListener(this, EMPLOYEE_REQUEST);
        // The query text comes from UserDao, built from the details text.
        String employeeQuery = UserDao.selectByName(this.event.getDetails());
        request.setArgs(new Object[] { employeeQuery });
        this.document.sendRequest(request, this);
    }

    /**
     * Reads index 1 of the answer row as the map count; for example, "3" shows the plans button
     * and "0" hides it. A non-numeric value makes parseInt throw NumberFormatException.
     */
    public void onMapCountReceived(String[] mapCountData) {
    	if (Integer.parseInt(mapCountData[1]) > 0) {
 		   plansButton.setVisible(true);
 		}
 		else plansButton.setVisible(false);
     }

    /**
     * Replaces the fallback texts that initComponents sets with translated ones.
     */
    private void setButtonTexts() {
        closeButton.setText(Messages.translateScoped("button", "zamknij"));
        infoButton.setText(Messages.translateScoped("button", "wiecej"));
		plansButton.setText(Messages.translateScoped("button", "plany"));

        verifyButton.setText(Messages.translateScoped("button", "vav"));
    }

    /**
     * Sets the focus traversal policy for this window.
     */
	@Override
	protected void installFocusPolicy() {
        // set the focus traversal order
        FocusPolicy policy = new FocusPolicy();

        // Focus starts in the scroll pane; the list below fixes the tab order, and verifyButton is
        // not part of it.
        policy.setDefaultFocusComponent(this.scrollPane);

        policy.addComponent(this.scrollPane);
        policy.addComponent(this.infoButton);
        policy.addComponent(this.plansButton);
        policy.addComponent(this.closeButton);

        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(policy);
    }

    /**
     * Sets the mnemonics to the buttons.
     */
    private void setMnemonics() {
        closeButton.setMnemonic(KeyEvent.VK_Z);
        infoButton.setMnemonic(KeyEvent.VK_S);
		this.plansButton.setMnemonic(KeyEvent.VK_P);
    }

    /**
     * Sets the key bindings for this window.
     */
    private void setupKeyBindings() {
        // set the key bindings
        if (this.infoButton.isVisible())
            getRootPane().setDefaultButton(this.infoButton);
        else
            getRootPane().setDefaultButton(this.closeButton);

        // cancel key binding
        EventInfoCancelAction cancelAction = new EventInfoCancelAction(this);
        // Escape fires on key release while any part of the window has focus, running closeWindow
        // through the cancel action.
        this.closeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
                "cancelAction");
        this.closeButton.getActionMap().put("cancelAction", cancelAction);
    }

    /**
     * Button visibility is settled before resizeToContent packs, so hidden buttons take no space,
     * and the window is shown only after sizing.
     */
    private void refreshAndShow() {
        updateButtons();
        setMnemonics();
        resizeToContent();
        setVisible(true);
    }

    /**
     * Grows the window to fit the label, limited to 70% of the maximum window size.
     */
    private void resizeToContent() {
        // pack gives real component sizes to measure against.
        pack();
        this.infoLabel.isValid();
        Dimension labelSize = this.infoLabel.getSize();
        Dimension frameSize = getSize();
        Dimension scrollSize = this.scrollPane.getSize();
        // Each difference is how far the label exceeds the viewport, plus a 10 px margin. For
        // example, a label 800 wide, a viewport 542 and a frame 560 give w = 560 + 268 = 828; with
        // a maximum width of 1000, w is capped to 700.
        int wDiff = labelSize.width - scrollSize.width + 10;
        int hDiff = labelSize.height - scrollSize.height + 10;

        int w = frameSize.width + wDiff;
        int h = frameSize.height + hDiff;

        Dimension maxSize = getMaxWindowSize();
        if (w > maxSize.width*0.7)
            w = (int) (maxSize.width*0.7);

        if (h > maxSize.height*0.7)
            h = (int) (maxSize.height*0.7);

        // The scrollbar width is added so that content at the capped width still fits beside the
        // vertical bar.
        frameSize.setSize(w+this.scrollPane.getVerticalScrollBar().getWidth(), h);
        setSize(frameSize);
    }

    /**
     * Each answer replaces the stored abonent; it is read only when the table is built.
     */
    public void setAbonentData(String[] abonentData) {
        this.abonent = new Subscriber(abonentData);
    }

    public void setEmployeeData(String[] userData) {
        this.employee = new Employee(userData);
    }


	/**
	 * The info frame is created once per dialog; later calls show it again and restore it from the
	 * iconified state.
	 */
	public void openInfoWindow() {
        if (getInfoFrame() == null)
            setInfoFrame(new EventInfoFrame(this, this.event));
        else {
            getInfoFrame().setVisible(true);
            getInfoFrame().setExtendedState(JFrame.NORMAL);
        }
    }

    /** creates or restores the ObjectFrame window */
    public void openHistoryWindow() {
        // A new history window is made when none exists or the existing one is hidden, and it
        // receives whatever abonent is stored now, which may be null.
        if ((getHistoryFrame() == null) || !getHistoryFrame().isVisible())
            setHistoryFrame(new ObjectFrame(this.event, this.abonent, null));
        else
            getHistoryFrame().setState(Frame.NORMAL);
    }

    /**
     * Shared entry point for the Escape action and the close button.
     */
    final void closeWindow() {
            close();
    }

    public EventInfoFrame getInfoFrame() {
        return this.infoFrame;
    }

    public void setInfoFrame(EventInfoFrame infoFrame) {
        this.infoFrame = infoFrame;
    }

    public ObjectFrame getHistoryFrame() {
        return this.historyFrame;
    }

    public void setHistoryFrame(ObjectFrame historyFrame) {
        this.historyFrame = historyFrame;
    }

    /**
     * Builds the widget tree: the label sits in a BorderLayout panel inside the centre scroll
     * pane, and the right-aligned button panel sits south.
     */
    private void initComponents() {

        this.backgroundLabel = new JLabel();
        this.scrollPane = new JScrollPane();
        this.labelPanel = new JPanel();
        this.infoLabel = new JLabel();
        this.buttonPanel = new JPanel();
        this.verifyButton = new JButton();
        this.infoButton = new JButton();
        this.plansButton = new JButton();
        this.closeButton = new JButton();

        this.backgroundLabel.setBackground(new Color(255, 255, 255));
        this.backgroundLabel.setVerticalAlignment(SwingConstants.TOP);
        this.backgroundLabel.setOpaque(true);
        // Disposing alone would skip the unregistering in close, so the window adapter also routes
        // closing to onWindowClosing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("event");
        addWindowListener(new EventInfoWindowAdapter(this));

        this.scrollPane.setPreferredSize(new Dimension(542, 216));
        this.labelPanel.setLayout(new BorderLayout());

        this.labelPanel.setFocusable(false);
        this.infoLabel.setBackground(new Color(212, 208, 200));
        this.infoLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.infoLabel.setVerticalAlignment(SwingConstants.TOP);
        this.infoLabel.setOpaque(true);
        this.labelPanel.add(this.infoLabel, BorderLayout.CENTER);

        this.scrollPane.setViewportView(this.labelPanel);
        getContentPane().add(this.scrollPane, BorderLayout.CENTER);

        this.buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // The button panel's height is limited to 33 px, so extra height goes to the scroll pane.
        this.buttonPanel.setMaximumSize(new Dimension(32767, 33));
        this.buttonPanel.setPreferredSize(new Dimension(10, 30));
        // These texts are placeholders that setButtonTexts overwrites during construction.
        this.verifyButton.setText("Weryfikacja");
        this.verifyButton
                .addActionListener(new EventInfoVerifyListener(this));

        this.buttonPanel.add(this.verifyButton);

        this.infoButton.setText("Info");
        this.infoButton.setMargin(new Insets(2, 5, 2, 5));
        this.infoButton.addActionListener(new EventInfoInfoListener(this));

        this.buttonPanel.add(this.infoButton);

        this.plansButton.setText("Plany");
        this.plansButton
                .addActionListener(new EventInfoPlansListener(this));

        this.buttonPanel.add(this.plansButton);

        this.closeButton.setText("Zamknij");
        this.closeButton.setMargin(new Insets(2, 5, 2, 5));
        // Clicking the close button does not move focus to it.
        this.closeButton.setRequestFocusEnabled(false);
        this.closeButton
                .addActionListener(new EventInfoCloseListener(this));

        this.buttonPanel.add(this.closeButton);

        getContentPane().add(this.buttonPanel, BorderLayout.SOUTH);

        // Packing gives the initial component sizes before the constructor applies the fixed size.
        pack();
    }

    private JButton closeButton;

    private JButton infoButton;

    private JButton plansButton;

    private JButton verifyButton;

    /**
     * Holds the HTML table; its size drives resizeToContent.
     */
    private JLabel infoLabel;

    private JLabel backgroundLabel;

    private JPanel buttonPanel;

    private JPanel labelPanel;

    private JScrollPane scrollPane;

    /**
     * Runs close, which also removes the dialog from the owner's panel list.
     */
    void onWindowClosing(WindowEvent event) {
        System.out.println("closing");
        close();
    }

    void onVerifyClicked(ActionEvent event) {
        openHistoryWindow();
    }

    void onPlansClicked(ActionEvent event) {
        // One PlanFrame per dialog, created on first use with index -1, then set to the event's
        // abonent id.
        if (this.plansFrame == null) {

            // The plan frame is owned by this dialog and shares the dialog's document and owner.
            this.plansFrame = new PlanFrame(this, -1,this.document, 
            		this.owner, false);
            this.plansFrame.setIndex(this.event.getAbonentId());
            this.plansFrame.showOrRestore();

        } else {
            this.plansFrame.showOrRestore();
        }
    }

    void onInfoClicked(ActionEvent event) {
        openInfoWindow();
    }

    void onCloseClicked(ActionEvent event) {
        closeWindow();
    }


	/**
	 * Dispatches on the listener code set in the requests; unknown codes return false.
	 */
	@Override
	public boolean handleStrings(int type, String[] strings) {
        boolean handled = true;
		switch(type) {
        case ABONENT_REQUEST:
            setAbonentData(strings);
            break;
        case COUNT_REQUEST:
			onMapCountReceived(strings);
			break;
		case EMPLOYEE_REQUEST:
            setEmployeeData(strings);
            break;
        default:
            handled = false;
            break;
        }
        return handled;
  	}

	/**
	 * No byte or vector answers are requested by this dialog, so both handlers always return
	 * false.
	 */
	@Override
	public boolean handleBytes(int type, byte[] bytes, Object data) {
         return false;
	}

	@Override
	public boolean handleVector(int type, Vector objects) {
         return false;
	}

	/**
	 * Only the refresh flag is handled; the complete argument is not read.
	 */
	@Override
	public boolean handleFlag(int type, boolean complete) {

        boolean handled = true;
        switch(type) {
        case REFRESH_REQUEST:
            buildInfoTable();
            break;
        default:
            handled = false;
            break;
        }

        return handled;
	}

	/**
	 * No code is handled here; every call returns false.
	 */
	@Override
	public boolean handleObjects(int type, Object[] values) {
        boolean handled = true;
        int resultCount=1;
        switch(type) {
        default:
            handled = false;
            break;
        }
        return handled;
	}

}

/*
 * Swing window for editing the synoptic display settings: a count, a period, a show-who flag and
 * eleven LED templates. The constructor builds the controls, creates one LedTemplate per entry of
 * codes, and asks the document for the stored config row and the template rows. Replies come back
 * through the ResultHandler methods, keyed by the EVENT_ constants: string replies fill the
 * fields, and the EVENT_SHOW flag copies them into the controls and shows the window. Apply sends
 * every setting back as one SQL batch and then a server command. Editing re-enables the apply
 * button, and saving disables it again. The static selectedLed1 and selectedLed2 hold at most one
 * highlighted template each, shared by all instances.
 */
package SOLVANO;

import Util.IntegerVerifier;

import app.db.ArchiveEventDao;
import app.db.ServerCommandClient;

import app.config.Messages;

import STAM.DbRequest;
import STAM.Dokument;
import STAM.FocusPolicy;
import STAM.HistoryRecord;
import STAM.ResultHandler;

import SyriNia.LedTemplate;
import SyriNia.MaximizableFrame;
import SyriNia.Panels.BitLampPanel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Dialog wyświetlania i konfigurowania synoptyki.
 */
public class FrameSynoptic extends MaximizableFrame implements ResultHandler {

  
    /**
     * Eleven template codes. Indices 0–5 go to template1Panel (green), 6–8 to template2Panel (red)
     * and 9–10 to template3Panel (yellow). The codes are keys of ledsByCode, so each one must be
     * unique or a later template would replace an earlier one. saveSettings walks this array in
     * order, so the order sets the order of the SQL fragments.
     */
    public static final int[] codes = new int[] {
        1, 3, 2,
        5, 7, 6,
        16, 32, 48,
        256, 512
    };
    //
    static LedTemplate selectedLed1 = null;
    /**
     * Static, so it is shared by every FrameSynoptic instance, like selectedLed1; setSelectedLed2
     * keeps at most one template highlighted.
     */
    static LedTemplate selectedLed2 = null;
    /**
     * Raw map from an autoboxed code in codes to the LedTemplate built for it; filled only in the
     * constructor.
     */
    private HashMap ledsByCode;
    //
    private int count;
    /**
     * Edited through periodField; its default of 4 is set in the constructor before the refresh
     * thread is started.
     */
    int period;
    private boolean showWho;
    private Dokument document;
    BitLampPanel synopticPanel;
    private ButtonGroup group;
    private JButton cancelButton;
    private JButton applyButton;
    private JCheckBox whoCheckBox;
    private JLabel countLabel;
    private JLabel periodLabel;
    private JPanel mainPanel;
    private JPanel footerPanel;
    private JPanel template1Panel;
    private JPanel template2Panel;
    private JPanel template3Panel;
    private JPanel radioPanel;
    JRadioButton radio2;
    private JRadioButton radio1;
    private JTextField periodField;
    private JTextField countField;
    /**
     * Listener ids for string replies: EVENT_LOAD_SETTINGS routes to applySettings and
     * EVENT_LOAD_LED to applyLedLine in handleStrings.
     */
    public static final int EVENT_LOAD_SETTINGS = 1;
    public static final int EVENT_LOAD_LED = 2;
    //
    public static final int EVENT_SHOW = 100;
    /**
     * Flag ids handled in handleFlag: EVENT_SHOW fills the controls and shows the window,
     * EVENT_CLOSE disposes it.
     */
    public static final int EVENT_CLOSE = 101;

    public FrameSynoptic(Dokument document) {
        super("", "Icony/Frame/frameConfig.png");
        this.document = document;
        ledsByCode = new HashMap();

        // The six labels line up one to one with codes[0..5], and the next two arrays with
        // codes[6..8] and codes[9..10].
        String[] template1labels = {
            Messages.translateScoped("dialog_tablica", "zone_2"),
            Messages.translateScoped("dialog_tablica", "zone_3"),
            Messages.translateScoped("dialog_tablica", "zone_1"),
            Messages.translateScoped("dialog_tablica", "zone_2a"),
            Messages.translateScoped("dialog_tablica", "zone_3a"),
            Messages.translateScoped("dialog_tablica", "zone_1a")
        };
        String[] template2labels = {
            Messages.translateScoped("dialog_event", "alarm"),
            Messages.translateScoped("dialog_event", "awaria"),
            String.format("%s, %s",
            Messages.translateScoped("dialog_event", "alarm"),
            Messages.translateScoped("dialog_event", "awaria"))
        };
        String[] template3labels = {
            Messages.translateScoped("dialog_tablica", "sub_1"),
            Messages.translateScoped("dialog_tablica", "sub_2")
        };

        // Must run first: radioPanel and the three template panels used below are created there.
        buildComponents();
        synopticPanel = new BitLampPanel();
        synopticPanel.setLayout(new AbsoluteLayout());
        radioPanel.add(synopticPanel, new AbsoluteConstraints(40, 3, 170, 60));
        // Assigns the field to itself, so the line has no effect.
        synopticPanel = synopticPanel;


        int i;
        LedTemplate r;
        // Loop bounds 6, 3 and 2 match both the label array lengths and the GridLayout row counts
        // set in buildComponents.
        for (i = 0; i < 6; i++) {
            r = new LedTemplate(codes[i], template1labels[i], Color.GREEN);
            ledsByCode.put(codes[i], r);
            template1Panel.add(r);
        }
        for (i = 0; i < 3; i++) {
            r = new LedTemplate(codes[i + 6], template2labels[i], Color.RED);
            ledsByCode.put(codes[i + 6], r);
            template2Panel.add(r);
        }
        for (i = 0; i < 2; i++) {
            // The offset 6 + 3 skips the first two groups, so i = 0 and 1 read codes[9] and
            // codes[10].
            r = new LedTemplate(codes[i + 6 + 3], template3labels[i], Color.YELLOW);
            ledsByCode.put(codes[i + 6 + 3], r);
            template3Panel.add(r);
        }

        /*
         * Ustawienia ogolne
         */
        setPeriod(4);
        // Receives this frame; it is started after setPeriod(4), so period already holds its
        // default when the thread starts.
        SynopticRefreshThread t = new SynopticRefreshThread(this);
        t.start();

        /*
         * Tekstowa referencja do pliku z pomoca
         */
        setHelpId("config.synoptic");

        /*
         * Przygotuj i zainicjuj zawartosc okna
         */
        applyTexts();
        // Runs after buildComponents and applyTexts, because the fields and buttons it configures
        // must already exist.
        installVerifiers();
        installFocusPolicy();
        setupKeyBindings();
        // Last step, because reply handling writes into the controls and the ledsByCode templates
        // built above.
        loadSettings();
    }

    @Override
    public void close() {
        closeDialog();
    }

    /**
     * Constructs with a null document: the window shows its defaults, with nothing read from or
     * written to a server.
     */
    public static void main(String[] args) {
        // With no document, loadSettings returns early and populateFields never runs, so the
        // window has to be made visible here.
        FrameSynoptic d = new FrameSynoptic(null);
        d.setVisible(true);
    }

    private void installVerifiers() {
        // The first two arguments match the ranges printed in the designer label texts: 1–255 for
        // the period and 0–63 for the count.
        periodField.setInputVerifier(new IntegerVerifier(1, 255, 2));
        countField.setInputVerifier(new IntegerVerifier(0, 63, 2));
    }

    /**
     * Replaces the fixed Polish designer texts with translated ones, so it must run after
     * buildComponents.
     */
    private void applyTexts() {
        setTitle(Messages.translateScoped("dialog_synoptic", "title"));
        countLabel.setText(Messages.translateScoped("dialog_synoptic", "count"));
        periodLabel.setText(Messages.translateScoped("dialog_synoptic", "period"));
        whoCheckBox.setText(Messages.translateScoped("dialog_synoptic", "who"));
        template1Panel.setBorder(BorderFactory.createTitledBorder(Messages.translateScoped("dialog_synoptic",
                "template_1")));
        template2Panel.setBorder(BorderFactory.createTitledBorder(Messages.translateScoped("dialog_synoptic",
                "template_2")));
        template3Panel.setBorder(BorderFactory.createTitledBorder(Messages.translateScoped("dialog_synoptic",
                "template_3")));
        applyButton.setText(Messages.translateScoped("button", "zastosuj"));
        cancelButton.setText(Messages.translateScoped("button", "zamknij"));
    }

    @Override
    protected void installFocusPolicy() {
        // countField gets the initial focus; the components are added in the order count, period,
        // who, radio2, radio1, apply, cancel.
        FocusPolicy p = new FocusPolicy();
        p.setDefaultFocusComponent(countField);
        p.addComponent(countField);
        p.addComponent(periodField);
        p.addComponent(whoCheckBox);
        p.addComponent(radio2);
        p.addComponent(radio1);
        p.addComponent(applyButton);
        p.addComponent(cancelButton);
        setFocusTraversalPolicy(p);
    }

    private void setupKeyBindings() {
        // Enter in the root pane triggers applyButton.
        getRootPane().setDefaultButton(applyButton);
        SynopticViewAction a1 = new SynopticViewAction(this);
        // Binds the Escape key release (true means on release) anywhere in the focused window to
        // SynopticViewAction.
        cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancelAction");
        cancelButton.getActionMap().put("cancelAction", a1);
    }

    private void loadSettings() {
        // Without a document nothing is logged or queried, and the window stays hidden unless the
        // caller shows it.
        if (document == null) {
            return;
        }
        /*
         * Zapisz informacje o operacji w bazie archiwum
         */
        HistoryRecord r = new HistoryRecord();
        // Records the current employee's synoptic change in the archive before the settings are
        // queried.
        r.logSynopticChange(document.getEmployee());
        (new ArchiveEventDao()).refreshEvent(r);

        String query;

        /*
         * Wpisz do kontrolek ogólne parametry
         */
        query = String.format("SELECT value, kind, beeper FROM config " + "WHERE name='synoptic';");
        DbRequest request = new DbRequest();
        request.setRequestType(1);
        // Each row returned for this request reaches handleStrings with EVENT_LOAD_SETTINGS.
        request.setListener(this, EVENT_LOAD_SETTINGS);
        request.setArgs(new Object[]{query});
        document.sendRequest(request, this);


        /*
         * Wpisz do kontrolek ustawienia szablonow
         */
        query = "SELECT * FROM synoptic;";
        request = new DbRequest();
        request.setRequestType(1);
        // The EVENT_SHOW refresh flag is registered only on this second request; handleFlag then
        // calls populateFields, which is the only place that makes the window visible when a
        // document is present.
        request.setRefreshListener(this, EVENT_SHOW);
        request.setListener(this, EVENT_LOAD_LED);
        request.setArgs(new Object[]{query});
        document.sendRequest(request, this);
    }

    // <editor-fold defaultstate="collapsed" desc=" Operacje postprocesingu ">
    /**
     * Po wczytaniu danych, wpisz je w kontrolki okna
     */
    private void populateFields() {
        // Copies the values stored by applySettings into the text fields; the period comes from
        // refresh().
        countField.setText(Integer.toString(getCount()));
        periodField.setText(Integer.toString(refresh()));
        whoCheckBox.setSelected(this.getShowWho());
        setVisible(true);
    }

    private void applySettings(String[] values) {
        // Index 0 is not read. Boolean.parseBoolean yields false for anything but "true" in any
        // case, and a non-numeric count or period throws NumberFormatException.
        setCount(Integer.parseInt(values[1]));
        setPeriod(Integer.parseInt(values[2]));
        setShowWho(Boolean.parseBoolean(values[3]));
    }

    private void applyLedLine(String[] values) {
        // values[1] is the template code and values[2] its value. The code must be one of the
        // entries in codes, because only those have a template in ledsByCode.
        int code = Integer.parseInt(values[1]);
        int coded = Integer.parseInt(values[2]);
        LedTemplate r = (LedTemplate) ledsByCode.get(code);
        r.setValue(coded);
    }

    private void saveSettings(boolean close) {
        // setMaximized(false) disables applyButton until the next edit re-enables it.
        setMaximized(false);
        // Count and period are read from the fields even without a document, so the in-memory
        // state is updated either way.
        setCount(Integer.parseInt(countField.getText()));
        setPeriod(Integer.parseInt(periodField.getText()));
        if (document == null) {
            return;
        }
        /*
         * Uaktualnij  ustawienia ogolne
         */
        String query = String.format(
                "UPDATE config SET value='%d', kind='%d', beeper='%s' WHERE name='synoptic';", count, period,
                Boolean.toString(getShowWho()));
        /*
         * Uaktualnij  szablony diod
         */
        for (int i = 0; i < codes.length; i++) {
            // Appends each template's toSql fragment in codes order, so all eleven templates
            // travel in the one request with the config update.
            LedTemplate r = (LedTemplate) ledsByCode.get(codes[i]);
            query += r.toSql();
        }
        /*
         * Wyslij zapytanie SQL
         */
        DbRequest request = new DbRequest();
        request.setRequestType(3);
        if (close) {
            // Only a closing save asks for the EVENT_CLOSE flag; onApply passes false, so the
            // window stays open after applying.
            request.setRefreshListener(this, EVENT_CLOSE);
        }
        request.setArgs(new Object[]{query});
        document.sendRequest(request, this);

        /*
         * Wyslij komende nowej konfiguracji
         */
        ServerCommandClient clnt = new ServerCommandClient();
        // Issued right after the request is handed to the document, once per save.
        clnt.initSynoptic();
    }

    /**
     * Wyjscie z okna.
     */
    final void closeDialog() {
        if (document != null) {
            // Unregisters this frame from the document before disposing it.
            document.setSynopticFrame((FrameSynoptic) null);
        }
        dispose();
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void buildComponents() {

        group = new javax.swing.ButtonGroup();
        mainPanel = new javax.swing.JPanel();
        countLabel = new javax.swing.JLabel();
        countField = new javax.swing.JTextField();
        periodLabel = new javax.swing.JLabel();
        template1Panel = new javax.swing.JPanel();
        template2Panel = new javax.swing.JPanel();
        periodField = new javax.swing.JTextField();
        template3Panel = new javax.swing.JPanel();
        radioPanel = new javax.swing.JPanel();
        radio2 = new javax.swing.JRadioButton();
        radio1 = new javax.swing.JRadioButton();
        whoCheckBox = new javax.swing.JCheckBox();
        footerPanel = new javax.swing.JPanel();
        applyButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Closing from the title bar disposes the window directly, without going through
        // closeDialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        mainPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        countLabel.setText("Ilość tablic (0-63)");
        mainPanel.add(countLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, -1, -1));

        countField.setText("0");
        countField.addKeyListener(new SynopticKeyListenerA(this)
        );
        mainPanel.add(countField, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 10, 30, -1));

        periodLabel.setText("Częstotliwość x0.5s (1-255)");
        mainPanel.add(periodLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, 20));

        template1Panel.setBorder(javax.swing.BorderFactory.createTitledBorder("Szablony dla diody Led nr 1"));
        template1Panel.setLayout(new java.awt.GridLayout(6, 0));
        mainPanel.add(template1Panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 570, 190));

        template2Panel.setBorder(javax.swing.BorderFactory.createTitledBorder("Szablony dla diody Led nr 2"));
        template2Panel.setLayout(new java.awt.GridLayout(3, 0));
        mainPanel.add(template2Panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 280, 570, 120));

        periodField.setText("4");
        periodField.addKeyListener(new SynopticKeyListenerB(this)
        );
        mainPanel.add(periodField, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 40, 30, -1));

        template3Panel.setBorder(javax.swing.BorderFactory.createTitledBorder("Szablony dla diody Led nr 1 i nr 2"));
        template3Panel.setLayout(new java.awt.GridLayout(2, 0));
        mainPanel.add(template3Panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 400, 570, 80));

        radioPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        radioPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        group.add(radio2);
        // radio2 starts selected; onRadioChanged maps radio2 to panel mode 1 and radio1 to mode 2.
        radio2.setSelected(true);
        radio2.setText("2");
        radio2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radio2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        radio2.addItemListener(new SynopticStateListener(this)
        );
        radioPanel.add(radio2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        group.add(radio1);
        radio1.setText("1");
        radio1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radio1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        radio1.addItemListener(new SynopticFilterListener(this)
        );
        radioPanel.add(radio1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        mainPanel.add(radioPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 10, 220, 70));

        whoCheckBox.setText("Pokaż kto");
        whoCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        whoCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        whoCheckBox.addItemListener(new SynopticViewListener(this)
        );
        mainPanel.add(whoCheckBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 210, -1));

        getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

        footerPanel.setPreferredSize(new java.awt.Dimension(100, 33));
        footerPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        applyButton.setText("Zastosuj");
        applyButton.addActionListener(new SynopticActionListener(this)
        );
        footerPanel.add(applyButton);

        cancelButton.setText("Anuluj");
        cancelButton.addActionListener(new SynopticCancelListener(this)
        );
        footerPanel.add(cancelButton);

        getContentPane().add(footerPanel, java.awt.BorderLayout.SOUTH);

        pack();
    }
//GEN-END:initComponents

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc=" Obsluga zdarzen ">
    final void onFieldKey(KeyEvent event) {
        // Any key in countField or periodField re-enables applyButton, through the setMaximized
        // override.
        setMaximized(true);
    }

    final void onWhoToggled(ItemEvent event) {
        setMaximized(true);
        // The flag is stored as soon as it is toggled, but reaches the database only on the next
        // save.
        setShowWho(whoCheckBox.isSelected());
    }

    final void onRadioChanged(ItemEvent event) {
        // A ButtonGroup switch fires DESELECTED on one button and SELECTED on the other; acting
        // only on SELECTED handles the switch once.
        if (event.getStateChange() == ItemEvent.SELECTED) {

            if (radio2.isSelected()) {
                synopticPanel.setMode(1);
            } else {
                synopticPanel.setMode(2);
            }
            // Only changes the preview panel; saveSettings never reads the radio buttons, so this
            // choice is not stored.
            synopticPanel.repaint();
        }
    }

    final void onApply(ActionEvent evt) {
        // Saves without closing the window.
        saveSettings(false);
    }

    final void onCancel(ActionEvent evt) {
        // Closes without saving anything.
        closeDialog();
    }

// </editor-fold>
    public int refresh() {
        // Returns period; populateFields uses it to fill periodField.
        return period;
    }

    public void setPeriod(int value) {
        period = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public static LedTemplate getSelectedLed1() {
        return selectedLed1;
    }

    public static void setSelectedLed1(LedTemplate led) {
        // Passing the currently selected template again toggles it off: for example, selecting A
        // and then A again un-highlights A and leaves the selection null. Otherwise the previous
        // template is un-highlighted and the new one highlighted.
        if (selectedLed1 == led) {
            selectedLed1.setLabelHighlighted(false);
            led = null;
        }
        if (selectedLed1 != null) {
            selectedLed1.setLabelHighlighted(false);
        }
        if (led != null) {
            led.setLabelHighlighted(true);
        }
        selectedLed1 = led;
    }

    public static LedTemplate getSelectedLed2() {
        return selectedLed2;
    }

    public static void setSelectedLed2(LedTemplate led) {
        if (selectedLed2 == led) {
            selectedLed2.setLabelHighlighted(false);
            led = null;
        }
        if (selectedLed2 != null) {
            selectedLed2.setLabelHighlighted(false);
        }
        if (led != null) {
            led.setLabelHighlighted(true);
        }
        selectedLed2 = led;
    }

    public boolean getShowWho() {
        return showWho;
    }

    public void setShowWho(boolean showWho) {
        this.showWho = showWho;
    }

    @Override
    public void setMaximized(boolean state) {
        // Overridden to enable or disable applyButton: true after an edit, false when a save
        // starts.
        applyButton.setEnabled(state);
    }

    // <editor-fold defaultstate="collapsed" desc=" Obsluga odpowiedzi ">
    @Override
    public boolean handleStrings(int type, String[] values) {
        // Returns true only for the two string reply ids; any other type is left to the caller as
        // unhandled.
        switch (type) {
            case EVENT_LOAD_SETTINGS:
                applySettings(values);
                return true;

            case EVENT_LOAD_LED:
                applyLedLine(values);
                return true;


        }
        return false;
    }

    @Override
    public boolean handleBytes(int evtType, byte[] values, Object att) {
        // Empty switch, so byte replies are never handled and the result is always false; the same
        // holds for object and vector replies below.
        switch (evtType) {

        }
        return false;
    }

    @Override
    public boolean handleObjects(int eventType, Object[] parameters) {

        switch (eventType) {
        }
        return false;
    }

    @Override
    public boolean handleVector(int eventType, Vector values) {
        switch (eventType) {

        }
        return false;
    }

    @Override
    public boolean handleFlag(int type, boolean value) {
        /*
         * Rozpocznij wypelnianie kontrolek odebranymi danymi
         */
        switch (type) {

            // Reached through the refresh listener set in loadSettings.
            case EVENT_SHOW:
                populateFields();
                return true;

            // Reached only after a save with close set to true.
            case EVENT_CLOSE:
                closeDialog();
                return true;

        }
        return false;
    }
    // </editor-fold>
}

/*
 * Builds a report-options form with an operator chooser, event-kind checkboxes and a from/to date
 * range. The operator list is filled by a database request whose rows come back through
 * ReportOptionsListener, which calls addOperator for each row. When a report is started,
 * buildQuery turns the selected operator, checked boxes, dates and archive flag into a
 * ReportContext wrapping a Filter, which AbonentReportPrinter then writes to a user-chosen file.
 * The constructor must run initComponents first, because the date, verifier and operator steps all
 * use the fields it creates.
 */
package SyriNia.Panels;

import STAM.model.Employee;

import SyriNia.MessageDialogPanel;

import SOLVANO.ReportDialog;

import Util.Calendar;
import Util.DateVerifier;
import Util.MaskFormatter;
import STAM.ComboItem;

import app.db.UserDao;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class ReportOptionsPanel extends JPanel {

    public static final int DEFAULT_STATE = 1;
    /**
     * Created during field initialisation, so it exists before loadOperators registers it.
     */
    private STAM.ResultHandlerAdapter listener = new ReportOptionsListener(this);

    /**Creates the report options panel and loads the operators */
    public ReportOptionsPanel() {
        initComponents();
        initDateFields();
        initVerifiers();
        loadOperators();
    }

    private void initDateFields() {
        Calendar to = new Calendar();
        // Seven days back in milliseconds: 7*3600*24*1000 = 604,800,000, computed in int
        // arithmetic; this fits, but a span of 25 days (2,160,000,000) or more would exceed
        // Integer.MAX_VALUE before widening.
        Calendar from = new Calendar(to.getTimeInMillis() - 7 * 3600 * 24 * 1000);
        // The mask's shape matches the yyyy-MM-dd HH:mm:ss pattern the verifiers check, so default
        // text set here passes verification.
        MaskFormatter dateFormatter = MaskFormatter.create("####-##-## ##:##:##", '0');
        dateFormatter.install(fromField);
        fromField.setText(from.toString());
        // A second formatter instance is created for toField rather than reusing the one installed
        // on fromField.
        dateFormatter = MaskFormatter.create("####-##-## ##:##:##", '0');
        dateFormatter.install(toField);
        toField.setText(to.toString());
    }

    private void initVerifiers() {
        fromField.setInputVerifier(new DateVerifier("yyyy-MM-dd HH:mm:ss", 2));
        toField.setInputVerifier(new DateVerifier("yyyy-MM-dd HH:mm:ss", 2));
    }

    public void loadOperators() {
        // Clearing first keeps repeated calls from appending duplicate operators.
        operatorCombo.removeAllItems();
        STAM.DbRequest r = new STAM.DbRequest();
        r.setRequestType(1001);
        // Offset 1 is the value ReportOptionsListener.handleRecord switches on to route each row
        // into addOperator.
        r.setListener(listener, 1);
        String sqal = UserDao.selectAllActive();
        r.setArgs(new Object[]{sqal});
        STAM.AppContext.showDialogIn(r, this);
    }

    /**
     * Returns true only when the user picked an output file and a printer was started; if the file
     * chooser yields null, nothing is built and false is returned. The include-stats and
     * print-details flags come from the caller's arguments, not from this panel's checkboxes.
     */
    public boolean startReport(MessageDialogPanel dlg, boolean writeAbonentsInfo, boolean writeStats) {
        boolean atLeastOne = false;
        String outputFile = ReportDialog.chooseReportFile(this, "Report_users_path");
        if (outputFile != null) {
            // Clears the dialog's message before the printer starts reporting into it.
            dlg.setMessage("", "");
            STAM.ReportContext query = buildQuery();
            query.setIncludeStats(writeStats);
            // The printer is given the dialog, the finished query and the file path, then
            // configured before start is called.
            final STAM.AbonentReportPrinter printer = new STAM.AbonentReportPrinter(dlg, query, outputFile);
            printer.setPrintDetails(writeAbonentsInfo);
            printer.start();
            atLeastOne = true;
        }
        return atLeastOne;
    }

    /**
     * Stores the Employee as the item's data with its login as the label; buildQuery later casts
     * that data back to Employee.
     */
    final void addOperator(Employee empl) {
        operatorCombo.addItem(new ComboItem(0, empl.getLogin(), empl));
    }
    private JCheckBox alarmsBox;
    private JCheckBox archiveBox;
    private JCheckBox commentsBox;
    private JCheckBox faultsBox;
    private JComboBox operatorCombo;
    private JLabel operatorLabel;
    private JPanel operatorPanel;
    private JPanel operatorRowPanel;
    private JPanel optionsPanel;
    private JPanel rangePanel;
    private JCheckBox shiftStartEndBox;
    private JCheckBox standbyBox;
    private JCheckBox statsBox;
    private JFormattedTextField fromField;
    private JLabel fromLabel;
    private JFormattedTextField toField;
    private JLabel toLabel;

    /**
     * Requires a selected operator: with an empty combo, getSelectedItem returns null and the cast
     * chain throws a NullPointerException. The returned ReportContext carries the employee, and
     * its parent Filter holds the kind, date, archive and user criteria.
     */
    private STAM.ReportContext buildQuery() {
        STAM.ReportContext filter = new STAM.ReportContext();
        //operator
        Employee e = (Employee) ((ComboItem) operatorCombo.getSelectedItem()).getData();
        filter.setEmployee(e);
        STAM.Filter q = new STAM.Filter();
        filter.setParent(q);
        // Kind filtering is always switched on; each checked box only adds its codes, so with no
        // boxes checked the kind list stays empty.
        q.setKindEnabled(true);
        if (alarmsBox.isSelected()) {
            q.getKinds().add(Integer.valueOf(1));
        }
        if (faultsBox.isSelected()) {
            q.getKinds().add(Integer.valueOf(4));
        }
        // One checkbox contributes four kind codes at once, and shift start/end below contributes
        // two.
        if (standbyBox.isSelected()) {
            q.getKinds().add(Integer.valueOf(10));
            q.getKinds().add(Integer.valueOf(12));
            q.getKinds().add(Integer.valueOf(13));
            q.getKinds().add(Integer.valueOf(11));
        }
        if (shiftStartEndBox.isSelected()) {
            q.getKinds().add(Integer.valueOf(20));
            q.getKinds().add(Integer.valueOf(21));
        }
        if (commentsBox.isSelected()) {
            q.getKinds().add(Integer.valueOf(9));
        }
        //add date
        q.setDateEnabled(true);
        // The text is parsed straight from the masked field; the verifiers installed earlier are
        // what keep it in the expected date-time form.
        q.setDateFrom(new Calendar(fromField.getText()));
        q.setDateTo(new Calendar(toField.getText()));
        //is ARCHIVE?
        if (archiveBox.isSelected()) {
            // Archive is set only when checked; otherwise the Filter keeps whatever value it
            // starts with.
            q.setArchive(1);
        }
        // The user filter uses the same login as the selected employee, so operator choice narrows
        // results both through the context and the filter.
        q.setUserEnabled(true);
        q.setUser(e.getLogin());
        return filter;
    }

    /**
     * Creates and lays out every widget; all visible texts are looked up in the resources/Bundle
     * resource bundle, so each key used here must exist there or getString throws
     * MissingResourceException.
     */
    private void initComponents() {
        operatorPanel = new JPanel();
        operatorRowPanel = new JPanel();
        operatorLabel = new JLabel();
        operatorCombo = new JComboBox();
        optionsPanel = new JPanel();
        alarmsBox = new JCheckBox();
        faultsBox = new JCheckBox();
        standbyBox = new JCheckBox();
        shiftStartEndBox = new JCheckBox();
        commentsBox = new JCheckBox();
        statsBox = new JCheckBox();
        rangePanel = new JPanel();
        fromLabel = new JLabel();
        toLabel = new JLabel();
        archiveBox = new JCheckBox();
        toField = new JFormattedTextField();
        fromField = new JFormattedTextField();

        operatorPanel.setBorder(BorderFactory.createTitledBorder(""));
        operatorPanel.setMinimumSize(new Dimension(83, 34));
        operatorPanel.setPreferredSize(new Dimension(10, 40));
        operatorPanel.setLayout(new BorderLayout(10, 10));

        operatorRowPanel.setPreferredSize(new Dimension(90, 18));
        operatorRowPanel.setLayout(new BorderLayout());

        operatorLabel.setHorizontalAlignment(SwingConstants.CENTER);
        ResourceBundle bundle = java.util.ResourceBundle.getBundle("resources/Bundle");
        operatorLabel.setText(bundle.getString("Operator")); // NOI18N
        operatorLabel.setPreferredSize(new Dimension(100, 14));
        operatorRowPanel.add(operatorLabel, BorderLayout.WEST);
        operatorRowPanel.add(operatorCombo, BorderLayout.CENTER);

        operatorPanel.add(operatorRowPanel, BorderLayout.NORTH);

        optionsPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("Co_drukowac_oprocz_informacji"))); // NOI18N
        // Six rows with zero columns gives a single column, one row per checkbox added below;
        // archiveBox sits in rangePanel instead.
        optionsPanel.setLayout(new GridLayout(6, 0));

        // Every option checkbox in this panel starts selected, so a default report includes all
        // listed kinds.
        alarmsBox.setSelected(true);
        alarmsBox.setText(bundle.getString("Obsluzenia_alarmow")); // NOI18N
        optionsPanel.add(alarmsBox);

        faultsBox.setSelected(true);
        faultsBox.setText(bundle.getString("Obsluzenia_awarii")); // NOI18N
        optionsPanel.add(faultsBox);

        standbyBox.setSelected(true);
        standbyBox.setText(bundle.getString("Obsluzenia_zdarzen_dotyczacych_czuwania")); // NOI18N
        optionsPanel.add(standbyBox);

        shiftStartEndBox.setSelected(true);
        shiftStartEndBox.setText(bundle.getString("Poczatki_i_konce_dyzurow")); // NOI18N
        optionsPanel.add(shiftStartEndBox);

        commentsBox.setSelected(true);
        commentsBox.setText(bundle.getString("Komentarze")); // NOI18N
        optionsPanel.add(commentsBox);

        statsBox.setSelected(true);
        statsBox.setText(bundle.getString("Statystyki")); // NOI18N
        optionsPanel.add(statsBox);

        rangePanel.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("Zakres_czasowy"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION)); // NOI18N
        rangePanel.setName("PanelRangeTime"); // NOI18N
        rangePanel.setPreferredSize(new Dimension(210, 95));

        fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fromLabel.setText(bundle.getString("Od")); // NOI18N

        toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        toLabel.setText(bundle.getString("Do")); // NOI18N

        archiveBox.setText(bundle.getString("Archiwum")); // NOI18N

        toField.setFont(new Font("Courier New", Font.PLAIN, 11));

        fromField.setFont(new Font("Courier New", Font.PLAIN, 11));

        GroupLayout rangePanelLayout = new GroupLayout(rangePanel);
        rangePanel.setLayout(rangePanelLayout);
        // Each date row is a 4 px gap, a 50 px label, a 10 px gap and a 150 px field (214 px in
        // all); the archive row is a 4 px gap and a 210 px checkbox.
        rangePanelLayout.setHorizontalGroup(rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(rangePanelLayout.createSequentialGroup().addGap(4, 4, 4).addComponent(fromLabel, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(fromField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)).addGroup(rangePanelLayout.createSequentialGroup().addGap(4, 4, 4).addComponent(toLabel, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(toField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)).addGroup(rangePanelLayout.createSequentialGroup().addGap(4, 4, 4).addComponent(archiveBox, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)));
        rangePanelLayout.setVerticalGroup(rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(rangePanelLayout.createSequentialGroup().addGroup(rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(fromLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(fromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(toLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(toField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(10, 10, 10).addComponent(archiveBox, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)));
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The three panels share one column with a default width of 226 that may stretch, followed
        // by a container gap on the right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(rangePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE).addComponent(operatorPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE).addComponent(optionsPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)).addContainerGap()));
        // Stacks operator, options and range panels top to bottom at their preferred heights, with
        // the leftover space pushed below the range panel.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(operatorPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(optionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rangePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }
}

/*
 * Builds the date-range side of the system report dialog: an event-type chooser in the center and,
 * on the east, a titled box with from/to timestamp fields and an archive check box. The
 * constructor lays out the components, prefills the range with the last seven days, installs masks
 * and date verifiers, and selects all event types. generateReport asks for an output path, turns
 * the current widget state into a ReportSource filter through buildReportParams, and starts a
 * SystemReportJob that gets that filter and the progress dialog.
 */
package SyriNia.Panels;

import STAM.Filter;
import STAM.ReportSource;
import STAM.SystemReportJob;

import SyriNia.EventTypePanel;
import SyriNia.MessageDialogPanel;

import SOLVANO.ReportDialog;

import Util.Calendar;
import Util.DateVerifier;
import Util.MaskFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panel with date filter settings for generating reports.
 */
public class PanelDateRange extends JPanel {

    /** Creates new form PanelDateRange */
    public PanelDateRange() {
        // initComponents must run first, because the later steps and the event-type calls use the
        // fields it creates.
        initComponents();

        fillDefaultDates();
        installVerifiers();

        // The kind filter starts enabled with every event type selected.
        reportPanel.setEnabled(true);
        reportPanel.setAllSelected(true);
    }

    private void fillDefaultDates() {
        Calendar todayDate = new Calendar();

        // 1000L * 3600 * 24 * 7 is 604,800,000 ms, seven days, so the from field starts exactly
        // one week before now.
        Calendar weekBeforeDate = new Calendar(todayDate.getTimeInMillis() - (1000L * 3600 * 24 * 7));

        MaskFormatter mask;

        // The mask pattern follows the same yyyy-MM-dd HH:mm:ss layout that installVerifiers
        // checks; each field gets its own formatter instance.
        mask = MaskFormatter.create("####-##-## ##:##:##", '0');
        mask.install(fromField);
        // The text written here is later parsed back by new Calendar(String) in buildReportParams.
        fromField.setText(weekBeforeDate.toString());

        mask = MaskFormatter.create("####-##-## ##:##:##", '0');
        mask.install(toField);
        toField.setText(todayDate.toString());
    }

    private void installVerifiers() {
        // Both verifiers use the same pattern as the masks; Swing runs an InputVerifier when focus
        // is about to leave its field.
        fromField.setInputVerifier(new DateVerifier("yyyy-MM-dd HH:mm:ss", 2));
        toField.setInputVerifier(new DateVerifier("yyyy-MM-dd HH:mm:ss", 2));
    }

    /**
     * Starts generating the system report.
     * @param progressDialog
     * @return report generation started
     */
    public boolean generateReport(MessageDialogPanel progressDialog, boolean onlyLegal, boolean showReport) {
        // done is true only when a path was chosen and the job was started; a null path from
        // chooseReportFile returns false without touching the progress dialog.
        boolean done;
        String outPath = ReportDialog.chooseReportFile(this, "Report_system_path"); //NOI18N
        if (outPath != null) {
            // The message is set before the job is built, since the job receives this same dialog.
            progressDialog.setMessage("", ResourceBundle.getBundle("resources/Bundle").getString("Tworzenie_raportu")); //NOI18N
            ReportSource params = buildReportParams();
            SystemReportJob reportThread = new SystemReportJob(progressDialog, params, outPath);
            // onlyLegal goes to setPrintDetails and showReport to setOpenOnFinish; both are set
            // before start().
            reportThread.setPrintDetails(onlyLegal);
            reportThread.setOpenOnFinish(showReport);
            reportThread.start();
            done = true;
        } else {
            done=false;
        }
        return done;
    }

    /**
     * Converts the widgets into a ReportSource whose parent Filter holds all criteria: kinds from
     * the event-type panel, the from/to timestamps parsed from the fields, and no row limit.
     */
    private ReportSource buildReportParams() {
        ReportSource params = new ReportSource();

        params.setParent(new Filter());
        Filter filter = params.getParent();

        // Archive is set to 1 only when the box is ticked; otherwise the Filter keeps the archive
        // value its constructor gives.
        if (archiveCheckBox.isSelected()) {
            filter.setArchive(1);
        }

        filter.setKindEnabled(true);
        filter.setKinds(reportPanel.getSelectedCodes());
        // Both date bounds are always enabled; their text comes from the masked fields in
        // yyyy-MM-dd HH:mm:ss form.
        filter.setDateEnabled(true);
        filter.setDateFrom(new Calendar(fromField.getText()));
        filter.setDateTo(new Calendar(toField.getText()));
        filter.setLimitEnabled(false);

        return params;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        reportPanel = new EventTypePanel();
        eastPanel = new JPanel();
        rangePanel = new JPanel();
        fromLabel = new JLabel();
        toLabel = new JLabel();
        archiveCheckBox = new JCheckBox();
        toField = new JFormattedTextField();
        fromField = new JFormattedTextField();

        setLayout(new BorderLayout());

        add(reportPanel, BorderLayout.CENTER);

        eastPanel.setPreferredSize(new Dimension(250, 90));
        eastPanel.setLayout(new BorderLayout());

        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle"); // NOI18N
        rangePanel.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("Zakres_czasowy"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION)); // NOI18N
        rangePanel.setName("PanelRangeTime"); // NOI18N
        rangePanel.setPreferredSize(new Dimension(210, 95));
        rangePanel.setLayout(new AbsoluteLayout());

        fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fromLabel.setText(ResourceBundle.getBundle("resources/Bundle").getString("Od")); // NOI18N
        // Labels and fields share rows: y 20 for the from pair and y 40 for the to pair, with
        // labels at x 10 and fields at x 70.
        rangePanel.add(fromLabel, new AbsoluteConstraints(10, 20, 50, 20));

        toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        toLabel.setText(ResourceBundle.getBundle("resources/Bundle").getString("Do")); // NOI18N
        rangePanel.add(toLabel, new AbsoluteConstraints(10, 40, 50, 20));

        archiveCheckBox.setText(bundle.getString("Archiwum"));
        rangePanel.add(archiveCheckBox, new AbsoluteConstraints(10, 70, 210, 16));

        // A monospaced font keeps the fixed-width masked timestamps aligned.
        toField.setFont(new Font("Courier New", Font.PLAIN, 11));
        // A height of -1 lets AbsoluteLayout use the field's preferred height.
        rangePanel.add(toField, new AbsoluteConstraints(70, 40, 150, -1));

        fromField.setFont(new Font("Courier New", Font.PLAIN, 11));
        rangePanel.add(fromField, new AbsoluteConstraints(70, 20, 150, -1));

        eastPanel.add(rangePanel, BorderLayout.PAGE_START);

        add(eastPanel, BorderLayout.EAST);
    }

    /**
     * All are created in initComponents; fromField and toField carry the range as text, and
     * reportPanel supplies the selected event codes.
     */
    private JCheckBox archiveCheckBox;
    private JFormattedTextField fromField;
    private JFormattedTextField toField;
    private JLabel fromLabel;
    private JLabel toLabel;
    private JPanel eastPanel;
    private EventTypePanel reportPanel;
    private JPanel rangePanel;
}

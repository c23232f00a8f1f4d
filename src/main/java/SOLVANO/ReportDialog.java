/*
 * Builds the report window: three report panels (subscriber, operator, system) sit in tabs above a
 * row with detail and auto-open check boxes and Print and Close buttons. The Print button reaches
 * printReport through PrintButtonListener. printReport opens a fresh message panel and hands it,
 * with the two check-box values, to the panel of the selected tab. Tab titles, help ids and
 * mnemonics are applied after the tabs are inserted, because they address tabs by index 0 to 2.
 * refresh() reloads panel data and shows the window, and the static chooseReportFile asks for a
 * PDF path and remembers its folder.
 */
package SOLVANO;

import Graphics.FileChooser;

import STAM.AppContext;
import STAM.Dokument;
import STAM.Messages;
import STAM.Settings;

import SyriNia.MaximizableFrame;
import SyriNia.MessageDialogPanel;
import SyriNia.Panels.PanelDateRange;
import SyriNia.Panels.ReportOptionsPanel;
import SyriNia.Panels.ReportPanel;


import validation.ValidationException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

public class ReportDialog extends MaximizableFrame {

    public static final String REPORT_SYSTEM_NAME = "raport_system";
    private ReportPanel subscriberTab = new ReportPanel();
    private ReportOptionsPanel userTab = new ReportOptionsPanel();
    private PanelDateRange systemTab = new PanelDateRange();
    /**
     * Replaced on every Print press, so it always holds the panel of the most recent report run.
     */
    MessageDialogPanel reportWriter;
    private JButton closeButton;
    private JButton printButton;
    private JCheckBox autoOpenCheckBox;
    private JCheckBox detailsCheckBox;
    private JCheckBox infoCheckBox;
    private JCheckBox fromCardCheckBox;
    private JCheckBox internalCheckBox;
    private JPanel systemCheckPanel;
    private JPanel reactionsPanel;
    private JPanel buttonPanel;
    private JTabbedPane tabbedPane;

    public ReportDialog(Dokument dokument) {
        super("", "Icony/Frame/frameReport.png");
        initComponents();
        // The "SSS" titles are replaced by setCaptions. The tabs must exist before setCaptions and
        // setMnemonics run, since setTitleAt and setMnemonicAt throw IndexOutOfBoundsException for
        // a missing index.
        tabbedPane.insertTab("SSS", null, subscriberTab, "tool", 0);
        tabbedPane.insertTab("SSS", null, userTab, "tool", 1);
        tabbedPane.insertTab("SSS", null, systemTab, "tool", 2);
        // The details box starts from the stored Print_details setting.
        detailsCheckBox.setSelected(Settings.getInstance().getBoolean("Print_details"));
        setLocation(getCenteredLocation());
        bindDocuments();
        setCaptions();
        setMnemonics();
        // Packed again after captions are set, because translated texts can change the preferred
        // sizes.
        pack();
    }

    public static String chooseReportFile(Component parent, String pathId) {
        // Stays null when the user cancels the chooser, so callers must check for null before
        // writing a file.
        String fileName = null;
        String title = app.config.Messages.translateScoped("dialog_raport", "filechooser");
        String path = Settings.getInstance().getString(pathId);
        FileChooser chooser = new FileChooser(title, path);
        chooser.addFileEx("pdf");
        if (chooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
            // The chosen folder is stored under pathId, so the next chooser opened with the same
            // id starts there.
            Settings.getInstance().setString(pathId, chooser.getCurrentDirectory().toString());
            // Only the extension check ignores case. So "Raport.PDF" keeps its name with no
            // second suffix, and "raport" becomes "raport.pdf".
            fileName = chooser.getSelectedFile().getAbsolutePath();
            if (!fileName.toLowerCase().endsWith(".pdf")) {
                fileName += ".pdf";
            }
        }
        return fileName;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        reactionsPanel = new JPanel();
        infoCheckBox = new JCheckBox();
        systemCheckPanel = new JPanel();
        fromCardCheckBox = new JCheckBox();
        internalCheckBox = new JCheckBox();
        tabbedPane = new JTabbedPane();
        buttonPanel = new JPanel();
        detailsCheckBox = new JCheckBox();
        autoOpenCheckBox = new JCheckBox();
        printButton = new JButton();
        closeButton = new JButton();
        reactionsPanel.setBorder(BorderFactory.createTitledBorder("Reakcje"));
        reactionsPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        infoCheckBox.setSelected(true);
        infoCheckBox.setText("informacje o obsłużeniach");
        infoCheckBox.setEnabled(false);
        reactionsPanel.add(infoCheckBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));
        systemCheckPanel.setBorder(BorderFactory.createTitledBorder("Systemowe"));
        systemCheckPanel.setLayout(new GridLayout(2, 0));
        fromCardCheckBox.setSelected(true);
        fromCardCheckBox.setText("Od kart");
        fromCardCheckBox.setEnabled(false);
        systemCheckPanel.add(fromCardCheckBox);
        internalCheckBox.setSelected(true);
        internalCheckBox.setText("Wewnętrzne");
        internalCheckBox.setEnabled(false);
        systemCheckPanel.add(internalCheckBox);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(450, 550));
        getContentPane().add(tabbedPane, BorderLayout.CENTER);
        buttonPanel.setPreferredSize(new Dimension(100, 30));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // Labels for the two check boxes come from the resources/Bundle bundle; a missing bundle
        // or key throws MissingResourceException.
        ResourceBundle res = ResourceBundle.getBundle("resources/Bundle");
        detailsCheckBox.setText(res.getString("Szczegolowy"));
        buttonPanel.add(detailsCheckBox);
        autoOpenCheckBox.setText(res.getString("AutoOpen"));
        buttonPanel.add(autoOpenCheckBox);
        // These Polish captions are overwritten with translated ones in setCaptions.
        printButton.setText("Drukuj");
        printButton.addActionListener(new PrintButtonListener(this));
        buttonPanel.add(printButton);
        closeButton.setText("Zamknij");
        closeButton.addActionListener(new ReportDialogCloseListener(this));
        buttonPanel.add(closeButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    void closeWindow(ActionEvent evt) {
        dispose();
    }

    final void printReport(ActionEvent evt) {
        int index = tabbedPane.getSelectedIndex();
        // A new panel is created for each press. It is installed on this window and shown before
        // the report call that receives it.
        reportWriter = new MessageDialogPanel(5);
        reportWriter.install(this);
        reportWriter.setVisible(true);
        boolean success = false;
        boolean details = detailsCheckBox.isSelected();
        boolean autopen = autoOpenCheckBox.isSelected(); 
        // Tab 0 has no permission check. Tabs 1 and 2 need an employee for whom canAudit is true;
        // otherwise a ValidationException carrying a title key and a message key is thrown and
        // handled below.
        try {
            switch (index) {
                case 0:
                    success = subscriberTab.startReport(reportWriter, details, autopen);
                    break;
                case 1:
                    if (AppContext.getDocument().getEmployee().canAudit()) {
                        success = userTab.startReport(reportWriter, details, autopen);
                    } else {
                        throw new ValidationException("headReport_1", "messReport_3");
                    }
                    break;
                case 2:
                    if (AppContext.getDocument().getEmployee().canAudit()) {
                        success = systemTab.generateReport(reportWriter, details, autopen);
                    } else {
                        throw new ValidationException("headReport_1", "messReport_3");
                    }
                    break;
            }
            // A false result removes the panel again, and so does a selected index outside 0 to 2,
            // which leaves success false. On success the panel stays installed.
            if (!success) {
                reportWriter.uninstall();
            }
        } catch (ValidationException e) {
            // The exception's title and message are keys, turned into text here. The panel stays
            // installed and switches to button mode 1 to show the error.
            String head = SyriNia.Messages.text(e.getTitle());
            String mess = SyriNia.Messages.text(e.getMessage());
            reportWriter.setMessage(head, mess);
            reportWriter.setButtonMode(1);
        } catch (Exception e) {
            // Any other exception shows its class name as the title and its message as the text.
            reportWriter.setMessage(e.getClass().getName(), e.getMessage());
            reportWriter.setButtonMode(1);
        }
    }

    public void refresh() {
        // Empties the subscriber panel and reloads the operator list before the window is shown
        // again.
        subscriberTab.clearSubscribers();
        userTab.loadOperators();
        setVisible(true);
    }

    private void bindDocuments() {
        setHelpId("report.main");
        Dokument.setHelpId(subscriberTab, "report.subscriber");
        Dokument.setHelpId(userTab, "report.user");
        Dokument.setHelpId(systemTab, "report.system");
    }

    private void setCaptions() {
        setTitle(app.config.Messages.translateScoped("dialog_raport", "raporty"));
        closeButton.setText(app.config.Messages.translateScoped("button", "zamknij"));
        printButton.setText(app.config.Messages.translateScoped("button", "drukuj"));
        // Tabs 0 and 1 take scoped translations; tab 2 takes the System key from the STAM Messages
        // bundle.
        tabbedPane.setTitleAt(0, app.config.Messages.translateScoped("dialog_raport", "abonent"));
        tabbedPane.setTitleAt(1, app.config.Messages.translateScoped("dialog_raport", "operator"));
        tabbedPane.setTitleAt(2, Messages.getBundle().getString("System"));
    }

    private void setMnemonics() {
        // Mnemonics A, O and S select tabs 0, 1 and 2; D triggers Print and Z triggers Close.
        tabbedPane.setMnemonicAt(0, KeyEvent.VK_A);
        tabbedPane.setMnemonicAt(1, KeyEvent.VK_O);
        tabbedPane.setMnemonicAt(2, KeyEvent.VK_S);
        printButton.setMnemonic(KeyEvent.VK_D);
        closeButton.setMnemonic(KeyEvent.VK_Z);
    }
}

/*
 * Modal dialog that edits the GSM settings stored for one module. It reads the record through
 * ConfigDao into three text fields and lets the user change them; on OK it replaces the stored
 * record and calls sendCardSerial with the module's code and label. The constructor builds every
 * control disabled, installs masks and the number verifier, loads the settings, then enables the
 * controls and shows the dialog. Small listener classes forward focus, key and button events to
 * the static handle methods, which call the private handlers. Closing disables the controls before
 * disposing the dialog.
 */
package SOLVANO;

import Util.IntegerVerifier;
import Util.MaskFormatter;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import STAM.model.CardRecord;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import STAM.FocusPolicy;
import SyriNia.HelpDialog;
import SyriNia.ModuleType;
import app.db.ConfigDao;

/**
 * Configuration dialog for the GSM module.
 */
public class GsmConfigDialog extends HelpDialog {
    private JButton cancelButton;
    private JButton okButton;
    private JFormattedTextField numberField;
    private JLabel separatorLabel;
    private JLabel clipLabel;
    private JLabel passwordLabel;
    private JPanel buttonPanel;
    private JTextField clipField;
    private JFormattedTextField passwordField;
    /**
     * Module whose GSM record is edited: its code selects the record on load and on removal, and
     * its code and label go into the saved record and into the sendCardSerial call.
     */
    private ModuleType module;

    /**
     * Order matters: the components must exist before masks, the verifier and the loaded text are
     * applied, and initHelp shows the dialog only after the fields hold the stored values.
     */
    public GsmConfigDialog(JFrame parent, ModuleType module) {
        super(parent);
        this.module = module;
        initComponents();
        setHelpId("config.server.cards.gsm");
        setLocationRelativeTo(parent);
        installMasks();
        setupNumberVerifier();
        this.loadSettings();
        initHelp();
    }

    /**
     * Creates and lays out the dialog's components.
     */
    private void initComponents() {
        passwordLabel = new JLabel();
        passwordField = new JFormattedTextField();
        clipLabel = new JLabel();
        clipField = new JTextField();
        numberField = new JFormattedTextField();
        separatorLabel = new JLabel();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        // Title, labels and button captions come from the resources/Bundle resource bundle; a
        // missing bundle or key throws MissingResourceException here, before any control is added.
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        this.setTitle(bundle.getString("Konfiguracja_GSM"));

        setModal(true);
        setResizable(false);

        passwordLabel.setHorizontalAlignment(SwingConstants.LEFT);
        passwordLabel.setText(bundle.getString("Haslo"));

        passwordField.setHorizontalAlignment(SwingConstants.LEFT);
        // All inputs and both buttons start disabled; setFieldsEnabled(true) turns them on once
        // loadSettings has filled the fields.
        passwordField.setEnabled(false);

        // Focus listeners on the password, clip and number fields select the text on entry; key
        // listeners exist only on password and clip, so typing in the number field alone does not
        // enable OK.
        passwordField.addFocusListener(new PasswordFocusListener(this));
        passwordField.addKeyListener(new PasswordKeyListener(this));

        clipLabel.setText(bundle.getString("CLIP"));

        clipField.setHorizontalAlignment(SwingConstants.LEFT);
        clipField.setEnabled(false);

        clipField.addFocusListener(new ClipFocusListener(this));
        clipField.addKeyListener(new ClipKeyListener(this));

        numberField.setEnabled(false);

        numberField.addFocusListener(new NumberFocusListener(this));

        separatorLabel.setText("[ s ]");

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        okButton.setText(bundle.getString("OK"));
        okButton.setEnabled(false);

        okButton.addActionListener(new GsmConfigOkListener(this));

        buttonPanel.add(okButton);

        cancelButton.setText(bundle.getString("Anuluj"));
        cancelButton.setEnabled(false);

        cancelButton.addActionListener(new GsmConfigCancelListener(this));

        buttonPanel.add(cancelButton);

        GroupLayout layout = new GroupLayout(this.getContentPane());

        this.getContentPane().setLayout(layout);
        // Horizontal layout: a column of labels, a 60-pixel column holding the clip and password
        // fields, then the 30-pixel number field and the [ s ] label followed by a fixed 74-pixel
        // gap, with the button panel stretching underneath.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                                .add(layout.createSequentialGroup()
                                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                                                .add(this.passwordLabel)
                                                .add(this.clipLabel))
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                                                .add(this.clipField, GroupLayout.PREFERRED_SIZE, 60,
                                                     GroupLayout.PREFERRED_SIZE)
                                                .add(this.passwordField, GroupLayout.PREFERRED_SIZE, 60,
                                                     GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(this.numberField, GroupLayout.PREFERRED_SIZE, 30,
                                             GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(this.separatorLabel)
                                        .add(74, 74, 74))
                                .add(layout.createSequentialGroup()
                                        .add(this.buttonPanel, GroupLayout.DEFAULT_SIZE, 248,
                                             Short.MAX_VALUE)
                                        .addContainerGap()))));
        // Vertical layout: a 10-pixel top gap, the password row with an 18-pixel-high field, then
        // one baseline-aligned row of clip label, clip field, number field and the 20-pixel [ s ]
        // label, then the 32-pixel button panel.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup()
                                      .add(10, 10, 10).add(layout.createParallelGroup(GroupLayout.BASELINE).add(
                                                               this.passwordLabel).add(this.passwordField,
                                                                                       GroupLayout.PREFERRED_SIZE, 18,
                                                                                       GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                                                      .add(this.clipLabel)
                                                                      .add(this.clipField, GroupLayout.PREFERRED_SIZE,
                                                                           GroupLayout.DEFAULT_SIZE,
                                                                           GroupLayout.PREFERRED_SIZE)
                                                                      .add(this.numberField,
                                                                           GroupLayout.PREFERRED_SIZE,
                                                                           GroupLayout.DEFAULT_SIZE,
                                                                           GroupLayout.PREFERRED_SIZE)
                                                                      .add(this.separatorLabel,
                                                                           GroupLayout.PREFERRED_SIZE, 20,
                                                                           GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(this.buttonPanel, GroupLayout.PREFERRED_SIZE,
                                                             32, GroupLayout.PREFERRED_SIZE)
                                                        .addContainerGap()));
        // Packing here fixes the dialog size before the constructor calls setLocationRelativeTo,
        // so the placement uses the final size.
        this.pack();
    }

    private void onFieldFocusGained(FocusEvent e) {
        // The cast holds for every caller, since the three listened fields are JTextField or
        // JFormattedTextField, both JTextComponent subclasses.
        FocusPolicy.selectAllText((JTextComponent) e.getComponent());
    }

    private void onKeyTyped(KeyEvent e) {
        // Enables only OK; each character typed into the password or clip field calls this.
        this.setOkEnabled(true);
    }

    private void onCancel(ActionEvent e) {
        this.closeDialog();
    }

    private void onSave(ActionEvent e) {
        this.saveSettings();
    }

    /**
     * Last step of the constructor: enables the controls and shows the dialog after loadSettings
     * has filled the fields.
     */
    public void initHelp() {
        this.setFieldsEnabled(true);
        this.setVisible(true);
    }

    /**
     * Shared by Cancel and by a finished save; disables the inputs and buttons first, then
     * disposes the dialog.
     */
    public void closeDialog() {
        this.setFieldsEnabled(false);
        this.dispose();
    }

    private void loadSettings() {

        // Reads the GSM record stored under the module's code and wraps it in DeviceSettings; the
        // password field gets its label, the clip field its password and the number field its
        // timeout.
        ConfigDao dao   = new ConfigDao();
        CardRecord gsm   = dao.getConfig("GSM", module.getCode());
        DeviceSettings settings = new DeviceSettings(gsm);
        
        passwordField.setText(settings.getLabel());
        clipField.setText(settings.getPassword());
        // Zero-pads the timeout to at least two digits to fit the two-character number mask: 5
        // becomes 05, while 12 stays 12.
        numberField.setText(String.format( "%1$02d", settings.getTimeout()));
        setFieldsEnabled(true);
    }

    private void saveSettings() {
        String password= passwordField.getText();
        String clip =  clipField.getText();
        // All field text is read before anything is removed, so a NumberFormatException from
        // parseInt on non-numeric text leaves the stored record untouched.
        int number = Integer.parseInt(numberField.getText());

        ConfigDao dao = new ConfigDao();
        // Replacement works as delete-then-insert: the old record under the module's code is
        // removed, then a fresh DeviceSettings is built from the three fields plus the module's
        // code and label and saved.
        dao.removeByNameAndKind("GSM", module.getCode());
        
        DeviceSettings settings = new DeviceSettings();
        settings.setLabel(password);
        settings.setIndex(module.getCode());
        settings.setMode(module.getLabel());
        settings.setPassword(clip);
        settings.setTimeout(number);
        dao.saveConfig(settings.settings);

        closeDialog();

        // Runs after closeDialog, so the dialog has already been disposed when the card serial is
        // sent.
        dao.sendCardSerial(module.getCode(), module.getLabel());

    }

    private void setupNumberVerifier() {
        // Swing consults this verifier before focus leaves the number field.
        IntegerVerifier verifier = new IntegerVerifier(0, 20, 3);
        numberField.setInputVerifier(verifier);

    }

    private void installMasks() {
        // One formatter variable is reused: the password field gets the six-position mask with a
        // space as second argument, and the number field a two-position mask with '0', matching
        // the zero-padded text loadSettings writes.
        MaskFormatter formatter = MaskFormatter.create("******", ' ');
        formatter.install(passwordField);

        formatter = MaskFormatter.create("##", '0');
        formatter.install(numberField);


    }

    /**
     * Switches all three inputs and both buttons together; used when loading, when showing and
     * when closing.
     */
    private void setFieldsEnabled(final boolean e) {
        passwordField.setEnabled(e);
        clipField.setEnabled(e);
        numberField.setEnabled(e);
        okButton.setEnabled(e);
        cancelButton.setEnabled(e);

    }

    private void setOkEnabled(boolean e) {
        okButton.setEnabled(e);

    }

    // Give the listener classes access to the private event handlers.
    static void handleFocusGained(GsmConfigDialog dialog, FocusEvent e) {
        // All three field focus listeners route here.
        dialog.onFieldFocusGained(e);
    }

    /**
     * Both the password and the clip key listeners route here.
     */
    static void handleKeyTyped(GsmConfigDialog dialog, KeyEvent e) {
        dialog.onKeyTyped(e);
    }

    static void handleSave(GsmConfigDialog dialog, ActionEvent e) {
        dialog.onSave(e);
    }

    static void handleCancel(GsmConfigDialog dialog, ActionEvent e) {
        dialog.onCancel(e);
    }

}

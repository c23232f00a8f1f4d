/*
 * Edits one station's connection settings: address, port, key, password and two identifiers that
 * must be ten characters long. They are stored as an encrypted file record and saved either
 * through the panel's own buttons or through the OK choice of a dialog built by showDialog. Each
 * key release in any field calls validateForm, which reads the fields into a StationConfig,
 * colours invalid labels red and fires a "valid" property change. ValidStateListener turns that
 * event into the save button's state, and DialogValidListener turns it into the dialog's valid
 * state. loadItems fills the record list for one subscriber, and selectItem picks a record by
 * station id and refills the form.
 */
package SyriNia.Panels;

import Graphics.JPasswordFieldEx;

import SOLVANO.DialogManager;
import SOLVANO.OptionDialog;
import SOLVANO.OptionPaneModel;

import STAM.HelpSetter;
import STAM.model.EncryptedFile;
import app.db.GuardFileDao;

import Util.IntegerVerifier;
import Util.TextLenghtVerifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class ConnectionSettingsPanel extends JPanel
{

    /**
     * Station id chosen by selectItem; onSave builds a new record under this id when no stored
     * record matches it.
     */
    private int selectedId;

    /**
     * Raw list of EncryptedFile records for the current subscriber; it is null until loadItems
     * runs or a save creates it.
     */
    private ArrayList items;

    public ConnectionSettingsPanel()
    {
        // Starts from a default StationConfig, so the form opens with its default values.
        this(new StationConfig());
    }

    public ConnectionSettingsPanel(StationConfig config)
    {
        initComponents();
        HelpSetter.setHelpId(this, "subscriber.ident.guardx");
        addressField.setInputVerifier(new TextLenghtVerifier(0, 32));
        // The port verifier's bounds, 1 and 65535, match the range that validateForm accepts.
        portField.setInputVerifier(new IntegerVerifier(1, 65535));

        fillForm(config);
        // Added after fillForm, so the validation inside fillForm fires its "valid" event before
        // anything listens, and the save button keeps its disabled starting state.
        addPropertyChangeListener(new ValidStateListener(this));
    }

    /**
     * Replaces items with a fresh DAO query; the form is not refreshed until selectItem is called.
     */
    public void loadItems(int abonentId)
    {
        items = new GuardFileDao().loadFilesByAbonent(abonentId);
    }

    /**
     * Linear search for the first record whose station id equals selectedId. It returns null when
     * items is null or nothing matches, and with duplicate ids the earliest record wins.
     */
    private EncryptedFile findSelectedItem()
    {
        if (items == null)
        {
            return null;
        }
        for (EncryptedFile item : (ArrayList<EncryptedFile>) items)
        {
            if (item.getStationId() == selectedId)
            {
                return item;
            }
        }
        return null;
    }

    public void selectItem(int stationId)
    {
        selectedId = stationId;
        // Delete starts disabled and is enabled only when fromRecord yields a config; otherwise
        // the form falls back to a default config.
        deleteButton.setEnabled(false);
        StationConfig config = StationConfig.fromRecord(findSelectedItem());
        if (config != null)
        {
            deleteButton.setEnabled(true);
        }
        else
        {
            config = new StationConfig();
        }
        fillForm(config);
    }

    /**
     * Copies the config into the widgets, then revalidates so the label colours and the valid flag
     * match the new content.
     */
    private void fillForm(StationConfig config)
    {
        addressField.setText(config.address);
        portField.setText(Integer.toString(config.port));
        keyField.setText(config.key);
        centralPasswordField.setText(config.code);
        centralIdField.setText(config.code);
        centralIdField.setText(config.idCa);
        guardxIdField.setText(config.idGx);

        validateForm();
    }

    /**
     * Recomputes validity from the current field text on every call. For example, port text
     * "70000" parses to 70000 and fails the range check, and a nine-character identifier turns its
     * label red.
     */
    public boolean validateForm()
    {
        StationConfig config = readForm();
        boolean valid = true;
        if(config.address.length() == 0)
        {
            addressLabel.setForeground(Color.red);
            valid = false;
        }
        else
            addressLabel.setForeground(Color.black);

        // readForm stores 0 for port text it cannot parse, so an empty or non-numeric port lands
        // in this branch.
        if(config.port <= 0 || config.port > 65535)
        {
            portLabel.setForeground(Color.red);
            valid = false;
        }
        else
            portLabel.setForeground(Color.black);

        if(config.code.length() == 0)
        {
            passwordLabel.setForeground(Color.red);
            valid = false;
        }
        else
            passwordLabel.setForeground(Color.black);

        // Both identifiers must be exactly 10 characters, the same value passed to setMaxLen for
        // their fields.
        if(config.idCa.length() != 10)
        {
            centralIdLabel.setForeground(Color.red);
            valid = false;
        }
        else
            centralIdLabel.setForeground(Color.black);

        if(config.idGx.length() != 10)
        {
            guardxIdLabel.setForeground(Color.red);
            valid = false;
        }
        else
            guardxIdLabel.setForeground(Color.black);

        // settings identical to the stored ones need no saving
        if(findSelectedItem() != null)
        {
            // A stored record that fromRecord cannot convert counts as different, so the form
            // stays savable.
            StationConfig oldConfig = StationConfig.fromRecord(findSelectedItem());
            if(oldConfig != null && oldConfig.equals(config))
                valid = false;
        }

        // Because the old value is null, the event fires on every call even when validity is
        // unchanged; listeners read the new value as a Boolean.
        firePropertyChange("valid", null, valid);
        return valid;
    }

    /**
     * Builds a new StationConfig from the widgets; password fields are read through getPassword
     * and turned into strings.
     */
    private StationConfig readForm()
    {
        StationConfig config = new StationConfig();
        config.address = addressField.getText();
        try
        {
            // Any parse failure, including empty text or a number beyond int range, gives port 0,
            // which validateForm rejects.
            config.port = Integer.parseInt(portField.getText());
        }
        catch (Exception e)
        {
            config.port = 0;
        }
        config.key = new String(keyField.getPassword());
        config.code = new String(centralPasswordField.getPassword());
        config.idCa = new String(centralIdField.getPassword());
        config.idGx = new String(guardxIdField.getPassword());
        return config;
    }

    /**
     * Each call returns a fresh snapshot, so later edits do not change an earlier result.
     */
    public StationConfig getSettings()
    {
        return readForm();
    }

    private void initComponents() {

        formPanel = new JPanel();
        addressLabel = new JLabel();
        addressField = new JTextField();
        portLabel = new JLabel();
        portField = new JTextField();
        keyLabel = new JLabel();
        keyField = new JPasswordFieldEx();
        passwordLabel = new JLabel();
        centralPasswordField = new JPasswordField();
        centralIdLabel = new JLabel();
        guardxIdLabel = new JLabel();
        centralIdField = new JPasswordFieldEx();
        guardxIdField = new JPasswordFieldEx();
        buttonPanel = new JPanel();
        saveButton = new JButton();
        deleteButton = new JButton();

        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new BorderLayout());

        java.util.ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        addressLabel.setText(bundle.getString("Adres_IP"));

        addressField.addKeyListener(new AddressKeyListener(this));

        portLabel.setText(bundle.getString("Port_DloadX"));

        portField.addKeyListener(new PortKeyListener(this));

        keyLabel.setText(bundle.getString("Klucz_DLoadX"));

        keyField.setMaxLen(12);
        keyField.addKeyListener(new KeyFieldKeyListener(this));

        passwordLabel.setText(bundle.getString("Haslo_uzytkownika_w_centrali"));

        centralPasswordField.addKeyListener(new CentralPasswordKeyListener(this));

        centralIdLabel.setText(bundle.getString("Identyfikator_komunikacji_centrali"));

        guardxIdLabel.setText(bundle.getString("Identyfikator_komunikacji_GuardX"));

        // Both identifier fields get 10, the length validateForm requires.
        centralIdField.setMaxLen(10);
        centralIdField.addKeyListener(new CentralIdKeyListener(this));

        guardxIdField.setMaxLen(10);
        guardxIdField.addKeyListener(new GuardxIdKeyListener(this));

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(addressLabel)
                    .addComponent(portLabel)
                    .addComponent(keyLabel)
                    .addComponent(passwordLabel)
                    .addComponent(centralIdLabel)
                    .addComponent(guardxIdLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(addressField, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE)
                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(portField, GroupLayout.Alignment.LEADING)
                        .addComponent(centralPasswordField, GroupLayout.Alignment.LEADING)
                        .addComponent(guardxIdField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(centralIdField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(keyField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))))
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addressLabel)
                    .addComponent(addressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(portLabel)
                    .addComponent(portField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(keyLabel)
                    .addComponent(keyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(passwordLabel)
                    .addComponent(centralPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(centralIdLabel)
                    .addComponent(centralIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(guardxIdLabel)
                    .addComponent(guardxIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(32, Short.MAX_VALUE))
        );

        add(formPanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        saveButton.setText(bundle.getString("Zapisz"));
        // Save starts disabled; only a "valid" event carrying true, relayed by ValidStateListener,
        // enables it.
        saveButton.setEnabled(false);
        saveButton.addActionListener(new ConnectionSettingsSaveListener(this));
        buttonPanel.add(saveButton);

        deleteButton.setText(bundle.getString("Usun"));
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(new ActionDelegate(this));
        buttonPanel.add(deleteButton);

        add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Shared target of the six field key listeners; the event itself is not used.
     */
    final void onKeyReleased(KeyEvent evt)
    {
        validateForm();
    }

    /**
     * Writes the form as a station file record. A new record is built for selectedId when none is
     * found; otherwise the found record receives the new bytes.
     */
    final void onSave(ActionEvent evt)
    {
        try
        {
            System.out.println("zapis do bazy");
            StationConfig config = getSettings();
            EncryptedFile ef = findSelectedItem();
            if(ef == null)
            {
                ef = new EncryptedFile(selectedId, "FTCP.BIN", config.toBytes());
            }
            else
            {
                ef.saveContent(config.toBytes());
            }
            // A type of zero or less is treated as not yet stored and is inserted; any other type
            // is updated.
            if(ef.getType() <= 0)
            {
                new GuardFileDao().insertFile(ef);
            }
            else
            {
                new GuardFileDao().updateFile(ef);
            }
            validateForm();
            if(items == null)
            {
                items = new ArrayList();
            }
            // Keeps the in-memory list in step, so findSelectedItem sees the saved record without
            // a reload.
            if(!items.contains(ef))
            {
                items.add(ef);
            }
            // Reselecting converts the record again, so the form and the delete button reflect
            // what was saved.
            selectItem(selectedId);
        }
        catch (IOException ex)
        {
            // An IOException here is only logged; the user gets no message.
            Logger.getLogger(ConnectionSettingsPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Deletes by station id in the DAO and drops the record from items. It then reselects the same
     * id, so the form shows whatever remains for that id, or defaults.
     */
    final void onDelete(ActionEvent evt)
    {
        EncryptedFile ef = findSelectedItem();
        if(ef != null)
        {
            new GuardFileDao().deleteByIdent(ef.getStationId());
            items.remove(ef);
            selectItem(ef.getStationId());
        }
    }

    /**
     * Builds a panel filled from oldConfig and lets its "valid" events drive the dialog. On OK it
     * writes the settings into sourceFile, or into a new record for selectedId, and returns true.
     * Any other choice returns false without writing. IOException from the content write
     * propagates.
     */
    public static boolean showDialog(int selectedId, EncryptedFile sourceFile, StationConfig oldConfig) throws IOException
    {
        ConnectionSettingsPanel cp = new ConnectionSettingsPanel(oldConfig);
        // The dialog's own OK takes over from Save and Delete, so the button bar is removed.
        cp.remove(cp.buttonPanel);

        OptionDialog dialog = new OptionDialog(cp, "GuardX");
        // The initial state is set by hand because the constructor's validation fired before this
        // listener existed.
        dialog.setValid(cp.validateForm());
        cp.addPropertyChangeListener(new DialogValidListener(dialog));

        if (DialogManager.getInstance().showDialog((OptionPaneModel) dialog) == OptionDialog.OK_OPTION)
        {
            System.out.println("zapis do bazy");
            StationConfig newConfig = cp.getSettings();
            EncryptedFile ef = sourceFile;
            if(ef == null)
            {
                ef = new EncryptedFile(selectedId, "FTCP.BIN", newConfig.toBytes());
            }
            else
            {
                ef.saveContent(newConfig.toBytes());
            }
            if(ef.getType() <= 0)
            {
                new GuardFileDao().insertFile(ef);
            }
            else
            {
                new GuardFileDao().updateFile(ef);
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    private JTextField addressField;
    private JLabel addressLabel;
    JButton saveButton;
    private JPanel buttonPanel;
    private JPanel formPanel;
    private JLabel keyLabel;
    private JPasswordField centralPasswordField;
    private JLabel passwordLabel;
    private JTextField portField;
    private JLabel portLabel;
    private JPasswordFieldEx keyField;
    private JButton deleteButton;
    private JPasswordFieldEx centralIdField;
    private JPasswordFieldEx guardxIdField;
    private JLabel guardxIdLabel;
    private JLabel centralIdLabel;
}

package SyriNia.Options;

import Java.settings.EditorPlugin;

import STAM.AppContext;
import STAM.DbRequest;
import STAM.model.ComPortRegistry;

import app.config.Messages;
import app.db.ConfigDao;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Editor of the "ViverSettings" option, the video receiver's 'VAV' row of the server config: server
 * address and receiver port, serial port, format, receiver and line numbers and test period. OK
 * sends the values back; a new port goes through PortTestDialog.
 */
public class AlarmReceiverPanel extends JPanel implements EditorPlugin {

    /**
     * Set by SettingsLoadHandler once the row has arrived.
     */
    SettingsValueAccessor settings;
    final JTextField receiverField = new JTextField();
    final JTextField lineField = new JTextField();
    final JTextField testPeriodField = new JTextField();
    private final JLabel addressLabel = new JLabel();
    private final JLabel portLabel = new JLabel();
    private final JComboBox portCombo = new JComboBox();
    private final JComboBox formatCombo = new JComboBox();

    public AlarmReceiverPanel() {
        super(new GridLayout(8, 2, 5, 5));
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        JButton changePortButton = new JButton(Messages.translateScoped("button", "change_port"));
        changePortButton.addActionListener(new OptionsActionListener(this));
        for (Object port : ComPortRegistry.getInstance().getPorts()) {
            portCombo.addItem(port);
        }
        portCombo.addItemListener(new OptionsItemListener(this));
        // The format index is stored in the row, in this order.
        formatCombo.addItem(bundle.getString("Contact_ID"));
        formatCombo.addItem(bundle.getString("SIA"));
        receiverField.addKeyListener(new OptionsKeyReleaseAdapter(this));
        lineField.addKeyListener(new SecondKeyReleaseAdapter(this));
        testPeriodField.addKeyListener(new ThirdKeyReleaseAdapter(this));
        add(new JLabel(bundle.getString("Adres_IP")));
        add(addressLabel);
        add(new JLabel(bundle.getString("Port")));
        add(portLabel);
        add(new JLabel());
        add(changePortButton);
        add(new JLabel(Messages.translateScoped("panel_card", "portCom")));
        add(portCombo);
        add(new JLabel(bundle.getString("Typ")));
        add(formatCombo);
        add(new JLabel(bundle.getString("Odbiornik")));
        add(receiverField);
        add(new JLabel(Messages.translateScoped("dialog_historia", "linia")));
        add(lineField);
        add(new JLabel(bundle.getString("Okres_testu_[s]_[0-255]")));
        add(testPeriodField);
    }

    void showAddress(String host, int port) {
        addressLabel.setText(host);
        portLabel.setText(Integer.toString(port));
    }

    void selectPort(String name) {
        for (int i = 0; i < portCombo.getItemCount(); i++) {
            if (portCombo.getItemAt(i).toString().equals(name)) {
                portCombo.setSelectedIndex(i);
            }
        }
    }

    void onFormatIndexChanged(int index) {
        formatCombo.setSelectedIndex(index);
    }

    void onPortItemChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            settings.setOwnerName(evt.getItem().toString());
        }
    }

    void onChangePortClicked(ActionEvent evt) {
        new PortTestDialog(this, SwingUtilities.getWindowAncestor(this), settings.parseValue());
    }

    /**
     * OK stays enabled while the three number fields hold integers.
     */
    void onFieldKeyTyped(KeyEvent evt) {
        boolean valid = true;
        try {
            Integer.parseInt(receiverField.getText().trim());
            Integer.parseInt(lineField.getText().trim());
            Integer.parseInt(testPeriodField.getText().trim());
        } catch (NumberFormatException ex) {
            valid = false;
        }
        firePropertyChange(VALIDITY_PROPERTY, null, Boolean.valueOf(valid));
    }

    /**
     * Writes the fields back through the accessor's setters, which pair with the getters
     * SettingsLoadHandler reads, and updates the row.
     */
    void sendConfig() {
        settings.setHourValue(Integer.parseInt(receiverField.getText().trim()));
        settings.setMinuteValue(Integer.parseInt(lineField.getText().trim()));
        settings.setValue(Integer.parseInt(testPeriodField.getText().trim()));
        settings.setSecondValue(formatCombo.getSelectedIndex());
        DbRequest req = new DbRequest();
        req.setRequestType(3);
        req.setArgs(ConfigDao.updateConfig(settings));
        AppContext.showDialogIn(req, this);
    }

    /**
     * The row comes back to SettingsLoadHandler as record 1.
     */
    void requestConfig() {
        DbRequest req = new DbRequest();
        req.setRequestType(1001);
        req.setListener(new SettingsLoadHandler(this), 1);
        req.setArgs(ConfigDao.selectVavConfig());
        AppContext.showDialogIn(req, this);
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public void start2() {
        requestConfig();
    }

    @Override
    public void accept() {
        sendConfig();
    }

    @Override
    public void cancel() {
    }
}

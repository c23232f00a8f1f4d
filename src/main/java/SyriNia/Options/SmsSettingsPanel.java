package SyriNia.Options;

import Java.settings.EditorPlugin;

import STAM.model.ComPort;
import STAM.model.ComPortRegistry;
import STAM.model.SmsSettings;

import app.db.ConfigDao;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Editor of the "SmsSender" option: whether the server sends SMS, through which serial port and
 * under which sender name. OK replaces the stored sender row and tells the server.
 */
public class SmsSettingsPanel extends JPanel implements EditorPlugin {

    private SmsSettings settings;
    private final JCheckBox enabledCheckBox = new JCheckBox();
    private final JComboBox portCombo = new JComboBox();
    private final JTextField nameField = new JTextField();

    public SmsSettingsPanel() {
        super(new GridLayout(3, 2, 5, 5));
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        add(new JLabel(bundle.getString("Aktywny")));
        add(enabledCheckBox);
        add(new JLabel(bundle.getString("Port")));
        add(portCombo);
        add(new JLabel(bundle.getString("Nadawca")));
        add(nameField);
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public void start2() {
        settings = new SmsSettings(new ConfigDao().getSmsSender());
        enabledCheckBox.setSelected(settings.isEnabled());
        nameField.setText(settings.getSenderName());
        // The port is stored by number, so COM3 is kept as 3.
        for (Object port : ComPortRegistry.getInstance().getPorts()) {
            portCombo.addItem(port);
            if (((ComPort) port).getNumber() == settings.getPort()) {
                portCombo.setSelectedItem(port);
            }
        }
    }

    @Override
    public void accept() {
        settings.setEnabled(enabledCheckBox.isSelected());
        settings.setSenderName(nameField.getText());
        if (portCombo.getSelectedItem() != null) {
            settings.setPort(((ComPort) portCombo.getSelectedItem()).getNumber());
        }
        new ConfigDao().clearSmsSender(settings);
    }

    @Override
    public void cancel() {
    }
}

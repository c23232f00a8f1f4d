/*
 * Form for adding or editing a server's name, address and port. Each constructor builds the
 * components and, for an existing Server, fills them in. showDialog then applies captions, focus
 * order, key bindings and the port verifier before making the dialog visible. Apply builds a fresh
 * Server from the fields and stores it, while Cancel, Escape and closing the window store null
 * instead. Apply and Cancel hide the dialog rather than dispose it, and callers read the outcome
 * through getServer.
 */
package SOLVANO;

import Util.IntegerVerifier;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import STAM.FocusPolicy;
import STAM.Server;
import SyriNia.HelpDialog;
import app.config.Messages;

/**
 * Dialog pozwalający edytować informacje na temat serwera.
 */
public class ServerEditDialog extends HelpDialog {

    private static final int DIALOG_WIDTH = 250;
    private static final int DIALOG_HEIGHT = 180;
    /**
     * Holds the dialog's result. It is null until Apply, and Cancel, Escape or closing the window
     * reset it to null. Apply replaces it with a new object, not the one passed in.
     */
    private Server server;
    private JButton applyButton;
    private JButton cancelButton;
    private JLabel addressLabel;
    private JLabel nameLabel;
    private JLabel portLabel;
    private JPanel panel;
    private JTextField addressField;
    private JTextField nameField;
    private JTextField portField;

    /**
     * Twórz nowy dialog do dodawania nowego serwera
     */
    public ServerEditDialog(HelpDialog parent) {
        super(Messages.translateScoped("panel_main", "title_serwer"), parent, true);
        // A new-server dialog starts with no result, so getServer stays null unless Apply is
        // pressed.
        setServer(null);
        createComponents();
        showDialog();
    }

    /**
     * Stwórz dialog do edycji szczegółów istniejącego serwera
     */
    public ServerEditDialog(HelpDialog parent, Server server) {
        super(Messages.translateScoped("panel_main", "title_serwer"), parent, true);
        setServer(server);
        createComponents();
        // The fields are filled before showDialog, because showDialog ends by making the dialog
        // visible.
        populateFields(server);
        showDialog();
    }

    private void showDialog() {
        setHelpId("login.servers.edit");
        // setCaptions replaces the hard-coded texts from createComponents, so it must run after
        // it.
        setCaptions();
        initPlaceholders();
        setFocusOrder();
        bindEscapeKey();
        setPortVerifier();
        // A fixed size replaces the packed one, and the dialog is then centred over the parent
        // passed to the constructor.
        setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    /**
     * Stwórz wszystkie komponenty okna
     */
    private void createComponents() {
        panel = new JPanel();
        nameField = new JTextField();
        nameLabel = new JLabel();
        addressField = new JTextField();
        addressLabel = new JLabel();
        portField = new JTextField();
        portLabel = new JLabel();
        applyButton = new JButton();
        cancelButton = new JButton();

        // utwórz okno
        setAlwaysOnTop(true);
        setResizable(false);
        // Closing the window is treated like Cancel: the listener clears the stored server.
        addWindowListener(new ServerEditWindowListener(this));


        // utwórz panel
        panel.setLayout(new AbsoluteLayout());

        // utwórz pole nazwy
        panel.add(nameField, new AbsoluteConstraints(100, 10, 110, -1));

        // utwórz etykietę pola nazwy
        nameLabel.setText("Nazwa serwera");
        panel.add(nameLabel, new AbsoluteConstraints(10, 10, 80, 20));

        // utwórz pole adresu
        panel.add(addressField, new AbsoluteConstraints(100, 40, 110, -1));

        // utwórz etykietę pola adresu
        addressLabel.setText("Adres");
        panel.add(addressLabel, new AbsoluteConstraints(10, 40, 50, 20));

        // utwórz pole portu
        panel.add(portField, new AbsoluteConstraints(100, 70, 110, -1));

        // utwórz etykietę pola portu
        portLabel.setText("Port");
        panel.add(portLabel, new AbsoluteConstraints(10, 70, 50, 20));

        // utwórz przycisk Zastosuj
        applyButton.setText("Zastosuj");
        applyButton.setMargin(new Insets(2, 5, 2, 5));
        applyButton.addActionListener(new ServerEditApplyListener(this));
        panel.add(applyButton, new AbsoluteConstraints(10, 100, 90, 25));

        // utwórz przycisk Anuluj
        cancelButton.setText("Anuluj");
        cancelButton.addActionListener(new ServerEditCancelListener(this));
        panel.add(cancelButton, new AbsoluteConstraints(110, 100, 100, -1));

        // spakuj okno 
        getContentPane().add(panel, BorderLayout.CENTER);
        pack();
    }

    void handleWindowClose(WindowEvent event) {
        setServer(null);
    }

    void handleCancelAction(ActionEvent event) {
        cancel();
    }

    void handleApplyAction(ActionEvent event) {
        apply();
    }

    final void cancel() {
        setServer(null);
        setVisible(false);
    }

    private void apply() {
        // Stores a new Server built from the fields; the Server given to the second constructor is
        // left unchanged.
        setServer(buildServer());
        setVisible(false);
    }

    /**
     * Wyczyść pola formularza 
     */
    private void clearFields() {
        addressField.setText("");
        nameField.setText("");
        portField.setText("");
    }

    /**
     * Wypełnij pola formularza danymi o podanym serwerze.
     */
    public void populateFields(Server s) {
        // A null server empties all three fields, which gives the same blank form as a new-server
        // dialog.
        if (s != null) {
            nameField.setText(s.getName());
            addressField.setText(s.getIp());
            portField.setText(Integer.toString(s.getPort()));
        } else {
            nameField.setText("");
            addressField.setText("");
            portField.setText("");
        }
    }

    /**
     * Skonstruuj obiekt Server reprezentujący zmiany wprowadzone w formularzu
     */
    private Server buildServer() {
        Server s = new Server();
        s.setName(nameField.getText());
        s.setIp(addressField.getText());
        try {
            // Any unparsable port becomes 0: "abc", an empty field or " 80" with a leading space
            // all give 0, while "8080" gives 8080. parseInt does not check the range, so "70000"
            // is stored as it is.
            s.setPort(Integer.parseInt(portField.getText()));
        } catch (NumberFormatException ex) {
            s.setPort(0);
        }
        return s;
    }

    /**
     * Ustaw nagłówki i etykiety komponentów
     */
    private void setCaptions() {
        nameLabel.setText(Messages.translateScoped("panel_main", "nazwa"));
        addressLabel.setText(Messages.translateScoped("panel_main", "adres"));
        portLabel.setText(Messages.translateScoped("panel_main", "port"));
        applyButton.setText(Messages.translateScoped("button", "zastosuj"));
        cancelButton.setText(Messages.translateScoped("button", "zamknij"));
    }

    private void initPlaceholders() {
    }

    /**
     * Ustaw InputVerifier dla pola portu
     */
    private void setPortVerifier() {
        // 1 and 65535 are the bounds of TCP/UDP port numbers.
        portField.setInputVerifier(new IntegerVerifier(1, 65535, 3));
    }

    /**
     * Przypisz wciśnięcie Escape
     */
    private void bindEscapeKey() {
        ServerEditEscapeAction escape = new ServerEditEscapeAction(this);
        // Escape fires on key release from any focused component in the window and runs cancel.
        cancelButton.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
                "cancelAction");
        cancelButton.getActionMap().put("cancelAction", escape);

        // Enter presses Apply from any field.
        getRootPane().setDefaultButton(applyButton);
    }

    /**
     * Ustaw porządek przejść fokusa
     */
    private void setFocusOrder() {
        FocusPolicy fp = new FocusPolicy();
        // Focus starts on the name field, and Tab follows the form top to bottom, then Apply, then
        // Cancel.
        fp.setDefaultFocusComponent(nameField);
        fp.addComponent(nameField);
        fp.addComponent(addressField);
        fp.addComponent(portField);
        fp.addComponent(applyButton);
        fp.addComponent(cancelButton);
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(fp);
    }

    public Server getServer() {
        return server;
    }

    public void setServer(Server server) {
        this.server = server;
    }
}

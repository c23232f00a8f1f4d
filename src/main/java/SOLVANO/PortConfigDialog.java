/*
 * Base dialog for entering a network port number. OK parses the field into port and sends a test
 * request; the reply goes to PortConfigMessageHandler, and a successful reply runs the subclass's
 * applyPort on a separate thread. Cancel or Escape disposes the dialog. The text field and the
 * port value are kept in step only through readPortField and writePortField.
 */
package SOLVANO;

import Util.IntegerVerifier;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import STAM.AppContext;
import STAM.DbRequest;
import STAM.FocusPolicy;
import STAM.ResultHandlerAdapter;
import SyriNia.HelpDialog;
import app.config.Messages;

/**
 * Okno dialogowe służące do tworzenia portu sieciowego.
 */
public abstract class PortConfigDialog extends HelpDialog {

    private static final int WIDTH = 230;
    private static final int HEIGHT = 100;
    private int port;
    /**
     * Message id that the test request carries; PortConfigMessageHandler matches it to recognise
     * the reply.
     */
    public static final int TEST_MESSAGE_ID = 1;
    /**
     * Created in the field initializer with this dialog, so that replies to the test request can
     * reach applyPort and show messages over the dialog.
     */
    protected ResultHandlerAdapter messageHandler = new PortConfigMessageHandler(this);
    private JButton cancelButton;
    private JButton okButton;
    private JLabel portLabel;
    private JPanel panel;
    private JTextField portField;

    /**
     * Twórz nowy dialog tworzenia portu
     *
     * @param parent okno nadrzędne
     * @param port początkowy numer portu
     */
    public PortConfigDialog(Window parent, int port) {
        // The dialog is modal; the subclass shows it at the end of its constructor, once its own
        // fields are set, so applyPort finds them.
        super(parent);
        setModal(true);
        setTitle("");
        this.port = port;
        // Texts set inside initComponents are placeholders. setCaptions and writePortField
        // overwrite them, so both must run after it.
        initComponents();
        // Replaces the size packed in initComponents with a fixed 230 by 100.
        setSize(WIDTH, HEIGHT);
        setLocationRelativeTo(parent);
        setHelpId("config.server.port");
        setFocusOrder();
        setCaptions();
        bindKeys();
        setPortVerifier();
        writePortField();
    }

    private void runPortTest() {
        try {
            // On unparsable input such as "80a" or an empty field, port keeps its earlier value,
            // focus returns to the field and no request is sent.
            readPortField();
        } catch (NumberFormatException e) {
            portField.requestFocusInWindow();
            return;
        }
        DbRequest request = new DbRequest();
        request.setRequestType(22);
        // The reply is routed to messageHandler under TEST_MESSAGE_ID, and the port is sent as
        // decimal text in the third argument.
        request.setListener(messageHandler, TEST_MESSAGE_ID);
        request.setArgs("PORT", "TEST", Integer.toString(port));
        AppContext.showDialogIn(request, this);
    }

    /**
     * Przeczytaj numer portu wpisany w polu portField do wartości port
     */
    protected void readPortField() {
        // parseInt throws NumberFormatException on non-digits or surrounding spaces, and callers
        // must handle it. The range is not checked here; it is left to the field's verifier.
        port = Integer.parseInt(portField.getText());
    }

    /**
     * Wpisz wartość port do pola portField
     */
    protected void writePortField() {
        portField.setText(Integer.toString(port));
    }

    /**
     * Implemented by subclasses and called on a thread started by PortConfigApplyThread after a
     * successful test reply.
     */
    public abstract void applyPort();

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    protected void close() {
        dispose();
    }

    /**
     * Ustawia wymagane przez konfigurację teksty i etykiety
     */
    private void setCaptions() {
        setTitle(Messages.translateScoped("dialog_konfig", "dialog_port"));
        portLabel.setText(Messages.translateScoped("dialog_konfig", "numer"));
        okButton.setText(Messages.translateScoped("button", "zastosuj"));
        cancelButton.setText(Messages.translateScoped("button", "cofnij"));
    }

    /**
     * Ustawia porządek przejścia fokusa pomiędzy przyciskami tego dialogu
     */
    private void setFocusOrder() {
        FocusPolicy fp = new FocusPolicy();
        fp.setDefaultFocusComponent(portField);
        fp.addComponent(portField);
        fp.addComponent(okButton);
        fp.addComponent(cancelButton);
        setFocusTraversalPolicy(fp);
    }

    /**
     * Ustawia przyciski OK i Anuluj i ich skróty klawiszowe
     */
    private void bindKeys() {
        getRootPane().setDefaultButton(okButton);
        PortConfigEscapeAction escapeAction = new PortConfigEscapeAction(this);
        cancelButton.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
                "cancelAction");
        cancelButton.getActionMap().put("cancelAction", escapeAction);
    }

    /**
     * Ustaw InputVerifier dla pola portu
     */
    private void setPortVerifier() {
        // 1 and 65535 are the bounds of TCP/UDP port numbers.
        portField.setInputVerifier(new IntegerVerifier(1, 65535, 3));
    }

    private void initComponents() {
        panel = new JPanel();
        portLabel = new JLabel();
        portField = new JTextField();
        okButton = new JButton();
        cancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        panel.setLayout(new AbsoluteLayout());

        portLabel.setText("Numer portu");
        // AbsoluteConstraints take x, y, width and height; -1 keeps the component's preferred size
        // in that dimension.
        panel.add(portLabel, new AbsoluteConstraints(10, 10, -1, 20));

        portField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        portField.setText("1");
        panel.add(portField, new AbsoluteConstraints(110, 10, 90, -1));

        okButton.setText("OK");
        okButton.addActionListener(new PortConfigOkListener(this));
        panel.add(okButton, new AbsoluteConstraints(10, 40, 90, -1));

        cancelButton.setText("Anuluj");
        cancelButton.addActionListener(new PortConfigCancelListener(this));
        panel.add(cancelButton, new AbsoluteConstraints(110, 40, 90, -1));

        getContentPane().add(panel, BorderLayout.CENTER);

        pack();
    }

    void handleCancelAction(ActionEvent event) {
        close();
    }

    void handleOkAction(ActionEvent event) {
        runPortTest();
    }
}

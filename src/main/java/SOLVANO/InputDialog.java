/*
 * Text-entry dialog that reports which action closed it: showDialog clears result, shows the
 * dialog and returns okResult, cancelResult or null. The OK button, the Cancel button and the
 * Escape key each set result and hide the dialog through small listener classes. Every document
 * change reruns validateInput, which enables OK according to the optional InputValidator. The
 * constructor builds the components before it adds key bindings, the label text and the document
 * listener, because those need the fields to exist.
 */
package SOLVANO;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

public class InputDialog extends JDialog {
    /**
     * Sentinel results compared by identity; each is a distinct plain Object, so neither can equal
     * any other value.
     */
    static public Object okResult = new Object();
    static public Object cancelResult = new Object();
    /**
     * Set by the OK, Cancel and Escape handlers; stays null when the window is closed from its
     * frame, since DISPOSE_ON_CLOSE sets nothing.
     */
    Object result;
    private JButton cancelButton;
    private JButton okButton;
    private JLabel label;
    private JPanel buttonPanel;
    private JPanel inputPanel;
    private JPanel centerPanel;
    private JTextField textField;
    /**
     * Null means any text is accepted and OK stays enabled.
     */
    private InputValidator validator = null;

    public InputDialog(Component owner, boolean modal, String title, String label) {
        // Uses the window that contains the given component as the dialog's owner.
        this(SwingUtilities.getWindowAncestor(owner), modal, title, label);
    }

    public InputDialog(Window owner, boolean modal, String title, String label) {
        super(owner);
        setModal(modal);
        setTitle(title);
        initComponents();
        installKeyBindings();
        this.label.setText(label);
        textField.getDocument().addDocumentListener(new DocumentChangeListener(this));
        // As the root pane's default button, OK is pressed by Enter.
        getRootPane().setDefaultButton(okButton);
        setLocationRelativeTo(owner);
        // Runs once at construction so OK matches the initial empty text; with no validator, OK
        // starts enabled.
        validateInput();
    }

    private void installKeyBindings() {
        CancelKeyAction cancelAction = new CancelKeyAction(this);
        JRootPane rp = getRootPane();
        // Escape is bound on key release and for the whole focused window, so it cancels whichever
        // child has focus.
        rp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancelAction");
        rp.getActionMap().put("cancelAction", cancelAction);
    }

    public void validateInput() {
        // Example with NonEmptyInputValidator: empty text disables OK, while "a" enables it.
        if (validator != null) {
            setOkEnabled(validator.isValid(textField.getText()));
        } else {
            setOkEnabled(true);
        }
    }

    /**
     * Removes everything in the center panel, including the built-in label and text field;
     * afterwards the field is no longer shown, though getInputText and getTextField still refer to
     * it.
     */
    public void setContent(Container c) {
        centerPanel.removeAll();
        centerPanel.add(c, BorderLayout.CENTER);
        pack();
        repaint();
    }

    public void setInputText(String text) {
        textField.setText(text);
    }

    public String getInputText() {
        return textField.getText();
    }

    public JTextField getTextField() {
        return textField;
    }

    public void setOkEnabled(boolean enabled) {
        okButton.setEnabled(enabled);
    }

    public Object showDialog() {
        // Cleared first so a result from an earlier showing is not returned again. For a modal
        // dialog setVisible blocks until a handler hides it, and that handler's result is
        // returned; a non-modal dialog returns null at once.
        result = null;
        setVisible(true);
        return result;
    }

    public void setValidator(InputValidator newValidator) {
        // Revalidates at once so OK matches the new rule for the text already entered.
        validator = newValidator;
        validateInput();
    }

    private void initComponents() {
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        centerPanel = new JPanel();
        inputPanel = new JPanel();
        textField = new JTextField();
        label = new JLabel();
        // Closing from the window frame disposes the dialog without setting result.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        okButton.setText("OK");
        okButton.addActionListener(new OkButtonListener(this));
        buttonPanel.add(okButton);
        cancelButton.setText("Anuluj");
        cancelButton.addActionListener(new InputDialogCancelListener(this));
        buttonPanel.add(cancelButton);
        centerPanel.setLayout(new BorderLayout());
        label.setText("Label");
        GroupLayout inputPanelLayout = new GroupLayout(inputPanel);
        inputPanel.setLayout(inputPanelLayout);
        // The label sits at its preferred width, and the text field fills the rest, starting from
        // 459 pixels.
        inputPanelLayout.setHorizontalGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(inputPanelLayout.createSequentialGroup().addContainerGap().addComponent(label).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(textField, GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)));
        inputPanelLayout.setVerticalGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(textField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(label)));
        centerPanel.add(inputPanel, BorderLayout.CENTER);
        GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentPaneLayout);
        // The center panel and the button panel stack vertically, both starting 504 pixels wide
        // and stretching with the dialog.
        contentPaneLayout.setHorizontalGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, contentPaneLayout.createSequentialGroup().addContainerGap().addGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(buttonPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE).addComponent(centerPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)).addContainerGap()));
        contentPaneLayout.setVerticalGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contentPaneLayout.createSequentialGroup().addContainerGap().addComponent(centerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        pack();
    }

    private void onCancelAction(ActionEvent e) {
        // Hides rather than disposes, so the dialog can be shown again; this is the same effect as
        // CancelKeyAction.
        result = cancelResult;
        setVisible(false);
    }

    /**
     * Package-private so OkButtonListener can call it directly, with no static bridge like
     * handleCancel.
     */
    final void onOkAction(ActionEvent e) {
        result = okResult;
        setVisible(false);
    }

    // Gives the cancel button listener access to the private cancel handler.
    static void handleCancel(InputDialog dialog, ActionEvent e) {
        dialog.onCancelAction(e);
    }
}

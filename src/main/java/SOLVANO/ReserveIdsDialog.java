package SOLVANO;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.text.MaskFormatter;

import STAM.FocusPolicy;
import STAM.ReportSession;
import SyriNia.HelpDialog;
import app.codec.ValueConverter;

import org.jdesktop.layout.GroupLayout;

/**
 * okno dialogowe definiujące jak zarezerwowac identyfikatory
 */
public class ReserveIdsDialog extends HelpDialog
{
    /**
     * Asks how many identifiers to reserve (1 to 10) and a six-digit hex start. count stays 0 and
     * startIndex -1 unless OK is pressed, so callers can detect a cancel.
     */
    public ReserveIdsDialog(ReportSession reportsession, boolean flag)
    {
        super("", (JFrame) reportsession, flag);
        setCount(0);
        setStartIndex(-1);
        // Components must exist before the combo box is filled and the mask installed. Positioning
        // follows pack, so the final size is used.
        initComponents();
        setLocationRelativeTo((Component) reportsession);
        countBox.addItem("1");
        countBox.addItem("2");
        countBox.addItem("3");
        countBox.addItem("4");
        countBox.addItem("5");
        countBox.addItem("6");
        countBox.addItem("7");
        countBox.addItem("8");
        countBox.addItem("9");
        countBox.addItem("10");
        countBox.setSelectedIndex(0);
        // H accepts one hex digit, so the field takes exactly six; unfilled positions show '0'.
        MaskFormatter maskformatter = createMaskFormatter("HHHHHH");
        maskformatter.setPlaceholderCharacter('0');
        maskformatter.install(startField);
        startField.setText("001111");
        setMnemonics();
        setupKeyBindings();
        setupFocusOrder();
        // Shown last, after every binding is in place.
        setVisible(true);
    }

    private void setMnemonics()
    {
        okButton.setMnemonic(68);
        cancelButton.setMnemonic(65);
    }

    /**
     * Tab order is count, start, OK, Cancel; focus starts on the count box.
     */
    private void setupFocusOrder()
    {
        FocusPolicy focuspolicy = new FocusPolicy();
        focuspolicy.setDefaultFocusComponent(countBox);
        focuspolicy.addComponent(countBox);
        focuspolicy.addComponent(startField);
        focuspolicy.addComponent(okButton);
        focuspolicy.addComponent(cancelButton);
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(focuspolicy);
    }

    private void setupKeyBindings()
    {
        JRootPane jrootpane = getRootPane();
        // Enter presses OK.
        jrootpane.setDefaultButton(okButton);
        // Escape closes the dialog
        ReserveIdsEscapeAction cancelaction = new ReserveIdsEscapeAction(this);
        // Escape on release, anywhere in the focused window, runs the cancel action.
        cancelButton.getInputMap(2).put(KeyStroke.getKeyStroke(27, 0, true), "cancelAction");
        cancelButton.getActionMap().put("cancelAction", cancelaction);
    }

    /**
     * An invalid pattern ends the whole JVM with status -1 instead of returning.
     */
    private MaskFormatter createMaskFormatter(String s)
    {
        MaskFormatter maskformatter = null;
        try
        {
            maskformatter = new MaskFormatter(s);
        }
        catch(ParseException parseexception)
        {
            System.err.println("formatter is bad: " + parseexception.getMessage());
            System.exit(-1);
        }
        return maskformatter;
    }

    /**
     * Dispose only; the getters keep their values for the caller.
     */
    final void closeDialog()
    {
        dispose();
    }

    private void confirm()
    {
        // Index 0 holds "1", so the count is index plus one: index 9 gives 10.
        setCount(countBox.getSelectedIndex() + 1);
        setStartIndex(ValueConverter.parseHex(startField.getText()));
        closeDialog();
    }

    public int getStartIndex()
    {
        return startIndex;
    }

    public void setStartIndex(int i)
    {
        startIndex = i;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int i)
    {
        count = i;
    }

    private void initComponents()
    {
        countBox = new JComboBox();
        countLabel = new JLabel();
        startField = new JFormattedTextField();
        startLabel = new JLabel();
        cancelButton = new JButton();
        okButton = new JButton();
        // 2 is DISPOSE_ON_CLOSE, so the window's close button also leaves the defaults.
        setDefaultCloseOperation(2);
        ResourceBundle resourcebundle = ResourceBundle.getBundle("resources/Bundle");
        setTitle(resourcebundle.getString("Rezerwacja_identyfikatorow"));
        countBox.setMaximumRowCount(10);
        countLabel.setHorizontalAlignment(2);
        countLabel.setText(resourcebundle.getString("Ile_identyfikatorow_chcesz_zarezerwowac"));
        startLabel.setHorizontalAlignment(2);
        startLabel.setText(resourcebundle.getString("Rozpocznij_wyszukiwanie_od"));
        startLabel.setHorizontalTextPosition(4);
        cancelButton.setText(resourcebundle.getString("Anuluj"));
        cancelButton.setHorizontalTextPosition(10);
        cancelButton.addActionListener(new CancelButtonListener(this));
        okButton.setText(resourcebundle.getString("OK"));
        okButton.setHorizontalTextPosition(10);
        okButton.addActionListener(new ForwardingActionListener(this));
        GroupLayout grouplayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(grouplayout);
        grouplayout.setHorizontalGroup(grouplayout.createParallelGroup(1).add(grouplayout.createSequentialGroup().addContainerGap().add(grouplayout.createParallelGroup(1).add(startLabel).add(countLabel)).addPreferredGap(1).add(grouplayout.createParallelGroup(1, false).add(startField).add(countBox, -2, 88, -2)).addContainerGap(-1, 32767)).add(2, grouplayout.createSequentialGroup().addContainerGap(186, 32767).add(okButton, -2, 90, -2).addPreferredGap(0).add(cancelButton, -2, 90, -2).addContainerGap()));
        grouplayout.setVerticalGroup(grouplayout.createParallelGroup(1).add(grouplayout.createSequentialGroup().addContainerGap().add(grouplayout.createParallelGroup(3).add(countLabel, -2, 20, -2).add(countBox, -2, 20, -2)).add(10, 10, 10).add(grouplayout.createParallelGroup(3).add(startLabel, -2, 20, -2).add(startField, -2, 20, -2)).addPreferredGap(0, -1, 32767).add(grouplayout.createParallelGroup(3).add(cancelButton).add(okButton)).addContainerGap()));
        pack();
    }

    void onConfirmClicked(ActionEvent actionevent)
    {
        confirm();
    }

    void onCancelClicked(ActionEvent actionevent)
    {
        closeDialog();
    }
    private int startIndex;

    private int count;
    private JButton cancelButton;
    private JButton okButton;
    private JComboBox countBox;
    private JLabel countLabel;
    private JLabel startLabel;
    private JFormattedTextField startField;
}

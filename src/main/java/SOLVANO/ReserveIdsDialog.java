/*
 * Dialog that asks how many identifiers to reserve, from 1 to 10, and which six-digit hex value to
 * start searching from. The constructor builds the controls and ends by making the dialog visible,
 * and the caller then reads getCount and getStartIndex. OK stores the chosen count and the parsed
 * start value, then disposes the dialog. Cancel, Escape and the window's close button only dispose
 * it, so count stays 0 and start index stays -1.
 */
package SOLVANO;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.text.MaskFormatter;

import STAM.FocusPolicy;
import STAM.ReportSession;
import SyriNia.HelpDialog;
import app.codec.ValueConverter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * okno dialogowe definiujące jak zarezerwowac identyfikatory
 */
public class ReserveIdsDialog extends HelpDialog
{
    public ReserveIdsDialog(ReportSession reportsession, boolean flag)
    {
        // The session is cast to JFrame to act as owner, so a session that is not a JFrame fails
        // here with ClassCastException.
        super("", (JFrame) reportsession, flag);
        // These are the results a caller sees when the dialog is dismissed without OK.
        setCount(0);
        setStartIndex(-1);
        // initComponents must run first, because the items, formatter, mnemonics, bindings and
        // focus order all use the components it creates. setVisible comes last, once all of them
        // are in place.
        initComponents();
        setLocationRelativeTo((Component) reportsession);
        // Item i holds the string i+1. confirm relies on that order, because it takes the count
        // from the selected index, not from the item text.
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
        // The mask accepts six hex characters, and unfilled positions show as '0'.
        MaskFormatter maskformatter = createMaskFormatter("HHHHHH");
        maskformatter.setPlaceholderCharacter('0');
        maskformatter.install(startField);
        startField.setText("001111");
        setMnemonics();
        setupKeyBindings();
        setupFocusOrder();
        setVisible(true);
    }

    private void setMnemonics()
    {
        // Alt+D presses OK and Alt+A presses Cancel.
        okButton.setMnemonic(KeyEvent.VK_D);
        cancelButton.setMnemonic(KeyEvent.VK_A);
    }

    private void setupFocusOrder()
    {
        // The combo box gets focus first, and the components are registered in the order combo
        // box, start field, OK, Cancel. setFocusTraversalPolicyProvider makes the dialog use this
        // policy.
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
        // Enter presses OK unless the focused component consumes the key.
        jrootpane.setDefaultButton(okButton);
        // Escape closes the dialog
        ReserveIdsEscapeAction cancelaction = new ReserveIdsEscapeAction(this);
        // The binding sits in the WHEN_IN_FOCUSED_WINDOW map, so Escape works whichever component
        // has focus. It fires on key release.
        cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancelAction");
        cancelButton.getActionMap().put("cancelAction", cancelaction);
    }

    /**
     * A bad mask ends the whole program with exit code -1 rather than returning null. The only
     * mask passed in is the fixed "HHHHHH".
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
     * Disposes the dialog without touching count or start index. Cancel, Escape and confirm all
     * use it.
     */
    final void closeDialog()
    {
        dispose();
    }

    private void confirm()
    {
        // The count is the selected index plus one, so the third entry gives 3.
        setCount(countBox.getSelectedIndex() + 1);
        // The field text, including placeholder zeros, goes to ValueConverter.parseHex.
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
        // The window's close button disposes the dialog, so it also leaves the defaults.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ResourceBundle resourcebundle = ResourceBundle.getBundle("resources/Bundle");
        setTitle(resourcebundle.getString("Rezerwacja_identyfikatorow"));
        // Ten visible rows fit all ten counts without scrolling.
        countBox.setMaximumRowCount(10);
        countLabel.setHorizontalAlignment(SwingConstants.LEFT);
        countLabel.setText(resourcebundle.getString("Ile_identyfikatorow_chcesz_zarezerwowac"));
        startLabel.setHorizontalAlignment(SwingConstants.LEFT);
        startLabel.setText(resourcebundle.getString("Rozpocznij_wyszukiwanie_od"));
        startLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        cancelButton.setText(resourcebundle.getString("Anuluj"));
        cancelButton.setHorizontalTextPosition(SwingConstants.LEADING);
        cancelButton.addActionListener(new CancelButtonListener(this));
        okButton.setText(resourcebundle.getString("OK"));
        okButton.setHorizontalTextPosition(SwingConstants.LEADING);
        okButton.addActionListener(new ForwardingActionListener(this));
        // GroupLayout from the jdesktop library puts the labels in one column and the combo box
        // and field in a second. OK and then Cancel sit right-aligned below, and 32767 serves as
        // the unlimited maximum gap.
        GroupLayout grouplayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(grouplayout);
        grouplayout.setHorizontalGroup(grouplayout.createParallelGroup(GroupLayout.LEADING).add(grouplayout.createSequentialGroup().addContainerGap().add(grouplayout.createParallelGroup(GroupLayout.LEADING).add(startLabel).add(countLabel)).addPreferredGap(LayoutStyle.UNRELATED).add(grouplayout.createParallelGroup(GroupLayout.LEADING, false).add(startField).add(countBox, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, 32767)).add(GroupLayout.TRAILING, grouplayout.createSequentialGroup().addContainerGap(186, 32767).add(okButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(cancelButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        grouplayout.setVerticalGroup(grouplayout.createParallelGroup(GroupLayout.LEADING).add(grouplayout.createSequentialGroup().addContainerGap().add(grouplayout.createParallelGroup(GroupLayout.BASELINE).add(countLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(countBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).add(10, 10, 10).add(grouplayout.createParallelGroup(GroupLayout.BASELINE).add(startLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(startField, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, 32767).add(grouplayout.createParallelGroup(GroupLayout.BASELINE).add(cancelButton).add(okButton)).addContainerGap()));
        // pack sizes the dialog before the constructor centres it with setLocationRelativeTo, so
        // the centring uses the final size.
        pack();
    }

    /**
     * Handles OK clicks by storing the results and closing the dialog.
     */
    void onConfirmClicked(ActionEvent actionevent)
    {
        confirm();
    }

    void onCancelClicked(ActionEvent actionevent)
    {
        closeDialog();
    }
    /**
     * Holds the outcome read by the caller: the parsed start value after OK, otherwise -1.
     */
    private int startIndex;

    /**
     * Holds 1 to 10 after OK, otherwise 0.
     */
    private int count;
    private JButton cancelButton;
    private JButton okButton;
    private JComboBox countBox;
    private JLabel countLabel;
    private JLabel startLabel;
    private JFormattedTextField startField;
}

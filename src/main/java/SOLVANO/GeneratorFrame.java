/*
 * Builds a window for choosing one of four event-generator modes and sending the chosen settings
 * to the document as a request. The four radio buttons share one ButtonGroup and each notifies
 * updateCard. updateCard asks selectedMode which button is on and flips a CardLayout to the
 * matching card: the interval field, the normal fields, the Contact ID fields or an empty panel.
 * The apply button calls generate, which reads only the current mode's fields, formats a message
 * and sends a type 22 request through document.sendRequest. The close button disposes the window.
 */
package SOLVANO;

import STAM.DbRequest;
import STAM.Dokument;

import SyriNia.HelpDialog;

import Util.Calendar;
import Util.IntegerVerifier;
import Util.MaskFormatter;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/** 
 * Okno symulatora zdarzeń
 */
public class GeneratorFrame extends HelpDialog {

    /**
     * Receives every request built by generate; it must be non-null by the time apply is pressed,
     * because sendRequest is called on it directly.
     */
    Dokument document;
    /**
     * Mode codes that selectedMode returns and that updateCard and generate switch on. They are
     * never stored or sent, so they only need to be distinct from one another.
     */
    private static final int MODE_AUTO = 0x1;
    private static final int MODE_CONTACT_ID = 0x2;
    private static final int MODE_NORMAL = 0x3;
    private static final int MODE_OFF = 0x4;
    private ButtonGroup modeGroup;
    private JButton applyButton;
    private JButton closeButton;
    /**
     * The normal* fields feed the normal-mode message and the contact* fields feed the Contact ID
     * message. generate parses each address and id field with radix 16, and initHelp gives each
     * field its mask.
     */
    private JFormattedTextField normalAddressField;
    private JFormattedTextField contactAddressField;
    private JFormattedTextField normalCodeField;
    private JFormattedTextField contactCodeField;
    private JFormattedTextField normalIdField;
    private JFormattedTextField contactIdField;
    private JLabel normalAddressLabel;
    private JLabel contactAddressLabel;
    private JLabel normalCodeLabel;
    private JLabel contactCodeLabel;
    private JLabel normalIdLabel;
    private JLabel contactIdLabel;
    private JLabel intervalLabel;
    private JPanel buttonPanel;
    private JPanel intervalPanel;
    private JPanel contactIdPanel;
    private JPanel normalPanel;
    private JPanel modePanel;
    private JPanel cardPanel;
    private JPanel emptyPanel;
    private JRadioButton autoRadio;
    private JRadioButton normalRadio;
    private JRadioButton contactIdRadio;
    private JRadioButton offRadio;
    /**
     * A plain text field, read only in auto mode and parsed as a decimal integer for the request's
     * interval argument.
     */
    private JTextField intervalField;

    /**
     * The order of steps matters: initComponents creates the fields that initHelp and
     * installVerifiers then configure, so either call made earlier would act on null fields.
     */
    public GeneratorFrame(JFrame owner, Dokument doc) {
        super(owner);
        this.document = doc;
        initComponents();
        initHelp();
        installVerifiers();
        // The constructor shows the window itself, so callers only construct it.
        setVisible(true);
    }

    /**
     * The mask widths line up with what generate reads. For example, the Contact ID code mask
     * #-###-##-### is 12 characters with dashes at indexes 1, 5 and 8, exactly the characters
     * generate's substring calls skip.
     */
    private void initHelp() {
        MaskFormatter.create("H", '0').install(normalAddressField);
        MaskFormatter.create("H", '0').install(contactAddressField);
        MaskFormatter.create("HHHH", '0').install(normalIdField);
        MaskFormatter.create("HHHH", '0').install(contactIdField);
        MaskFormatter.create("HH", '0').install(normalCodeField);
        MaskFormatter.create("#-###-##-###", '0').install(contactCodeField);
    }

    /**
     * Only the interval field gets an input verifier; the address, id and code fields are
     * constrained by their masks alone.
     */
    private void installVerifiers() {
        intervalField.setInputVerifier(new IntegerVerifier(10, 60, 3));
    }

    /** Tworzy komponenty dla okna*/
    private void initComponents() {
        modeGroup = new ButtonGroup();
        modePanel = new JPanel();
        autoRadio = new JRadioButton();
        normalRadio = new JRadioButton();
        contactIdRadio = new JRadioButton();
        offRadio = new JRadioButton();
        cardPanel = new JPanel();
        intervalPanel = new JPanel();
        intervalLabel = new JLabel();
        intervalField = new JTextField();
        normalPanel = new JPanel();
        normalAddressLabel = new JLabel();
        normalAddressField = new JFormattedTextField();
        normalIdLabel = new JLabel();
        normalIdField = new JFormattedTextField();
        normalCodeLabel = new JLabel();
        normalCodeField = new JFormattedTextField();
        contactIdPanel = new JPanel();
        contactAddressLabel = new JLabel();
        contactAddressField = new JFormattedTextField();
        contactIdLabel = new JLabel();
        contactIdField = new JFormattedTextField();
        contactCodeLabel = new JLabel();
        contactCodeField = new JFormattedTextField();
        emptyPanel = new JPanel();
        buttonPanel = new JPanel();
        applyButton = new JButton();
        closeButton = new JButton();

        // getBundle throws MissingResourceException if resources/Bundle cannot be found, and each
        // getString below throws the same exception for an absent key, so every key used here must
        // exist in the bundle.
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        setTitle(bundle.getString("Generator_zdarzen"));

        //przyciski opcji
        modeGroup.add(autoRadio);
        // The auto radio is selected before its listener is added at the next step, so no item
        // event fires here. The first card added to a CardLayout is the one it shows, and card1 is
        // added first, so the initial view already matches auto mode.
        autoRadio.setSelected(true);
        autoRadio.setText(bundle.getString("Automatycznie"));
        autoRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoRadio.setMargin(new Insets(0, 0, 0, 0));
        // Each radio has its own listener class, but all four call updateCard, which ignores the
        // event source and asks selectedMode instead.
        autoRadio.addItemListener(new ModeItemListenerAuto(this));
        modePanel.add(autoRadio);

        modeGroup.add(normalRadio);
        normalRadio.setText(bundle.getString("Normalny"));
        normalRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        normalRadio.setMargin(new Insets(0, 0, 0, 0));
        normalRadio.addItemListener(new ModeItemListenerNormal(this));
        modePanel.add(normalRadio);

        modeGroup.add(contactIdRadio);
        contactIdRadio.setText(bundle.getString("Contact_ID"));
        contactIdRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        contactIdRadio.setMargin(new Insets(0, 0, 0, 0));
        contactIdRadio.addItemListener(new ModeItemListenerContact(this));
        modePanel.add(contactIdRadio);

        modeGroup.add(offRadio);
        offRadio.setText(bundle.getString("Wylaczone"));
        offRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        offRadio.setMargin(new Insets(0, 0, 0, 0));
        offRadio.addItemListener(new ModeItemListenerOff(this));
        modePanel.add(offRadio);

        getContentPane().add(modePanel, BorderLayout.NORTH);

        //ustawienia czasu generatora
        cardPanel.setLayout(new CardLayout());

        intervalLabel.setText(bundle.getString("Okres_czasu_[s]"));

        GroupLayout intervalPanelLayout = new GroupLayout(intervalPanel);
        intervalPanel.setLayout(intervalPanelLayout);
        // The field is fixed at 80 pixels by giving PREFERRED_SIZE, 80, PREFERRED_SIZE as its
        // minimum, preferred and maximum. The 10-pixel lead gap and the 215-pixel trailing gap set
        // the panel's width.
        intervalPanelLayout.setHorizontalGroup(
                intervalPanelLayout.createParallelGroup(GroupLayout.LEADING).add(intervalPanelLayout.createSequentialGroup().add(10, 10, 10).add(intervalLabel).addPreferredGap(LayoutStyle.UNRELATED).add(intervalField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).add(215, 215, 215)));
        // After a 20-pixel top gap, the label and the field sit in one BASELINE group so their
        // text lines up.
        intervalPanelLayout.setVerticalGroup(
                intervalPanelLayout.createParallelGroup(GroupLayout.LEADING).add(intervalPanelLayout.createSequentialGroup().add(20, 20, 20).add(intervalPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(intervalLabel).add(intervalField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

        cardPanel.add(intervalPanel, "card1");

        //ustawienia zwykłym kartoą
        normalPanel.setLayout(new AbsoluteLayout());

        normalAddressLabel.setText(bundle.getString("Adres_karty"));
        normalPanel.add(normalAddressLabel, new AbsoluteConstraints(10, 10, 110, 20));

        normalAddressField.setHorizontalAlignment(JFormattedTextField.LEFT);
        normalPanel.add(normalAddressField, new AbsoluteConstraints(130, 10, 50, -1));

        normalIdLabel.setText(bundle.getString("Identyfikator"));
        normalPanel.add(normalIdLabel, new AbsoluteConstraints(10, 40, 100, 20));

        normalIdField.setHorizontalAlignment(JFormattedTextField.LEFT);
        normalPanel.add(normalIdField, new AbsoluteConstraints(130, 40, 50, -1));

        normalCodeLabel.setText(bundle.getString("Kod_zdarzenia"));
        normalPanel.add(normalCodeLabel, new AbsoluteConstraints(10, 70, 110, 20));

        normalCodeField.setHorizontalAlignment(JFormattedTextField.LEFT);
        normalPanel.add(normalCodeField, new AbsoluteConstraints(130, 70, 50, -1));

        cardPanel.add(normalPanel, "card2");

        //ustawienia karty Contact ID
        contactIdPanel.setLayout(new AbsoluteLayout());

        contactAddressLabel.setText(bundle.getString("Adres_karty"));
        contactIdPanel.add(contactAddressLabel, new AbsoluteConstraints(10, 10, 110, 20));

        contactAddressField.setHorizontalAlignment(JFormattedTextField.LEFT);
        contactIdPanel.add(contactAddressField, new AbsoluteConstraints(130, 10, 50, -1));

        contactIdLabel.setText(bundle.getString("Identyfikator"));
        contactIdPanel.add(contactIdLabel, new AbsoluteConstraints(10, 40, 100, 20));

        contactIdField.setHorizontalAlignment(JFormattedTextField.LEFT);
        contactIdPanel.add(contactIdField, new AbsoluteConstraints(130, 40, 50, -1));

        contactCodeLabel.setText(bundle.getString("Kod_zdarzenia"));
        contactIdPanel.add(contactCodeLabel, new AbsoluteConstraints(10, 70, 110, 20));

        contactCodeField.setHorizontalAlignment(JFormattedTextField.LEFT);
        // This field is 110 pixels wide rather than 50 so the 12-character dashed mask fits.
        contactIdPanel.add(contactCodeField, new AbsoluteConstraints(130, 70, 110, -1));

        cardPanel.add(contactIdPanel, "card3");

        //panel pusty
        emptyPanel.setLayout(new AbsoluteLayout());

        // card4 holds only an empty panel; updateCard shows it for off mode and for any unmatched
        // mode code.
        cardPanel.add(emptyPanel, "card4");

        getContentPane().add(cardPanel, BorderLayout.CENTER);

        //przyciski
        buttonPanel.setPreferredSize(new Dimension(100, 40));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        applyButton.setText(bundle.getString("Zastosuj"));
        applyButton.addActionListener(new ApplyActionListener(this));
        buttonPanel.add(applyButton);

        closeButton.setText(bundle.getString("Zamknij"));
        closeButton.addActionListener(new CloseActionListener(this));
        buttonPanel.add(closeButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // pack sizes the window from the preferred sizes set above, including the 100x40 button
        // panel.
        pack();
    }

    /**
     * ItemEvent.SELECTED is checked because a radio change in a ButtonGroup fires DESELECTED on
     * the old button and SELECTED on the new one. The check means the card switches once per
     * change, not twice.
     */
    void updateCard(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            CardLayout layout = ((CardLayout) cardPanel.getLayout());
            switch (selectedMode()) {
                case MODE_AUTO:
                    layout.show(cardPanel, "card1");
                    break;
                case MODE_NORMAL:
                    layout.show(cardPanel, "card2");
                    break;
                case MODE_CONTACT_ID:
                    layout.show(cardPanel, "card3");
                    break;
                default:
                    layout.show(cardPanel, "card4");
                    break;
            }
        }
    }

    /**
     * Only releases the window; no request is sent, even if the fields were edited.
     */
    void onClose(ActionEvent evt) {
        dispose();
    }

    /**
     * In auto mode, generate sends the typed interval with an empty message. Normal and Contact ID
     * modes send interval 0 with a formatted message, and off mode sends 0 with an empty message.
     */
    final void generate(ActionEvent evt) {
        int interval, mode = selectedMode();
        String msg;
        Calendar now = new Calendar();
        switch (mode) {
            case MODE_AUTO:
                // Integer.parseInt throws NumberFormatException for blank or non-numeric text, and
                // the exception propagates out of this action handler.
                interval = Integer.parseInt(intervalField.getText());
                msg = "";
                break;
            case MODE_NORMAL:
                interval = 0;
                int address = Integer.parseInt(normalAddressField.getText(), 16);
                int id = Integer.parseInt(normalIdField.getText(), 16);
                String code = normalCodeField.getText();
                // The pattern gives the address as two upper-case hex digits, then the literal d1,
                // then the time written by toString with pattern ddMMHHmm, then the id as four hex
                // digits, the literal 27 and the raw code text. For example, address 0xA, id 0x1F
                // and code 3C give 0Ad1, the eight time characters, then 001F273C.
                msg = String.format("%1$02Xd1%2$s%3$04X27%4$s", address, now.toString("ddMMHHmm"), id, code);
                break;
            case MODE_CONTACT_ID:
                interval = 0;
                // address, id and code are declared in the MODE_NORMAL case. A switch is one block
                // scope in Java, so this case can assign them without declaring them again.
                address = Integer.parseInt(contactAddressField.getText(), 16);
                id = Integer.parseInt(contactIdField.getText(), 16);
                // The text must be the full 12-character masked value; a shorter string makes the
                // substring calls below throw StringIndexOutOfBoundsException.
                code = contactCodeField.getText();
                // strip the dashes of the #-###-##-### mask
                msg = code.substring(0, 1) + code.substring(2, 5) + code.substring(6, 8) + code.substring(9, 12);
                // The dashless code goes after the id, and the literal is d2 instead of d1 here.
                // For example, code 1-602-01-001 becomes 160201001, and with address 3 and id
                // 0x1234 the message is 03d2, the eight time characters, then 1234160201001.
                msg = String.format("%1$02Xd2%2$s%3$04X%4$s", address, now.toString("ddMMHHmm"), id, msg);
                break;
            default:
                interval = 0;
                msg = "";
                break;
        }
        // Every mode sends the same three arguments: GENERATOR, the interval as decimal text, and
        // the message. For example, auto mode with 30 typed in the field sends GENERATOR, 30 and
        // an empty string.
        DbRequest req = new DbRequest();
        req.setRequestType(22);
        req.setArgs("GENERATOR", Integer.toString(interval), msg);
        document.sendRequest(req, this);
    }

    /**
     * The radios are tested in a fixed order and the first selected one wins. The final else maps
     * a state with no radio selected to MODE_OFF, the same code the off radio gives.
     */
    private int selectedMode() {
        int mode;
        if (autoRadio.isSelected()) {
            mode = MODE_AUTO;
        } else if (normalRadio.isSelected()) {
            mode = MODE_NORMAL;
        } else if (contactIdRadio.isSelected()) {
            mode = MODE_CONTACT_ID;
        } else if (offRadio.isSelected()) {
            mode = MODE_OFF;
        } else {
            mode = MODE_OFF;
        }
        return mode;
    }
  }

/*
 * Edits the settings of one card in a single row of Swing widgets: an enable box, a profile list
 * taken from ComPortRegistry, a type list, a flag box, five masked number fields, a version label
 * and a configure button. refresh copies the ModuleType into the widgets, and save copies the
 * widgets back into it, so edits stay in the widgets until save is called. Small listener classes
 * pass widget events to the on... handlers here, which mark the panel modified and fire the dirty
 * property. setEnabled decides from the card's category and type which widgets can be edited, and
 * onConfigure opens the dialog that matches the card type.
 */
package SyriNia;

import STAM.AppLogger;

import STAM.model.ComPort;
import STAM.model.ComPortItem;
import STAM.model.ComPortRegistry;
import STAM.model.ConfigKeys;

import SyriNia.Panels.PhoneCardConfigPanel;

import SOLVANO.DialogManager;
import SOLVANO.GsmConfigDialog;
import SOLVANO.NetworkConfigDialog;
import SOLVANO.OptionDialog;
import SOLVANO.OptionPaneModel;

import app.db.ConfigDao;
import app.db.PropertyDao;

import Util.MaskFormatter;
import STAM.ComboItem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class CardConfigPanel extends JPanel {

    /**
     * setModified fires a change under this name with the new boolean, so outside code can watch
     * it to learn whether there are unsaved edits.
     */
    public static final String DIRTY_PROPERTY = "dirty";

    /**
     * The model that is edited: refresh reads from it, and only save and onConfigure write to it
     * or act on it.
     */
    private ModuleType card;

    /**
     * Set to true by every widget handler and set back to false by save and at the end of a
     * successful refresh.
     */
    private boolean modified;

    /**
     * Package-visible so that ProfileModelListener can change it; each refresh replaces it with a
     * new model built from the registry.
     */
    DefaultComboBoxModel profileModel;
    private JButton configButton;
    private JCheckBox enabledCheckBox;
    private JCheckBox flagCheckBox;
    private JFormattedTextField idField;
    private JFormattedTextField channelField;
    private JFormattedTextField codeField;
    private JComboBox profileCombo;
    private JFormattedTextField portField;
    private JFormattedTextField repeatField;
    private JLabel versionLabel;
    private JComboBox typeCombo;
    private JPanel panel;

    /**
     * A single instance is kept so that refresh can remove the same listener object from the
     * registry before it registers it again.
     */
    private ProfileModelListener modelListener = new ProfileModelListener(this);

    /**
     * The order matters: the widgets must exist before masks are installed and before the type
     * list is filled, and the type list must be filled before refresh so that refresh can find the
     * card's type by id.
     */
    public CardConfigPanel(ModuleType card) {
        this.card = card;
        initComponents();
        installMasks();
        fillTypeCombo();
        refresh();
    }

    /**
     * Field widths in digits: id and repeat take 3, code takes 5, port takes 4 and channel takes
     * 1. The mask shows a space in each empty slot, which is why parseOr trims the text.
     */
    private void installMasks() {
        MaskFormatter.create("###", ' ').install(idField);
        MaskFormatter.create("###", ' ').install(repeatField);
        MaskFormatter.create("#####", ' ').install(codeField);
        MaskFormatter.create("####", ' ').install(portField);
        MaskFormatter.create("#", ' ').install(channelField);
    }

    // Card type codes: 0 STAM, 7 GSM, 9 VISONIC, 10 VIRGO, 11 MESSER, 6 MODEM
    private void fillTypeCombo() {
        // The STAM entry is offered only for cards whose code is at most 15. For code 16, for
        // example, the list starts with GSM.
        if(card.getCode() <= 15) {
            ComboItem cb = new ComboItem(0, ResourceBundle.getBundle("resources/Bundle").getString("STAM"));
            typeCombo.addItem(cb);
        }
        ComboItem cb = new ComboItem(7, ResourceBundle.getBundle("resources/Bundle").getString("GSM"));
        typeCombo.addItem(cb);
        cb = new ComboItem(9, ResourceBundle.getBundle("resources/Bundle").getString("VISONIC"));
        typeCombo.addItem(cb);
        cb = new ComboItem(10, ResourceBundle.getBundle("resources/Bundle").getString("VIRGO"));
        typeCombo.addItem(cb);
        cb = new ComboItem(11, ResourceBundle.getBundle("resources/Bundle").getString("MESSER"));
        typeCombo.addItem(cb);
        cb = new ComboItem(6, ResourceBundle.getBundle("resources/Bundle").getString("MODEM"));
        typeCombo.addItem(cb);
        typeCombo.setSelectedItem(0);
    }


    public ModuleType getCard() {
        return card;
    }

    /**
     * Returns current when the trimmed text is empty; otherwise returns the parsed number. For
     * example, "42 " gives 42 and "   " keeps current. Any other non-digit text makes
     * Integer.parseInt throw NumberFormatException.
     */
    private static int parseOr(String text, int current) {
        String s = text.trim();
        return s.isEmpty() ? current : Integer.parseInt(s);
    }

    /**
     * Writes the widgets into the card. The type becomes -1 when the card is unticked or no type
     * is selected, otherwise it becomes the id of the selected item. When the type ends up -1,
     * card.reset runs last, after any field copies. Modified is then cleared.
     */
    public void save() {
        if(enabledCheckBox.isSelected()) {
            ComboItem cb = (ComboItem) typeCombo.getSelectedItem();
            if(cb != null) {
                card.setCardType(cb.getId());
            } else {
                card.setCardType(-1);
            }
        } else {
            card.setCardType(-1);
        }
        // Numeric fields are copied only while a profile is selected. A field that is blank or
        // holds only spaces keeps the card's current value.
        ComPortItem item = (ComPortItem) profileCombo.getSelectedItem();
        if(item != null) {
            card.setLabel(item.getName());
            card.setDirty(flagCheckBox.isSelected());
            card.setPulseWidth(parseOr(idField.getText(), card.getPulseWidth()));
            card.setInterval(parseOr(repeatField.getText(), card.getInterval()));
            card.setDelay(parseOr(codeField.getText(), card.getDelay()));
            card.setPeriod(parseOr(portField.getText(), card.getPeriod()));
            card.setChannel(parseOr(channelField.getText(), card.getChannel()));
        }
        if(card.getCardType() == -1) {
            card.reset();
        }
        setModified(false);
    }

    /**
     * Rebuilds the profile list from the registry, then loads every widget from the card and works
     * out the version highlight. Changing the checkbox and the combo selections fires their item
     * listeners, which set modified, so modified is cleared at the end.
     */
    public void refresh() {
        // The listener from the previous call is removed before it is added again below, so each
        // call pairs one removal with one addition.
        if(profileModel != null) {
            ComPortRegistry.getInstance().removeChangeListener(modelListener);
        }
        profileModel = new DefaultComboBoxModel();
        TreeSet<ComPort> ports = ComPortRegistry.getInstance().getPorts();
        for(ComPort p : ports) {
            profileModel.addElement(new ComPortItem(p));
        }
        ComPortRegistry.getInstance().addChangeListener(modelListener);
        profileCombo.setModel(profileModel);
        if(profileCombo.getSelectedIndex() == -1 && profileCombo.getItemCount() > 0) {
            profileCombo.setSelectedIndex(0);
        } else {
            profileCombo.setSelectedIndex(-1);
        }
        setEnabled(card.isEnabled());
        // An exception in any step below is logged, and the steps after it are skipped, so
        // modified is not cleared.
        try {
            boolean e = card.isEnabled();
            enabledCheckBox.setSelected(e);
            setEnabled(e);
            String profile = card.getLabel();
            // A stored label that matches no registry port, other than "---", is added as an extra
            // item so that it can still be selected.
            if( ComboItem.indexOfName(profileCombo, profile) == -1 &&
                !profile.equals("---")) {
                profileModel.addElement(new ComPortItem(new ComPort(profile)));
            }
            int ix = ComboItem.indexOfName(profileCombo, profile);
            profileCombo.setSelectedIndex(ix);
            // A category 1 card always shows the type with id 0, whatever card type it has stored.
            if(card.getCategory() == 1) {
                ix = ComboItem.indexOfId(typeCombo, 0);
            } else {
                ix = ComboItem.indexOfId(typeCombo, card.getCardType());
            }
            typeCombo.setSelectedIndex(ix);
            enabledCheckBox.setText(card.getTypeName());
            if(card.isDirty()) {
                flagCheckBox.setSelected(true);
            } else {
                flagCheckBox.setSelected(false);
            }
            idField.setText(Integer.toString(card.getPulseWidth()));
            repeatField.setText(Integer.toString(card.getInterval()));
            codeField.setText(Integer.toString(card.getDelay()));
            portField.setText(Integer.toString(card.getPeriod()));
            channelField.setText(Integer.toString(card.getChannel()));

            versionLabel.setText(card.getVersion());
            
            // Highlight outdated firmware versions
            boolean flag = false;
            int ver = card.parseVersion();
            // Version check by type: for type 2, a nonzero version below 101 or from 102 to 302 is
            // flagged, so 101 and 303 pass and 250 is flagged. For type 5, any nonzero version
            // below 303 is flagged. Version 0 is never flagged.
            if(card.getCardType() == 2) {
                if(ver != 0 && (ver < 101 || (ver > 101 && ver < 303))) {
                        flag = true;
                }
            } else if(card.getCardType() == 5) {
                if(ver != 0 && (ver < 303)) {
                    flag = true;
                }
            }

            // The red border and tooltip appear only when the card is also enabled; otherwise the
            // plain border is restored and the tooltip is removed.
            if(flag & card.isEnabled()) {
                versionLabel.setBorder(BorderFactory.createEtchedBorder(Color.red, Color.red));
                versionLabel.setToolTipText(ResourceBundle.getBundle("resources/Bundle").getString("Uaktualnij_wersje_oprogramowania_karty"));
            } else {
                versionLabel.setBorder(BorderFactory.createEtchedBorder());
                versionLabel.setToolTipText(null);
            }
            setModified(false);
        } catch (Exception e) {
            AppLogger.logSevere(e);
        }
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * The old value is passed as null, so a change event fires on every call, even when the value
     * has not changed.
     */
    public void setModified(boolean modified) {
        this.modified = modified;
        firePropertyChange(DIRTY_PROPERTY, null, modified);
    }

    /**
     * Category 1 (edit) unlocks the flag box and all five fields, except the channel field for
     * type 5. For other categories, type 7 unlocks only the code field, and types 9 and 11 unlock
     * only the port field. For example, a type 7 card that is not category 1 gets the code field
     * and the configure button, but not the id field.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        boolean edit = card.getCategory() == 1;
        int t = card.getCardType();
        boolean flag1 = t != 5;
        boolean flag2 = t == 9 || t == 11;
        boolean flag0 = t == 7;

        flagCheckBox.setEnabled(enabled & edit);
        profileCombo.setEnabled(enabled);
        typeCombo.setEnabled(enabled);
        
        idField.setEnabled( enabled & edit);
        repeatField.setEnabled( enabled & edit);
            
        codeField.setEnabled( enabled & (edit || flag0));
        portField.setEnabled(enabled & (edit || flag2));
        channelField.setEnabled( enabled & edit & flag1);
        versionLabel.setEnabled(enabled);
        boolean t2 = (t == 5  ||
                t == 7 ||
                t == 4);

        // A type 2 card gets the configure button only from version 300 up; for example, version
        // 250 leaves the button disabled.
        boolean t3 = t == 2 && card.parseVersion() >= 300;

        configButton.setEnabled(
                (t2 || t3) &
                enabled);
    }

    /**
     * The number fields, the flag box, the version label and the configure button all start
     * disabled, and setEnabled decides their state afterwards. Each widget gets its own listener
     * object that calls back into this panel.
     */
    private void initComponents() {

        panel = new JPanel();
        enabledCheckBox = new JCheckBox();
        flagCheckBox = new JCheckBox();
        repeatField = new JFormattedTextField();
        idField = new JFormattedTextField();
        codeField = new JFormattedTextField();
        portField = new JFormattedTextField();
        channelField = new JFormattedTextField();
        versionLabel = new JLabel();
        configButton = new JButton();
        typeCombo = new JComboBox<>();
        profileCombo = new JComboBox<>();

        panel.setMinimumSize(new Dimension(500, 23));

        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        );

        // refresh replaces this text with card.getTypeName().
        enabledCheckBox.setText("0");
        enabledCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
        enabledCheckBox.addItemListener(new EnableCheckListener(this));

        flagCheckBox.setEnabled(false);
        flagCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        flagCheckBox.addItemListener(new FlagCheckListener(this));

        repeatField.setEnabled(false);
        repeatField.addKeyListener(new TimeoutKeyListener(this));

        idField.setEnabled(false);
        idField.addKeyListener(new SignalKeyListener(this));

        codeField.setEnabled(false);
        codeField.addKeyListener(new CodeKeyListener(this));

        portField.setEnabled(false);
        portField.addKeyListener(new PortKeyListener(this));

        channelField.setEnabled(false);
        channelField.addKeyListener(new RepeatKeyListener(this));

        versionLabel.setBorder(BorderFactory.createEtchedBorder());
        versionLabel.setEnabled(false);
        versionLabel.setMinimumSize(new Dimension(180, 4));
        versionLabel.addKeyListener(new ChannelKeyListener(this));

        ResourceBundle b = ResourceBundle.getBundle("resources/Bundle"); // NOI18N
        configButton.setText(b.getString("Konfiguracja")); // NOI18N
        configButton.setEnabled(false);
        configButton.setMargin(new Insets(2, 2, 2, 2));
        configButton.addActionListener(new ConfigureActionListener(this));

        typeCombo.setPreferredSize(new Dimension(100, 22));
        typeCombo.addItemListener(new TypeComboListener(this));

        profileCombo.addItemListener(new ProfileComboListener(this));

        // All widgets sit in one horizontal row at fixed widths, except the version label, which
        // stretches to fill the spare space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(enabledCheckBox, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(profileCombo, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(typeCombo, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(flagCheckBox, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(repeatField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(idField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(codeField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(portField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(channelField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(versionLabel, GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(configButton))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(configButton, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addComponent(enabledCheckBox, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addComponent(profileCombo, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addComponent(typeCombo, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addComponent(flagCheckBox, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(codeField, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                .addComponent(idField, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                .addComponent(repeatField, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE))
            .addComponent(portField, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addComponent(channelField, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addComponent(versionLabel, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
        );
    }

    /**
     * Changes only which widgets can be edited; the card itself is changed when save runs.
     */
    void onEnableToggled(ItemEvent e) {
        boolean b;
        if( e.getStateChange() == ItemEvent.SELECTED) {
            b = true;
        } else {
            b = false;
        }
        setEnabled(b);
        setModified(true);
    }

    /**
     * This handler and the ones below only mark the panel modified; the values themselves are read
     * later by save.
     */
    void onFlagToggled(ItemEvent e) {
        setModified(true);

    }

    void onSignalKey(KeyEvent e) {
        setModified(true);
    }

    void onTimeoutKey(KeyEvent e) {
        setModified(true);
    }

    void onCodeKey(KeyEvent e) {
        setModified(true);
    }

    void onPortKey(KeyEvent e) {
        setModified(true);
    }

    final void onRepeatKey(KeyEvent e) {
        setModified(true);
    }

    final void onChannelKey(KeyEvent e) {
        setModified(true);
    }

    /**
     * Opens the dialog that matches the card's type. Types other than 2, 4, 5 and 7 do nothing,
     * and these are the same types for which setEnabled turns on the button.
     */
    void onConfigure(ActionEvent e) {
        JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(this);
        switch(card.getCardType()) {
            case 2:
                // The setting is stored under a key made from the card code, and "31240" is passed
                // as the default for when the key does not exist yet.
                String handshakeParam = "PhoneCard_handshake_" + card.getCode();
                PhoneCardConfigPanel panel = new PhoneCardConfigPanel();
                String config = new PropertyDao().getProperty(handshakeParam, "31240").getValue();
                panel.setConfigString(config);
                String title = ResourceBundle.getBundle("resources/Bundle").getString("Konfiguracja");
                OptionDialog dialog = new OptionDialog(panel, title);
                Object result = DialogManager.getInstance().showDialog((OptionPaneModel)dialog);
                // Only OK stores the edited string; after storing it, the card's code and label
                // are sent with sendCardSerial.
                if(result == OptionDialog.OK_OPTION) {
                    ConfigKeys key = new ConfigKeys(handshakeParam, panel.getConfigString());
                    new PropertyDao().saveProperty(key);
                    new ConfigDao().sendCardSerial(card.getCode(), card.getLabel());
                }
                break;
            // Types 4 and 7 share the GSM dialog.
            case 4:
            case 7:
                new GsmConfigDialog(frame, card);
                break;
            case 5:
                new NetworkConfigDialog(frame, card);
                break;
            default:
                break;
        }

    }

    void onTypeChanged(ItemEvent e) {
        setModified(true);
    }

    void onProfileChanged(ItemEvent e) {
        setModified(true);
    }

}

/*
 * Lets the user choose how to find a row in the owner StatusBoardFrame, then moves the owner's
 * selection to the match. Two radio groups drive the form. The mode group picks a subscriber
 * search or a hex identifier search, and the key group picks ID, number or name within the
 * subscriber search. Item listeners enable only the fields that the current choice reads. The
 * Find, Next and Previous buttons, Enter, F3 and Shift+F3 all end in searchFromIndex, which turns
 * the radios into a mode and calls searchBy; searchBy reads the matching field, asks the owner for
 * a TableCell and selects it when one is found.
 */
package SOLVANO;

import Util.MaskFormatter;

import STAM.HelpSetter;
import STAM.FocusPolicy;

import SyriNia.MaximizableFrame;
import SyriNia.TableCell;

import app.config.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Find window over a StatusBoardFrame table. It searches subscribers by ID, number or name, or
 * entries by a hex identifier, and selects the match in the owner.
 */
public class SearchDialog extends MaximizableFrame {

    private static final int WIDTH = 360;
    private static final int HEIGHT = 250;
    /**
     * Internal mode codes. When no radio matches, searchFromIndex leaves the mode at -1 and
     * searchBy then does nothing.
     */
    private static final int SEARCH_BY_ID = 1;
    private static final int SEARCH_BY_NUMBER = 2;
    private static final int SEARCH_BY_NAME = 3;
    private static final int SEARCH_BY_IDENTIFIER = 4;
    private StatusBoardFrame owner;
    /**
     * Direction flags passed on to the owner's name search; they are public so the keyboard
     * actions can use them.
     */
    public static final int BACKWARD = 1;
    public static final int FORWARD = 2;
    /**
     * keyGroup holds ID, number and name; modeGroup holds subscriber and identifier, so choosing
     * one mode deselects the other.
     */
    private ButtonGroup keyGroup;
    private ButtonGroup modeGroup;
    private JButton closeButton;
    private JButton findButton;
    private JButton nextButton;
    private JButton previousButton;
    private JPanel buttonPanel;
    private JPanel searchPanel;
    private JRadioButton identifierRadio;
    private JRadioButton subscriberRadio;
    private JRadioButton idRadio;
    private JRadioButton numberRadio;
    private JRadioButton nameRadio;
    private JTextField idField;
    private JTextField numberField;
    private JTextField nameField;
    private JFormattedTextField identifierField;

    public SearchDialog(StatusBoardFrame owner) {
        super(Messages.translateScoped("dialog_abonenci", "find"), "Icony/Frame/frameSearch.png");
        this.owner = owner;
        // refresh must run first, because every call below uses the components it creates. The
        // constructor also shows the window, so callers only construct it.
        refresh();
        HelpSetter.setHelpId(this, "table.search");
        installFocusPolicy();
        setCaptions();
        installMask();
        bindShortcuts();
        setSize(WIDTH, HEIGHT);
        setLocationRelativeTo(owner);
        // The window stays above other windows, including the owner, while searches move the
        // owner's selection.
        setAlwaysOnTop(true);
        setVisible(true);
    }

    private void refresh() {
        keyGroup = new ButtonGroup();
        modeGroup = new ButtonGroup();
        searchPanel = new JPanel();
        subscriberRadio = new JRadioButton();
        idRadio = new JRadioButton();
        numberRadio = new JRadioButton();
        nameRadio = new JRadioButton();
        idField = new JTextField();
        numberField = new JTextField();
        nameField = new JTextField();
        identifierRadio = new JRadioButton();
        identifierField = new JFormattedTextField();
        buttonPanel = new JPanel();
        previousButton = new JButton();
        nextButton = new JButton();
        findButton = new JButton();
        closeButton = new JButton();
        getContentPane().setLayout(new BorderLayout(0, 10));
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("FrameSeekTable");
        setResizable(false);
        searchPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        modeGroup.add(subscriberRadio);
        // Subscriber mode and the name key are selected before their listeners are added, so no
        // item event fires for them. The fields below are therefore enabled or disabled by hand,
        // which leaves only the name field active.
        subscriberRadio.setSelected(true);
        subscriberRadio.setText("Abonent");
        subscriberRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        subscriberRadio.setMargin(new Insets(0, 0, 0, 0));
        subscriberRadio.addItemListener(new SubscriberRadioListener(this));
        searchPanel.add(subscriberRadio, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));
        keyGroup.add(idRadio);
        idRadio.setText("ID");
        idRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        idRadio.setMargin(new Insets(0, 0, 0, 0));
        idRadio.addItemListener(new IdRadioListener(this));
        searchPanel.add(idRadio, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 30, 60, 20));
        keyGroup.add(numberRadio);
        numberRadio.setText("Lp.");
        numberRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        numberRadio.setMargin(new Insets(0, 0, 0, 0));
        numberRadio.addItemListener(new NumberRadioListener(this));
        searchPanel.add(numberRadio, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 50, 60, 20));
        keyGroup.add(nameRadio);
        nameRadio.setSelected(true);
        nameRadio.setText("Nazwa");
        nameRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        nameRadio.setMargin(new Insets(0, 0, 0, 0));
        nameRadio.addItemListener(new NameRadioListener(this));
        searchPanel.add(nameRadio, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 70, 60, 20));
        // The ID, number and identifier fields start disabled, matching the initial subscriber
        // mode with the name key.
        idField.setEnabled(false);
        searchPanel.add(idField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 30, 60, -1));
        numberField.setEnabled(false);
        searchPanel.add(numberField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 50, 60, -1));
        searchPanel.add(nameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 70, 130, -1));
        modeGroup.add(identifierRadio);
        identifierRadio.setText("Identyfikator");
        identifierRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        identifierRadio.setMargin(new Insets(0, 0, 0, 0));
        identifierRadio.addItemListener(new IdentifierRadioListener(this));
        searchPanel.add(identifierRadio, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, -1));
        identifierField.setHorizontalAlignment(SwingConstants.CENTER);
        identifierField.setEnabled(false);
        searchPanel.add(identifierField, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 120, 50, 20));
        getContentPane().add(searchPanel, BorderLayout.NORTH);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // setCaptions overwrites these Polish texts. The buttons appear right-aligned in the order
        // Next, Previous, Find, Close.
        nextButton.setText("Następny");
        nextButton.addActionListener(new NextButtonListener(this));
        buttonPanel.add(nextButton);

        previousButton.setText("Poprzedni");
        previousButton.addActionListener(new PreviousButtonListener(this));
        buttonPanel.add(previousButton);

        findButton.setText("Znajdź");
        findButton.addActionListener(new FindButtonListener(this));
        buttonPanel.add(findButton);

        closeButton.setText("Zamknij");
        closeButton.addActionListener(new CloseSearchButtonListener(this));
        buttonPanel.add(closeButton);
        getContentPane().add(buttonPanel, BorderLayout.CENTER);
        pack();
    }

    void findPrevious(ActionEvent evt) {
        // With no row selected, getCurrentRow gives -1 and the search starts at -2; with row 5
        // selected it starts at 4.
        int index = getCurrentRow() - 1;
        searchFromIndex(index, BACKWARD);
    }

    void closeDialog(ActionEvent evt) {
        dispose();
    }

    void find(ActionEvent evt) {
        // Find always restarts at row 0 going forward, whatever is currently selected.
        searchFromIndex(0, FORWARD);
    }

    void onIdentifierChanged(ItemEvent evt) {
        // Only the identifier field is toggled here. Changing mode also selects or deselects the
        // subscriber radio, whose listener handles the key radios and their fields.
        boolean selected = identifierRadio.isSelected();
        identifierField.setEnabled(selected);
    }

    void onSubscriberChanged(ItemEvent evt) {
        boolean selected = subscriberRadio.isSelected();
        // A field is enabled only when subscriber mode is on and its own key radio is selected.
        // Leaving subscriber mode disables all three fields and the three key radios.
        idField.setEnabled(selected & idRadio.isSelected());
        numberField.setEnabled(selected & numberRadio.isSelected());
        nameField.setEnabled(selected & nameRadio.isSelected());
        idRadio.setEnabled(selected);
        numberRadio.setEnabled(selected);
        nameRadio.setEnabled(selected);
    }

    void findNext(ActionEvent evt) {
        // With no row selected this starts at 0, the same as Find; with row 5 selected it starts
        // at 6.
        int index = getCurrentRow() + 1;
        searchFromIndex(index, FORWARD);
    }

    void onNameChanged(ItemEvent evt) {
        // Only SELECTED events act. Switching keys fires DESELECTED for the old radio and SELECTED
        // for the new one; the second event recomputes all three fields, so only the chosen key's
        // field stays enabled.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            idField.setEnabled(idRadio.isSelected());
            numberField.setEnabled(numberRadio.isSelected());
            nameField.setEnabled(nameRadio.isSelected());
        }
    }

    void onNumberChanged(ItemEvent evt) {
        // Same rule as onNameChanged: whichever key radio becomes selected triggers the same
        // recomputation of the three fields.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            idField.setEnabled(idRadio.isSelected());
            numberField.setEnabled(numberRadio.isSelected());
            nameField.setEnabled(nameRadio.isSelected());
        }
    }

    void onIdChanged(ItemEvent evt) {
        // Same recomputation again, so the result does not depend on which of the three key
        // listeners fires.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            idField.setEnabled(idRadio.isSelected());
            numberField.setEnabled(numberRadio.isSelected());
            nameField.setEnabled(nameRadio.isSelected());
        }
    }

    final int getCurrentRow() {
        // Returns -1 when the owner has no selected entry. Otherwise it returns the owner's index
        // for the entry's subscriber id, so the row is looked up by id.
        int index = -1;
        TableCell cell = owner.getSelectedEntry();
        if (cell != null) {
            index = owner.indexOf(cell.getEntry().getAbonentId());
        }
        return index;
    }

    private void searchBy(int mode, int r, int direction) {
        TableCell cell = null;
        // An unknown mode, such as -1, matches no case and leaves cell null.
        switch (mode) {
            case SEARCH_BY_ID: {
                // The ID and number fields must hold decimal integers; other text only beeps
                // and searches nothing. These two lookups ignore r and direction, so next and
                // previous land on the same row.
                int id;
                try {
                    id = Integer.parseInt(idField.getText());
                } catch (NumberFormatException e) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
                cell = owner.findCell(id);
                break;
            }
            case SEARCH_BY_NUMBER: {
                int number;
                try {
                    number = Integer.parseInt(numberField.getText());
                } catch (NumberFormatException e) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
                cell = owner.findByNumber(number);
                break;
            }
            case SEARCH_BY_NAME: {
                String name = nameField.getText();
                // Only the name search uses r and direction. They are passed on unchanged, so
                // starts outside the table, such as -2, are left to findByName.
                cell = owner.findByName(name, r, direction);
                break;
            }
            case SEARCH_BY_IDENTIFIER: {
                // identifier is entered in hex
                int number = Integer.parseInt(identifierField.getText(), 16);
                cell = owner.findByIdentifier(number);
                break;
            }
        }
        // When nothing matched, the current selection is left as it was and no beep sounds.
        if (cell != null) {
            owner.selectEntry(cell);
        }
    }

    @Override
    protected void installFocusPolicy() {
        // subscriberRadio gets the initial focus. The components are registered in form order, top
        // to bottom, followed by the four buttons.
        FocusPolicy focusPolicy = new FocusPolicy();
        focusPolicy.setDefaultFocusComponent(subscriberRadio);
        focusPolicy.addComponent(subscriberRadio);
        focusPolicy.addComponent(idRadio);
        focusPolicy.addComponent(idField);
        focusPolicy.addComponent(numberRadio);
        focusPolicy.addComponent(numberField);
        focusPolicy.addComponent(nameRadio);
        focusPolicy.addComponent(nameField);
        focusPolicy.addComponent(identifierRadio);
        focusPolicy.addComponent(identifierField);
        focusPolicy.addComponent(nextButton);
        focusPolicy.addComponent(previousButton);
        focusPolicy.addComponent(findButton);
        focusPolicy.addComponent(closeButton);
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(focusPolicy);
    }

    private void setCaptions() {
        //Captions
        subscriberRadio.setText(Messages.translateScoped("dialog_historia", "abonent"));
        idRadio.setText(Messages.translateScoped("dialog_abonenci", "id"));
        numberRadio.setText(Messages.translateScoped("dialog_abonenci", "number"));
        nameRadio.setText(Messages.translateScoped("dialog_abonenci", "nazwa"));
        identifierRadio.setText(Messages.translateScoped("dialog_historia", "identyfikator"));
        nextButton.setText(Messages.translateScoped("button", "next"));
        previousButton.setText(Messages.translateScoped("button", "previous"));
        findButton.setText(Messages.translateScoped("button", "szukaj"));
        closeButton.setText(Messages.translateScoped("button", "zamknij"));
    }

    private void installMask() {
        // Runs after refresh, because the formatter is installed on the existing identifierField,
        // whose text searchBy parses.
        MaskFormatter.create("HHHH", '0').install(identifierField);
    }

    private void bindShortcuts() {
        // Pressing Enter anywhere in the window triggers Find.
        getRootPane().setDefaultButton(findButton);
        CancelSearchAction cancelAction = new CancelSearchAction(this);
        // Escape disposes the window through CancelSearchAction. The true argument binds the key
        // release rather than the press, and WHEN_IN_FOCUSED_WINDOW makes the binding work from
        // any component in the dialog.
        closeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancelAction");
        closeButton.getActionMap().put("cancelAction", cancelAction);
        SearchNextAction searchNextAction = new SearchNextAction(this);
        // F3 and Shift+F3 run SearchNextAction and SearchPreviousAction, which compute the same
        // start rows as the Next and Previous buttons.
        nextButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, true), "searchNextAction");
        nextButton.getActionMap().put("searchNextAction", searchNextAction);
        SearchPreviousAction searchPreviousAction = new SearchPreviousAction(this);
        previousButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.SHIFT_MASK, true), "searchPrevAction");
        previousButton.getActionMap().put("searchPrevAction", searchPreviousAction);
    }

    final void searchFromIndex(int r, int direction) {
        int mode = -1;
        // Subscriber mode is checked first, and its key radio picks ID, number or name. If no
        // radio in the taken branch is selected, mode stays -1.
        if (subscriberRadio.isSelected()) {
            if (idRadio.isSelected()) {
                mode = SEARCH_BY_ID;
            } else if (numberRadio.isSelected()) {
                mode = SEARCH_BY_NUMBER;
            } else if (nameRadio.isSelected()) {
                mode = SEARCH_BY_NAME;
            }
        } else if (identifierRadio.isSelected()) {
            mode = SEARCH_BY_IDENTIFIER;
        }
        searchBy(mode, r, direction);
    }
}

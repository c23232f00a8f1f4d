/*
 * Dialog for maintaining the list of login servers belonging to a LoginFrame; modality is chosen
 * by the caller. Servers live in a DefaultListModel behind a single-selection JList. Adding and
 * editing go through ServerEditDialog, validation and a uniqueness check, and deleting goes
 * through a confirmation prompt. Accepted additions and edits, and every confirmed deletion, are
 * mirrored into the owner's profiles through addProfile, replaceProfile and removeProfile. Buttons
 * and keyboard shortcuts reach the same onAdd, onEdit, onDelete and onClose handlers through small
 * listener and action classes, while insertServer fills the list with no check and no profile
 * update.
 */
package SOLVANO;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import STAM.FocusPolicy;
import STAM.Server;
import SyriNia.HelpDialog;
import app.config.Messages;
import validation.ValidationException;

/**
 * Panel zarządzający przypisanymi serwerami.
 */
public class ServerListDialog extends HelpDialog {
    private static final int WIDTH = 550;
    private static final int HEIGHT = 270;

    private DefaultComboBoxModel comboModel;
    /**
     * Backing model of serverList, created in the constructor; it holds Server objects, and
     * isUniqueServer, replaceServer and removeSelected all read or index into it.
     */
    private DefaultListModel serverModel;

    /**
     * Cast from the constructor's JFrame; selection changes, additions, edits and deletions all
     * call back into it.
     */
    private LoginFrame owner;
    private JButton addButton;
    private JButton closeButton;
    private JButton deleteButton;
    private JButton editButton;
    private JList serverList;
    private JPanel cardPanel;
    private JPanel buttonPanel;
    private JScrollPane listScroll;

    /**
     * Tworzy okno dodawania/edycji listy serwerów.
     */
    public ServerListDialog(final JFrame owner, boolean modal,
                            DefaultComboBoxModel comboModel) {
        super(Messages.translateScoped("panel_main", "title_serwers"), owner, modal);

        // Components must exist first, because sizing, labelling, focus setup and shortcut binding
        // below all use the button and list fields.
        initComponents();
        // Applied after pack in initComponents, so the fixed WIDTH by HEIGHT replaces the packed
        // size.
        setSize(WIDTH, HEIGHT);
        setLocationRelativeTo(owner);
        setHelpId("login.servers");

        // Replaces the fixed button texts set in initComponents with translated ones.
        setButtonLabels();
        initExtras();
        setupFocusOrder();
        bindShortcuts();

        // The frame must be a LoginFrame, or this cast throws ClassCastException.
        this.owner = (LoginFrame)owner;
        this.comboModel = comboModel;

        // The list gets its real model only here and starts empty; callers fill it through
        // addServer or insertServer.
        serverModel = new DefaultListModel();
        serverList.setModel(serverModel);
    }

    /**
     * Builds the button row in SOUTH and the list inside a CardLayout panel in CENTER, attaches
     * each button's listener class, then packs.
     */
    private void initComponents() {
        buttonPanel = new JPanel();
        addButton = new JButton();
        deleteButton = new JButton();
        closeButton = new JButton();
        editButton = new JButton();
        cardPanel = new JPanel();
        listScroll = new JScrollPane();
        serverList = new JList<Server>();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        addComponentListener(new ShownAdapter(this));

        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        buttonPanel.setPreferredSize(new Dimension(100, 50));

        // These texts are replaced with translated labels by setButtonLabels, which the
        // constructor calls right after this method.
        addButton.setText("Dodaj");
        addButton.setMargin(new Insets(2, 5, 2, 5));
        addButton.setPreferredSize(new Dimension(47, 23));
        addButton.addActionListener(new AddListener(this));

        deleteButton.setText("Usuń");
        deleteButton.setMargin(new Insets(2, 5, 2, 5));
        deleteButton.setPreferredSize(new Dimension(47, 23));
        deleteButton.addActionListener(new ServerListDeleteListener(this));

        closeButton.setText("Zamknij");
        closeButton.addActionListener(new ServerListCloseListener(this));

        editButton.setText("Edycja");
        editButton.setMargin(new Insets(2, 5, 2, 5));
        editButton.addActionListener(new EditListener(this));

        final GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // Horizontally, Add, Delete and Edit sit on the left at 120 px each, and a stretchable gap
        // pushes Close to the right edge.
        buttonPanelLayout.setHorizontalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
                                               .add(buttonPanelLayout.createSequentialGroup()
                                                                     .add(addButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                                     .addPreferredGap(LayoutStyle.RELATED)
                                                                     .add(deleteButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                                     .addPreferredGap(LayoutStyle.RELATED)
                                                                     .add(editButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                                     .addPreferredGap(LayoutStyle.RELATED, 92, Short.MAX_VALUE)
                                                                     .add(closeButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)));
        buttonPanelLayout.setVerticalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
                                             .add(buttonPanelLayout.createSequentialGroup().addContainerGap()
                                                                   .add(buttonPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                                                                                         .add(closeButton)
                                                                                         .add(addButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                                                         .add(deleteButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                                                         .add(editButton))
                                                                   .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        cardPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        cardPanel.setLayout(new CardLayout());

        listScroll.setPreferredSize(new Dimension(100, 100));

        // The edit, delete and selection handlers read only getSelectedValue or getSelectedIndex,
        // which matches single selection.
        serverList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        serverList.addListSelectionListener(new SelectionListener(this));
        listScroll.setViewportView(serverList);
        // The list is the only card in the CardLayout panel, so it is always the visible one.
        cardPanel.add(listScroll, "card2");
        getContentPane().add(cardPanel, BorderLayout.CENTER);
        pack();
    }

    void onShown(ComponentEvent evt) {
    }

    /**
     * The click handlers ignore their event and delegate to the same methods the keyboard actions
     * use.
     */
    void onEditClicked(ActionEvent evt) {
        onEdit();
    }

    void onCloseClicked(ActionEvent evt) {
        onClose();
    }

    void onAddClicked(ActionEvent evt) {
        onAdd();
    }

    final void onDeleteClicked(ActionEvent evt) {
        onDelete();
    }

    /**
     * Runs on every selection change, including those made by addServer, replaceServer,
     * insertServer and removeSelected, so the login frame's profile follows the list; a cleared
     * selection passes null.
     */
    void onSelectionChanged(ListSelectionEvent evt) {
        updateSelection();
        owner.selectProfile((Server)serverList.getSelectedValue());
    }


    /**
     * Zaznacza serwer z listy.
     */
    public void selectServer(final Server server) {
        // JList matches by equals and scrolls to the match; null or a server not in the model
        // clears the selection, which then passes null to selectProfile.
        serverList.setSelectedValue(server, true);
    }


    /**
     * Sprawdza czy wprowadzony serwer jest unikalny.
     * @param server serwer do sprawdzenia.
     * @param origServer jeżeli podany jest parametr to serwer jest pomijany w sprawdzaniu.
     * @return wartość true jeżeli serwer unikalny lub false otherwise.
     */
    public boolean isUniqueServer(final Server server, final Server origServer) {
        // Scans model entries and stops at the first for which server.isDuplicate(entry,
        // origServer) returns false. origServer goes straight through to isDuplicate: addServer
        // passes null and replaceServer the server being replaced. An empty model always yields
        // true.
        boolean res = true;
        int l = serverModel.getSize();

        for (int i = 0; i < l; i++) {
            if (!server.isDuplicate((Server)serverModel.getElementAt(i), origServer)) {
                res = false;
                break;
            }
        }

        return res;
    }


    /**
     * Pobiera zaznaczony na liście serwer.
     */
    private void updateSelection() {
        Server server = (Server)serverList.getSelectedValue();
    }

    /**
     * Wywoływana w chwili dodania nowego serwera.
     */
    final void onAdd() {
        final ServerEditDialog dialog = new ServerEditDialog(this);

        try {
            // If getServer returns null, validate throws NullPointerException. That exception is
            // caught below, so nothing is added and no message appears.
            final Server server = dialog.getServer();

            // A ValidationException from validate is shown by the catch below; a duplicate is
            // reported inside addServer, which catches its own exception.
            server.validate();
            addServer(server);
        } catch (ValidationException ex) {
            SyriNia.Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
        } catch (NullPointerException npe) {
        }
    }

    /**
     * Wywoływana w chwili edycji zaznaczonego serwera.
     */
    final void onEdit() {
        // With nothing selected this is null, and null is handed to ServerEditDialog.
        final Server server = (Server)serverList.getSelectedValue();
        final ServerEditDialog dialog = new ServerEditDialog(this, server);

        try {
            final Server newServer = dialog.getServer();

            // Validation runs before the confirmation prompt, so an invalid entry is reported
            // without asking; a null from getServer ends in the silent NullPointerException catch.
            newServer.validate();

            // Only a YES answer replaces the server; any other answer leaves the list and profiles
            // unchanged.
            if (SyriNia.Messages.showMessage(this, "headServer", "messServer_2", 2) == JOptionPane.YES_OPTION) {
                replaceServer(newServer, server);
            }
        } catch (ValidationException ex) {
            SyriNia.Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
        } catch (NullPointerException npe) {
        }
    }

    /**
     * Wywoływana w chwili zamknięcia panelu serwerów.
     */
    final void onClose() {
        dispose();
    }

    /**
     * Wywoływana zaznaczenia usunięcia serwera.
     */
    final void onDelete() {
        if (SyriNia.Messages.showMessage(this, "headServer", "messServer_1", 2) == JOptionPane.YES_OPTION) {
            removeSelected();
        }
    }

    /**
     * Zamienia zaznaczony w liście serwer na edytowany.
     * @param newServer edytowany serwer.
     * @param oldServer stary serwer.
     */
    private void replaceServer(final Server newServer, final Server oldServer) {
        try {
            if (isUniqueServer(newServer, oldServer)) {
                // indexOf finds the old entry by equals, and the new server takes its position, so
                // the list order is kept.
                serverModel.setElementAt(newServer, serverModel.indexOf(oldServer));
                // Selecting fires onSelectionChanged, so selectProfile(newServer) runs before
                // replaceProfile below.
                serverList.setSelectedValue(newServer, true);

                // Aktualizuje profil logowania.
                owner.replaceProfile(newServer, oldServer);
            } else {
                // The duplicate is signalled by throwing and immediately catching, so it reaches
                // the same message display as validation errors.
                throw new ValidationException("inputHeader", "inputServer_1");
            }
        } catch (ValidationException ex) {
            SyriNia.Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
        }
    }

    /**
     * Kasuje zaznaczony rekord.
     */
    private void removeSelected() {
        final Server server = (Server)serverList.getSelectedValue();
        // The index is read before removal because removing the entry changes it.
        int pos = serverList.getSelectedIndex();

        serverModel.removeElement(server);
        // The entry above the deleted one becomes selected. For example, deleting index 3 selects
        // index 2; deleting index 0 selects the new first entry, or clears the selection with -1
        // when the list is now empty.
        pos--;
        if (pos < 0) {
            if (serverModel.getSize() == 0) {
                pos = -1;
            } else {
                pos = 0;
            }
        }
        serverList.setSelectedIndex(pos);
        // The profile is removed after the list update, using the object captured before removal.
        owner.removeProfile(server);
    }

    /**
     * Dodaje podany serwer jako nowy rekord na liście serwerów.
     * @param server nowy serwer do dodania.
     */
    public void addServer(final Server server) {
        try {
            // No server is exempt from the check here; a duplicate is reported through the same
            // thrown-and-caught ValidationException as in replaceServer.
            if(isUniqueServer(server, null)) {
                serverModel.addElement(server);
                // Selecting fires onSelectionChanged, so selectProfile(server) runs before
                // addProfile below.
                serverList.setSelectedValue(server, true);

                // Aktualizuje profil logowania.
                owner.addProfile(server);
            } else {
                throw new ValidationException("inputHeader", "inputServer_1");
            }
        } catch (ValidationException ex) {
            SyriNia.Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
        }
    }

    /**
     * Wstawia podany serwer bez sprawdzania czy jest unikalny.
     */
    public void insertServer(final Server server) {
        // Unlike addServer, this skips the duplicate check and does not call addProfile; selecting
        // still fires onSelectionChanged and so selectProfile.
        serverModel.addElement(server);
        serverList.setSelectedValue(server, true);
    }

    /**
     * Inicjuje tooltips-y.
     */
    private void setTooltips() {
        addButton.setToolTipText(Messages.translateScoped("tool_tip", "dodaj_serwer"));
        deleteButton.setToolTipText(Messages.translateScoped("tool_tip", "usun_serwer"));
        deleteButton.setToolTipText(Messages.translateScoped("tool_tip", "edit_serwer"));
    }

    private void initExtras() {
    }

    /**
     * Inicjuje skróty klawiszowe.
     */
    private void bindShortcuts() {
        // Each shortcut goes into its button's WHEN_IN_FOCUSED_WINDOW input map, so it works
        // wherever focus is in the dialog; the true flag makes it fire on key release.
        final Action cancelAction = new CancelAction(this);

        closeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke
                .getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancelAction");
        closeButton.getActionMap().put("cancelAction", cancelAction);

        final Action editAction = new EditAction(this);

        // Enter, Insert and Delete need Alt, so these keys pressed alone still reach the focused
        // component; Escape alone closes.
        editButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                  .put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.ALT_DOWN_MASK, true), "editAction");
        editButton.getActionMap().put("editAction", editAction);

        final Action addAction = new AddAction(this);

        addButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                 .put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.ALT_DOWN_MASK, true),
                                             "insertAction");
        addButton.getActionMap().put("insertAction", addAction);

        final Action deleteAction = new DeleteAction(this);

        deleteButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                    .put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.ALT_DOWN_MASK, true),
                                                "deleteAction");
        deleteButton.getActionMap().put("deleteAction", deleteAction);
    }

    /**
     * Podpina tłumaczenia pod etykiety przycisków.
     */
    private void setButtonLabels() {
        addButton.setText(Messages.translateScoped("button", "dodaj"));
        deleteButton.setText(Messages.translateScoped("button", "usun"));
        editButton.setText(Messages.translateScoped("button", "edycja"));
        closeButton.setText(Messages.translateScoped("button", "zamknij"));
    }

    /**
     * Ustawia politykę przechodzenia kursora między komponentami.
     */
    private void setupFocusOrder() {
        // Focus starts on the list, and components are registered in the order list, Add, Edit,
        // Delete, Close.
        final FocusPolicy policy = new FocusPolicy();

        policy.setDefaultFocusComponent(serverList);
        policy.addComponent(serverList);
        policy.addComponent(addButton);
        policy.addComponent(editButton);
        policy.addComponent(deleteButton);
        policy.addComponent(closeButton);

        // Marking the dialog as a policy provider makes this policy govern traversal within it.
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(policy);
    }
}

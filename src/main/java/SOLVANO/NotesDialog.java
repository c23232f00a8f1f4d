/*
 * Keeps a list of notes rendered as HTML tables, newest first, in a dialog with clear and close
 * buttons. showNote formats a Note into three labeled rows and inserts it at the top. It then
 * makes the dialog visible or brings it to the front, and selects the new note. Clearing asks for
 * confirmation through SyriNia.Messages and empties the list only when the answer is 0; initHelp
 * reports whether any notes remain. Focus moves from the list to the clear button to the close
 * button, and Enter triggers close.
 */
package SOLVANO;

import Html.HtmlTable;
import Html.Tag;

import STAM.Dokument;
import STAM.FocusPolicy;
import STAM.model.Note;

import SyriNia.HelpDialog;

import app.config.Messages;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;

/**
 * Okno z listą notatek.
 */
public class NotesDialog extends HelpDialog {
    /**
     * setSize applies 330 x 250 after pack(), replacing the packed size.
     */
    private static final int WIDTH = 330;
    private static final int HEIGHT = 250;
    private Dokument document;
    /**
     * Holds HTML strings rather than Note objects; since notes are only inserted at index 0, the
     * first entry is the most recent.
     */
    private DefaultListModel notesModel;
    private javax.swing.JButton clearButton;
    private javax.swing.JButton closeButton;
    private javax.swing.JList notesList;
    private javax.swing.JPanel fillPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel southPanel;
    private javax.swing.JScrollPane scrollPane;

    public NotesDialog(JFrame frame, boolean modal, Dokument document) {
        super("", frame, modal);
        this.document = document;
        initComponents();
        setSize(WIDTH, HEIGHT);
        setLocation(this.getCenteredLocation());

        notesModel = new DefaultListModel();
        notesList.setModel(notesModel);
        // Selected text stays black over the selection background set in initComponents.
        notesList.setSelectionForeground(Color.black);
        // Runs after initComponents and replaces its fixed title and button texts with translated
        // ones.
        localize();
        setMnemonics();
        initDefaultButton();
        initFocusOrder();
    }

    private void localize() {
        setTitle(Messages.translateScoped("dialogInfoNote", "title"));
        closeButton.setText(Messages.translateScoped("button", "zamknij"));
        clearButton.setText(Messages.translateScoped("button", "czysc"));
    }

    private void setMnemonics() {
        // Mnemonic Z goes to the close button and C to the clear button.
        closeButton.setMnemonic(KeyEvent.VK_Z);
        clearButton.setMnemonic(KeyEvent.VK_C);
    }

    private void initDefaultButton() {
        // Pressing Enter in the dialog triggers the close button.
        this.getRootPane().setDefaultButton(closeButton);
    }

    private void initFocusOrder() {
        // Focus starts on the list, then cycles through list, clear and close in the order they
        // are added.
        FocusPolicy policy = new FocusPolicy();
        policy.setDefaultFocusComponent(notesList);
        policy.addComponent(notesList);
        policy.addComponent(clearButton);
        policy.addComponent(closeButton);

        this.setFocusTraversalPolicyProvider(true);
        this.setFocusTraversalPolicy(policy);
    }

    /**
     * @param note notatka do pokazania
     */
    public void showNote(Note note) {

        HtmlTable table = new HtmlTable();
        // The table is 300 pixels wide, with the labels in 25% of it and the values in 75%.
        table.setAttributes("width='300' border='0'");

        Tag tdSender = table.createCell(new String[]{"Nadawca :", "b"});
        tdSender.setAttributes("width='25%' align='left'");
        // The three rows pair the fixed labels with getTitle, getBody and getExtra, in that order.
        Tag tSender = table.createCell(new String[]{note.getTitle()});
        tSender.setAttributes("width='75%'");
        table.addRow(new Tag[]{tdSender, tSender});

        Tag tdTitle = table.createCell(new String[]{"Tytuł :", "b"});
        tdTitle.setAttributes("width='25%' align='left'");
        Tag tTitle = table.createCell(new String[]{note.getBody()});
        tTitle.setAttributes("width='75%'");
        table.addRow(new Tag[]{tdTitle, tTitle});

        Tag tdCnt = table.createCell(new String[]{"Treść :", "b"});
        tdCnt.setAttributes("width='25%' align='left'");
        Tag tCnt = table.createCell(new String[]{note.getExtra()});
        tCnt.setAttributes("width='75%'");
        table.addRow(new Tag[]{tdCnt, tCnt});

        String info = table.toString();

        // Inserting at 0 keeps the newest note on top and pushes older ones down.
        notesModel.insertElementAt(info, 0);
        // A hidden dialog is shown; an already visible one is only raised.
        if (!this.isVisible()) {
            this.setVisible(true);
        } else {
            this.toFront();
        }

        // The model holds at least the note just inserted, so the new note at index 0 ends up
        // selected.
        if (notesModel.size() > 0) {
            notesList.setSelectedIndex(0);
        }
    }

    /**
     * Czy lista zawiera notatki.
     */
    public boolean initHelp() {
        // Returns true when at least one note is listed and false for an empty model.
        boolean enable = notesModel.size() > 0 ? true : false;
        return enable;
    }

    private void confirmClear() {
        // Only a result of 0 clears the list; any other answer leaves the notes in place.
        int confirm = SyriNia.Messages.showMessage(this, "headInfoNote_1", "messInfoNote_1", 2);

        if (confirm == 0) {
            notesModel.clear();
        }

        // After a declined clear the first note is reselected; after a clear the list is empty and
        // nothing is selected.
        if (initHelp()) {
            notesList.setSelectedIndex(0);
        }
    }

    private void close() {
        // Disposing does not clear notesModel, so the notes are still there if the dialog is shown
        // again.
        dispose();
    }

    /**
     *  Reakcja na żądanie wyczyszczenia listy notatek.
     *
     */
    void onClearClicked(ActionEvent evt) {
        confirmClear();
    }

    /**
     *  Reakcja na żądanie zamknięcia okna.
     *
     */
    void onCloseClicked(ActionEvent evt) {
        close();
    }

    /**
     * Inicjalizuje komponenty formularza.
     */
    private void initComponents() {
        scrollPane = new javax.swing.JScrollPane();
        notesList = new javax.swing.JList();
        southPanel = new javax.swing.JPanel();
        buttonPanel = new javax.swing.JPanel();
        clearButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        fillPanel = new javax.swing.JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Notatki");

        notesList.setBackground(new java.awt.Color(212, 208, 200));
        notesList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        notesList.setSelectionBackground(new java.awt.Color(204, 255, 204));
        scrollPane.setViewportView(notesList);

        getContentPane().add(scrollPane, java.awt.BorderLayout.CENTER);

        southPanel.setPreferredSize(new java.awt.Dimension(10, 33));
        southPanel.setLayout(new java.awt.BorderLayout());

        clearButton.setText("Czysc");
        // Clear and close are wired through PrimaryActionListener and SecondaryActionListener.
        clearButton.addActionListener(new PrimaryActionListener(this));

        buttonPanel.add(clearButton);

        closeButton.setText("Zamknij");
        closeButton.addActionListener(new SecondaryActionListener(this));

        buttonPanel.add(closeButton);

        // The buttons sit in the EAST region while fillPanel takes the center space, so they stay
        // right-aligned.
        southPanel.add(buttonPanel, java.awt.BorderLayout.EAST);

        fillPanel.setLayout(new java.awt.BorderLayout());

        southPanel.add(fillPanel, java.awt.BorderLayout.CENTER);

        getContentPane().add(southPanel, java.awt.BorderLayout.SOUTH);

        pack();
    }
}

package SyriNia.Panels;

import STAM.model.EventRecord;
import STAM.model.NamedEntry;
import STAM.model.Subscriber;

import SOLVANO.InputDialog;

import app.db.SmsSender;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;

/**
 * SMS tab of the alarm window. The phone book (first list) is kept in smsSender.yml; its chosen
 * numbers move to the recipient list (second list), and Send has the server send the message text
 * to each recipient.
 */
public class PanelSmsSender extends JPanel {

    /**
     * Fields of the entry being edited, read by SmsSenderValidator; made anew for each edit.
     */
    JTextField nameField;
    JTextField numberField;
    private final SmsSenderModelStore store = new SmsSenderModelStore();
    private SmsSenderModel model = store.loadModel();
    private final DefaultListModel phoneModel = new DefaultListModel();
    private final DefaultListModel recipientModel = new DefaultListModel();
    private final JList phoneList = new JList(phoneModel);
    private final JList recipientList = new JList(recipientModel);
    private final JTextArea messageArea = new JTextArea(3, 20);
    private final JButton deleteButton = new JButton();
    private final JButton importButton = new JButton(">>");
    private final JButton exportButton = new JButton("<<");
    private Subscriber subscriber;
    private EventRecord event;

    public PanelSmsSender() {
        super(new BorderLayout(5, 5));
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        JButton editButton = new JButton(bundle.getString("Edycja"));
        JButton refreshButton = new JButton(bundle.getString("Odswiez"));
        JButton clearButton = new JButton(bundle.getString("Czysc"));
        JButton sendButton = new JButton(bundle.getString("Wyslij"));
        deleteButton.setText(bundle.getString("Usun"));
        editButton.addActionListener(new SmsSenderEditListener(this));
        deleteButton.addActionListener(new SmsSenderDeleteListener(this));
        importButton.addActionListener(new SmsSenderImportListener(this));
        exportButton.addActionListener(new SmsSenderExportListener(this));
        refreshButton.addActionListener(new SmsSenderRefreshListener(this));
        clearButton.addActionListener(new SmsSenderClearListener(this));
        sendButton.addActionListener(new SmsSenderSendListener(this));
        phoneList.addListSelectionListener(new SmsSenderSelectionListener(this));
        recipientList.addListSelectionListener(new SmsSenderSecondSelectionListener(this));
        messageArea.setLineWrap(true);
        exportButton.setEnabled(false);

        JPanel moveButtons = new JPanel(new GridLayout(2, 1));
        moveButtons.add(importButton);
        moveButtons.add(exportButton);
        JPanel lists = new JPanel();
        lists.setLayout(new BoxLayout(lists, BoxLayout.LINE_AXIS));
        lists.add(new JScrollPane(phoneList));
        lists.add(moveButtons);
        lists.add(new JScrollPane(recipientList));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(editButton);
        buttons.add(deleteButton);
        buttons.add(refreshButton);
        buttons.add(clearButton);
        buttons.add(sendButton);
        JPanel south = new JPanel(new BorderLayout());
        south.add(new JScrollPane(messageArea), BorderLayout.CENTER);
        south.add(buttons, BorderLayout.SOUTH);
        add(lists, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        showPhoneBook();
    }

    /**
     * Forgets the shown alarm: the message and the recipients are emptied.
     */
    public void clear() {
        subscriber = null;
        event = null;
        messageArea.setText("");
        recipientModel.clear();
    }

    public void load(Subscriber subscriber, EventRecord event) {
        this.subscriber = subscriber;
        this.event = event;
        messageArea.setText(buildMessage());
    }

    /**
     * The GSM number of the alarm's station becomes a recipient; a failed fetch gives null and an
     * unknown number an empty value.
     */
    public void setAlarmStatus(NamedEntry phone) {
        if (phone != null && phone.getValue().length() > 0 && !recipientModel.contains(phone.getValue())) {
            recipientModel.addElement(phone.getValue());
        }
    }

    private String buildMessage() {
        if (event == null) {
            return "";
        }
        return String.format("%s %s: [%s] %s", event.getDisplayTime(), subscriber.getName(), event.getTypeName(), event.getComment());
    }

    private void showPhoneBook() {
        phoneModel.clear();
        for (int i = 0; i < model.getNames().size(); i++) {
            phoneModel.addElement(model.getNames().get(i) + " - " + model.getNumbers().get(i));
        }
        deleteButton.setEnabled(false);
        importButton.setEnabled(false);
    }

    /**
     * Edits the selected phone book entry, or adds one when none is selected, and saves the book.
     */
    final void editActionPerformed(ActionEvent evt) {
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        int index = phoneList.getSelectedIndex();
        nameField = new JTextField(index < 0 ? "" : String.valueOf(model.getNames().get(index)));
        numberField = new JTextField(index < 0 ? "" : String.valueOf(model.getNumbers().get(index)));
        InputDialog dialog = new InputDialog(this, true, bundle.getString("Edycja"), "");
        JPanel form = new JPanel(new GridLayout(2, 2, 5, 5));
        form.add(new JLabel(bundle.getString("Nazwa")));
        form.add(nameField);
        form.add(new JLabel(bundle.getString("Telefon")));
        form.add(numberField);
        dialog.setContent(form);
        nameField.getDocument().addDocumentListener(new DocumentChangeListener(dialog));
        numberField.getDocument().addDocumentListener(new DocumentChangeListener(dialog));
        dialog.setValidator(new SmsSenderValidator(this));
        if (dialog.showDialog() == InputDialog.okResult) {
            if (index < 0) {
                model.getNames().add(nameField.getText());
                model.getNumbers().add(numberField.getText());
            } else {
                model.getNames().set(index, nameField.getText());
                model.getNumbers().set(index, numberField.getText());
            }
            store.saveModel(model);
            showPhoneBook();
        }
        dialog.dispose();
    }

    final void deleteActionPerformed(ActionEvent evt) {
        int index = phoneList.getSelectedIndex();
        model.getNames().remove(index);
        model.getNumbers().remove(index);
        store.saveModel(model);
        showPhoneBook();
    }

    /**
     * Adds the numbers of the selected phone book entries to the recipients.
     */
    final void importActionPerformed(ActionEvent evt) {
        for (int index : phoneList.getSelectedIndices()) {
            Object number = model.getNumbers().get(index);
            if (!recipientModel.contains(number)) {
                recipientModel.addElement(number);
            }
        }
    }

    /**
     * Takes the selected numbers off the recipients.
     */
    final void exportActionPerformed(ActionEvent evt) {
        for (Object number : recipientList.getSelectedValuesList()) {
            recipientModel.removeElement(number);
        }
    }

    /**
     * Reads the phone book file again and rebuilds the message from the alarm.
     */
    final void refreshActionPerformed(ActionEvent evt) {
        model = store.loadModel();
        showPhoneBook();
        messageArea.setText(buildMessage());
    }

    final void clearActionPerformed(ActionEvent evt) {
        messageArea.setText("");
        recipientModel.clear();
    }

    final void sendActionPerformed(ActionEvent evt) {
        SmsSender sender = new SmsSender();
        for (int i = 0; i < recipientModel.size(); i++) {
            sender.sendSms(String.valueOf(recipientModel.get(i)), messageArea.getText(), 0);
        }
    }

    final void selectionValueChanged(ListSelectionEvent evt) {
        deleteButton.setEnabled(!phoneList.isSelectionEmpty());
        importButton.setEnabled(!phoneList.isSelectionEmpty());
    }

    final void secondSelectionValueChanged(ListSelectionEvent evt) {
        exportButton.setEnabled(!recipientList.isSelectionEmpty());
    }

    /**
     * The phone book as stored in smsSender.yml: name and number of an entry share an index.
     */
    public static class SmsSenderModel {

        private ArrayList names = new ArrayList();
        private ArrayList numbers = new ArrayList();

        public ArrayList getNames() {
            return names;
        }

        public void setNames(ArrayList names) {
            this.names = names;
        }

        public ArrayList getNumbers() {
            return numbers;
        }

        public void setNumbers(ArrayList numbers) {
            this.numbers = numbers;
        }
    }
}

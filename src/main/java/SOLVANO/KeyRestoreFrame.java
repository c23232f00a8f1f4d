/*
 * Window for restoring a key. The constructor builds the form and requests the Hak rows, and the
 * results come back through KeyRestoreCallback: each string row replaces keyData, and the refresh
 * signal fills the read-only registration field from that record. Pressing OK decrypts the hex
 * activation key with a Rijndael key derived from the record. If the result equals the
 * registration text, the frame sends a DELETE for that serial and the callback shows a
 * confirmation. fillRegistrationKey and decryptKey both read keyData, so rows must have arrived
 * first.
 */
package SOLVANO;

import STAM.AppContext;
import STAM.DbRequest;
import STAM.ResultHandler;
import Util.Encrypt.Rijndael;

import java.awt.event.ActionEvent;
import java.util.Random;
import java.util.ResourceBundle;

import javax.swing.JFrame;

public class KeyRestoreFrame extends JFrame {
    /**
     * These codes match the case labels in KeyRestoreCallback: 1 loads rows, 2 fills the
     * registration key and 3 confirms the delete.
     */
    private static final int KIND_LOAD = 1, KIND_FILL = 2, KIND_DELETE = 3;
    /**
     * Shared by both requests so that every result is routed back to this frame.
     */
    private ResultHandler callback = new KeyRestoreCallback(this);

    /**
     * Called by KeyRestoreOkListener when the OK button is pressed.
     */
    void onOkClicked(ActionEvent evt) {
        verifyAndDelete();
    }
    private KeyData keyData;

    /**
     * Creates new form KeyRestoreFrame
     */
    public KeyRestoreFrame() {
        // The form is built first because the result callbacks write into registrationKeyField.
        initComponents();
        queryKeys();
    }

    private void queryKeys() {
        DbRequest request = new DbRequest();
        request.setRequestType(KIND_LOAD);
        // Rows arrive under KIND_LOAD, and the refresh notification under KIND_FILL triggers
        // fillRegistrationKey.
        request.setListener(callback, KIND_LOAD);
        request.setRefreshListener(callback, KIND_FILL);
        request.setArgs(new Object[]{
                    "SELECT * FROM Hak"});
        AppContext.getDocument().sendRequest(request, this);
    }

    void initKeyData(String[] data) {
        // Each row overwrites keyData, so when several rows are delivered the last one wins.
        keyData = new KeyData(data);
    }

    final void fillRegistrationKey() {
        // Seeding with the timestamp makes the trailing digits repeatable for the same record.
        Random random = new Random(keyData.calendar.getTimeInMillis());
        StringBuffer buffer = new StringBuffer();
        // The key is 8 hex digits of serial, then 16 of the millisecond timestamp, then 40 random
        // digits, 64 characters in all. For example, serial 42 starts the key with 0000002A.
        buffer.append(String.format("%08X", keyData.serial));
        buffer.append(String.format("%016X", keyData.calendar.getTimeInMillis()));
        for (int i = 0; i < 40; i++) {
            buffer.append(Integer.
                    toHexString(random.nextInt(16)).toUpperCase());
        }
        // This text is the value that the decrypted activation key must equal in verifyAndDelete.
        registrationKeyField.setText(buffer.toString());
    }

    private String decryptKey(String key) {
        final Rijndael rijndael = new Rijndael();
        // klucz szyfru wyznaczany z daty i numeru seryjnego
        Random random = new Random(
                keyData.calendar.getTimeInMillis() + keyData.serial);
        // The 32 bytes come from a seeded Random, so the same timestamp and serial always yield
        // the same cipher key.
        byte[] crypto_key = new byte[32];
        random.nextBytes(crypto_key);
        rijndael.initialize(crypto_key);
        // The input is read as hex pairs. With an odd length the last digit is dropped; for
        // example, 5 characters give 2 bytes.
        byte[] bytes = new byte[key.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int pos = 2 * i;
            // A pair that is not hex throws NumberFormatException, which verifyAndDelete turns
            // into an error dialog.
            bytes[i] = (byte) Integer.parseInt(
                    key.substring(pos, pos + 2), 16);
        }
        // Decodes in place across the whole array.
        rijndael.decode(bytes, 0, bytes.length);
        // Bytes become text in the platform default charset before comparison.
        return new String(bytes);
    }

    private void verifyAndDelete() {
        try {
            // Accepted only when the decryption equals the displayed registration key exactly.
            if (registrationKeyField.getText().
                    equals(decryptKey(activationKeyField.getText()))) {
                DbRequest request = new DbRequest();
                // Only a refresh listener is set, under KIND_DELETE, so the callback's
                // confirmation dialog is the only feedback.
                request.setRequestType(KIND_LOAD);
                request.setRefreshListener(callback, KIND_DELETE);
                request.setArgs(new Object[]{
                            String.format("DELETE FROM Hak WHERE "
                            + "serial= '0x%08X'", keyData.serial)});
                AppContext.getDocument().sendRequest(request, this);
            } else {
                final String message = ResourceBundle.getBundle(
                        "resources/Bundle").
                        getString("Nieprawidlowy_klucz_aktywacyjny");
                // The message text is looked up under the bundle key
                // Nieprawidlowy_klucz_aktywacyjny.
                showError(message);
            }
        } catch (Exception ex) {
            // Any exception lands here, including bad hex or keyData still null before rows
            // arrive, and its message is shown.
            showError(ex.getMessage());
        }
    }

    private void showError(String message) {
        javax.swing.JOptionPane.showMessageDialog(this, message, "Exception",
                javax.swing.JOptionPane.ERROR_MESSAGE);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        activationLabel = new javax.swing.JLabel();
        activationKeyField = new javax.swing.JTextField();
        registrationLabel = new javax.swing.JLabel();
        registrationKeyField = new javax.swing.JTextField();
        okButton = new javax.swing.JButton();

        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        setTitle(bundle.getString("Przywracanie_klucza"));

        activationLabel.setText(bundle.getString("Klucz_aktywacyjny"));

        registrationLabel.setText(bundle.getString("Klucz_rejestracyjny"));

        // Read-only because its content is generated, not typed.
        registrationKeyField.setEditable(false);

        okButton.setText(bundle.getString("OK"));
        // The listener forwards the press to onOkClicked.
        okButton.addActionListener(new KeyRestoreOkListener(this));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                addContainerGap().
                addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                addComponent(activationLabel).
                addGap(13, 13, 13).
                addComponent(activationKeyField, javax.swing.GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)).
                addGroup(layout.createSequentialGroup().
                addComponent(registrationLabel).
                addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(registrationKeyField, javax.swing.GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)).
                addComponent(okButton, javax.swing.GroupLayout.Alignment.TRAILING)).
                addContainerGap()));
        // Vertically, the registration row sits above the activation row, although the horizontal
        // group lists the activation row first.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                addContainerGap().
                addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).
                addComponent(registrationLabel).
                addComponent(registrationKeyField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).
                addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).
                addComponent(activationKeyField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).
                addComponent(activationLabel)).
                addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(okButton).
                addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        pack();
    }
    private javax.swing.JTextField activationKeyField;
    private javax.swing.JLabel activationLabel;
    private javax.swing.JButton okButton;
    private javax.swing.JTextField registrationKeyField;
    private javax.swing.JLabel registrationLabel;
}

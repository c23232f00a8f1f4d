/*
 * Shows one Subscriber as a read-only form: the name with the subscriber number beside it, then
 * address and phone, each captioned by a text from the resources/Bundle resource bundle. A caller
 * passes the record with setRecord and then calls refreshFields to copy its values into the text
 * fields; setting a record alone leaves the screen unchanged. The components are built once, in
 * initComponents from the constructor, and placed with a GroupLayout.
 */
package SyriNia;

import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import STAM.model.Subscriber;

/**
 * Jeden rekord "Adresy"
 */
public class ContactPanel extends JPanel {

    /**
     * Record currently shown; null means the form displays blank fields.
     */
    private Subscriber record;
    private JLabel addressLabel;
    private JLabel nameLabel;
    private JLabel phoneLabel;
    private JTextField addressField;
    private JTextField nameField;
    private JTextField idField;
    private JTextField phoneField;

    /**
     * Creates new form ContactPanel
     */
    public ContactPanel() {
        initComponents();
    }

    /**
     * Odtwórz zawartosci pól
     */
    public void refreshFields() {
        // With no record every field is emptied, so the panel can be cleared by setting null and
        // refreshing.
        if (record == null) {
            idField.setText("");
            nameField.setText("");
            addressField.setText("");
            phoneField.setText("");
        } else {
            // The subscriber number is an int shown in decimal, e.g. 42 becomes "42".
            idField.setText(Integer.toString(record.getAbonentNumber()));
            nameField.setText(record.getName());
            addressField.setText(record.getAddress());
            phoneField.setText(record.getPhone());
        }
    }

    /**
     * Set the record
     */
    public void setRecord(Subscriber record) {
        // Only stores the reference; call refreshFields afterwards to show it.
        this.record = record;
    }

    
    private void initComponents() {
        idField = new JTextField();
        nameLabel = new JLabel();
        nameField = new JTextField();
        addressLabel = new JLabel();
        addressField = new JTextField();
        phoneLabel = new JLabel();
        phoneField = new JTextField();

        // Every field is neither editable nor focusable, so the panel is display-only and is
        // skipped by keyboard focus traversal.
        idField.setEditable(false);
        idField.setFocusable(false);

        // Label captions come from the bundle keys Abonent, Adres and Telefon; a missing bundle or
        // key makes getBundle or getString throw MissingResourceException.
        ResourceBundle bundle = java.util.ResourceBundle.getBundle("resources/Bundle"); // NOI18N
        nameLabel.setText(bundle.getString("Abonent")); // NOI18N
        nameLabel.setFocusable(false);
        nameField.setEditable(false);
        nameField.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        nameField.setFocusable(false);

        addressLabel.setText(bundle.getString("Adres")); // NOI18N
        addressLabel.setFocusable(false);
        addressField.setEditable(false);
        addressField.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        addressField.setFocusable(false);

        phoneLabel.setText(bundle.getString("Telefon")); // NOI18N
        phoneLabel.setFocusable(false);
        phoneField.setEditable(false);
        phoneField.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        phoneField.setFocusable(false);
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally there is a column of left-aligned labels, a fixed 10 pixel gap, then a
        // column of fields that stretch with the panel; the name field shares its row with the id
        // field, which stays at its 40 pixel preferred width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(phoneLabel)
                    .addComponent(nameLabel)
                    .addComponent(addressLabel))
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(addressField, javax.swing.GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
                    .addComponent(phoneField, javax.swing.GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(nameField, javax.swing.GroupLayout.DEFAULT_SIZE, 458, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(idField, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically there are three rows (name, address, phone), each centred on its label, with
        // related spacing between rows and a bottom gap of at least 147 pixels that absorbs any
        // extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(nameLabel)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(idField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(addressField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(addressLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(phoneLabel)
                    .addComponent(phoneField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(147, Short.MAX_VALUE))
        );

    }
}

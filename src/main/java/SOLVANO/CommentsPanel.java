/*
 * Panel that shows a subscriber's name and its stations, takes a comment, and turns them into a
 * HistoryRecord. The current subscriber is the shared state: loadEvent fills the read-only target
 * field and the station list from it. onBrowseClicked replaces it with the choice made in
 * SubscriberSearchDialog. updateValid reports through the "valid" property whether the comment is
 * non-empty. buildEvent reads the subscriber, the first selected station, the comment and the
 * checkbox at call time, so callers use it once the panel reports valid.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;

import STAM.AppContext;
import STAM.HelpSetter;
import STAM.HistoryRecord;
import STAM.Messages;
import STAM.model.EventRecord;
import STAM.model.StationRecord;
import STAM.model.Subscriber;

/**
 * Panel używany do wprowadzania komentarza do nowego wejścia w dzienniku.
 */
public class CommentsPanel extends javax.swing.JPanel
{
    /**
     * Property name fired by updateValid; the old value is always null and the new value is the
     * Boolean validity.
     */
    public static final String VALID_PROPERTY = "valid";

    /**
     * Subscriber whose name and stations are shown; null means no target, and buildEvent passes it
     * to logEntry as it is.
     */
    private Subscriber event;
    /**
     * Last validity sent to listeners; it starts false, so nothing is fired until the comment
     * first becomes non-empty.
     */
    private boolean valid;
    
    /**
     * Creates the panel with no subscriber, so both the target field and the station list start
     * empty.
     */
    public CommentsPanel() {
        this(null);
    }

    /**
     * initComponents must run before loadEvent, which writes into the components it creates;
     * validity is not computed here, so a new panel starts invalid.
     */
    public CommentsPanel(Subscriber event)
    {
        initComponents();
        HelpSetter.setHelpId(this, "history.comments.newevent");

        this.event = event;
        loadEvent();
    }

    /**
     * Refills both widgets from the current subscriber, installing a fresh list model each time
     * rather than clearing the old one; a null subscriber empties the target text and the list.
     */
    private void loadEvent()
    {
        if (event != null)
        {
            targetField.setText(event.getName());
            // Stations are looked up in the application document by the subscriber's abonent id;
            // each one is wrapped in a ComboItem whose label field buildEvent later reads back as
            // the StationRecord.
            ArrayList<StationRecord> entries = AppContext.getDocument().stationsFor(event.getAbonentId());
            DefaultListModel model = new DefaultListModel();

            for(StationRecord entry : entries)
            {
                model.addElement(new ComboItem(this, entry));
            }

            identifiersList.setModel(model);
        }
        else
        {
            targetField.setText("");
            identifiersList.setModel(new DefaultListModel());
        }
    }

    /**
     * Valid means the comment text is non-empty. An event fires only when that flips: typing the
     * first character fires true, and deleting the last one fires false.
     */
    private void updateValid()
    {
        boolean control = commentField.getText().length() > 0;

        if (control != valid)
        {
            valid = control;
            firePropertyChange(VALID_PROPERTY, null, valid);
        }
    }

    /**
     * Collects the current subscriber, the selected station (null when none is selected), the
     * comment text, AppContext's current employee and the confirmation flag into logEntry; it does
     * not check validity itself.
     */
    public EventRecord buildEvent()
    {
        HistoryRecord event = new HistoryRecord();

        StationRecord ethm = null;
        // The list keeps Swing's default multiple-interval selection, so only the first selected
        // station is used.
        ComboItem entry = (ComboItem) identifiersList.getSelectedValue();

        if (entry != null)
        {
            ethm = entry.label;
        }

        event.logEntry(this.event, ethm, commentField.getText(),
                AppContext.getCurrentEmployee(), confirmBox.isSelected());

        return event;
    }

    /**
     * Creates the components and lays them out top to bottom: target field with the browse button,
     * stations label, station list, comment label, comment field, checkbox. The text fields and
     * the list widen with the panel, while the list's scroll pane keeps a fixed 86-pixel height.
     */
    private void initComponents() 
    {
        browseButton = new javax.swing.JButton();
        commentField = new javax.swing.JTextField();
        newEventLabel = new javax.swing.JLabel();
        targetField = new javax.swing.JTextField();
        scrollPane = new javax.swing.JScrollPane();
        identifiersList = new javax.swing.JList();
        identifiersLabel = new javax.swing.JLabel();
        confirmBox = new javax.swing.JCheckBox();

        browseButton.setText("...");
        browseButton.addActionListener(new ConfigActionListener(this));

        commentField.addKeyListener(new CommentsKeyReleaseHandler(this));

        newEventLabel.setText(Messages.getBundle().getString("Nowe_zdarzenie"));

        // The target text is set only by loadEvent and cannot be typed.
        targetField.setEditable(false);

        scrollPane.setViewportView(identifiersList);

        identifiersLabel.setText(Messages.getBundle().getString("Identyfikatory"));

        confirmBox.setText(Messages.getBundle().getString("Wymaga_potwierdzenia"));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(confirmBox)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(targetField, javax.swing.GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(browseButton, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(identifiersLabel)
                    .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .addComponent(newEventLabel)
                    .addComponent(commentField, javax.swing.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(browseButton)
                    .addComponent(targetField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(identifiersLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(newEventLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(commentField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(confirmBox)
                .addContainerGap(15, Short.MAX_VALUE))
        );
    }

    /**
     * Recomputes validity from the comment text after a key event.
     */
    void onKeyTyped(KeyEvent ke)
    {
        updateValid();
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton browseButton;
    private javax.swing.JCheckBox confirmBox;
    private javax.swing.JLabel identifiersLabel;
    private javax.swing.JList identifiersList;
    private javax.swing.JLabel newEventLabel;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JTextField targetField;
    private javax.swing.JTextField commentField;
    // End of variables declaration                   

    void onBrowseClicked(ActionEvent e)
    {
        SubscriberSearchDialog dialog = new SubscriberSearchDialog(null);
        dialog.setVisible(true);

        // A result of 1 is taken as a confirmed choice; any other result leaves the subscriber and
        // the station list as they were.
        if (dialog.getResult() == 1)
        {
            event = dialog.getSelectedSubscriber();

            // Reloading shows the new subscriber's stations; validity still depends only on the
            // comment text.
            loadEvent();
            updateValid();
        }
    }
}

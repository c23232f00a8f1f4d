/*
 * Displays one history entry read-only: its date, a delay, the user name, the action text and the
 * comment. The delay is the time from the occurrence time of the entry's operator record to the
 * entry's date. The constructor stores the entry, builds the widgets with placeholder texts, and
 * then fillFields overwrites every displayed value.
 */
package SyriNia.Panels;

import Util.Calendar;

import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import STAM.model.HistoryEntry;

public class EventDetailsPanel extends JPanel
{
    /**
     * Read only once, in fillFields, so later changes to the entry are not shown.
     */
    private HistoryEntry entry;

    public EventDetailsPanel(HistoryEntry entry)
    {
        this.entry = entry;
        // initComponents must run first, because fillFields writes into the widgets it creates.
        initComponents();
        fillFields();
    }

    private void fillFields()
    {
        // Relies on the date object's own toString, so the format is whatever that type produces.
        dateField.setText(entry.getDate().toString());
        // Milliseconds from the operator occurrence to the entry date. For example, an occurrence
        // at 09:12:39 and an entry at 09:12:59 give 20000; an entry dated before the occurrence
        // gives a negative value.
        long tm = entry.getDate().getTimeInMillis() - entry.getOperator().getOccurredAt().getTimeInMillis();
        delayField.setText(Calendar.toDiffString(tm));
        userField.setText(entry.getUserName());
        actionArea.setText(entry.getText());
        commentArea.setText(entry.getComment());
    }

    private void initComponents() {

        dateRow = new JPanel();
        dateLabel = new JLabel();
        dateField = new JTextField();
        delayLabel = new JLabel();
        delayField = new JTextField();
        userRow = new JPanel();
        userLabel = new JLabel();
        userField = new JTextField();
        actionLabel = new JLabel();
        actionScroll = new JScrollPane();
        actionArea = new JTextArea();
        commentLabel = new JLabel();
        commentScroll = new JScrollPane();
        commentArea = new JTextArea();

        dateRow.setLayout(new FlowLayout(FlowLayout.RIGHT));

        java.util.ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        dateLabel.setText(bundle.getString("Data"));
        dateRow.add(dateLabel);

        // Placeholder text, replaced by fillFields right after construction.
        dateField.setText("2010-10-10 09:12:59");
        // Disabled rather than just non-editable, so these fields appear greyed and cannot take
        // focus.
        dateField.setEnabled(false);
        dateRow.add(dateField);

        delayLabel.setText(bundle.getString("Zwloka"));
        dateRow.add(delayLabel);

        delayField.setText("20000s");
        delayField.setEnabled(false);
        dateRow.add(delayField);

        userRow.setLayout(new FlowLayout(FlowLayout.LEFT));

        userLabel.setText(bundle.getString("Uzytkownik"));
        userRow.add(userLabel);

        userField.setText("Operator");
        userField.setEnabled(false);
        userRow.add(userField);

        actionLabel.setText(bundle.getString("Dzialanie"));

        // Disabling the scroll pane does not carry down to the text area inside it.
        actionScroll.setEnabled(false);

        actionArea.setColumns(20);
        // Non-editable but still enabled, so the text can be selected and copied, unlike the
        // disabled fields above.
        actionArea.setEditable(false);
        // A monospaced face keeps column-aligned action text lined up.
        actionArea.setFont(new Font("Monospaced", Font.PLAIN, 13));
        actionArea.setRows(5);
        actionScroll.setViewportView(actionArea);

        commentLabel.setText(bundle.getString("Komentarz"));

        commentArea.setColumns(20);
        commentArea.setEditable(false);
        // Same monospaced face as the action area, so both texts render alike.
        commentArea.setFont(new Font("Monospaced", Font.PLAIN, 13));
        commentArea.setRows(5);
        commentScroll.setViewportView(commentArea);

        // The action and comment boxes span the full width. Vertically the comment box grows from
        // 111 without limit, while the action box stays at its preferred height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(commentScroll, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE)
                    .addComponent(actionScroll, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(userRow, GroupLayout.DEFAULT_SIZE, 265, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateRow, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(actionLabel, GroupLayout.Alignment.LEADING)
                    .addComponent(commentLabel, GroupLayout.Alignment.LEADING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(userRow, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateRow, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(actionLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(actionScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(commentLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(commentScroll, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                .addContainerGap())
        );
    }
private JLabel actionLabel;
private JTextArea actionArea;
private JScrollPane actionScroll;
private JLabel commentLabel;
private JTextArea commentArea;
private JScrollPane commentScroll;
private JLabel dateLabel;
private JTextField dateField;
private JPanel dateRow;
private JLabel delayLabel;
private JTextField delayField;
private JLabel userLabel;
private JTextField userField;
private JPanel userRow;
}

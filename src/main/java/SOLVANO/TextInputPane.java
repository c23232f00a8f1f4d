package SOLVANO;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Option pane asking the user for a line of text.
 */
public class TextInputPane extends OptionPaneModel {

    /** Field holding the user's input. */
    protected JTextField textField;

    /**
     * Creates a new TextInputPane object.
     *
     * @param question the question shown next to the field
     * @param title the title
     */
    public TextInputPane(String question, String title) {
        // Defaults to OK/Cancel with a plain message.
        this(question, title, OK_CANCEL_OPTION, PLAIN_MESSAGE);
    }

    /**
     * Creates a new TextInputPane object.
     *
     * @param question the question shown next to the field
     * @param title the title
     * @param optionType the option type
     * @param messageType the message type
     */
    public TextInputPane(String question, String title,
                         int optionType, int messageType) {
        // The message starts as null. The panel is set after super returns because createPanel
        // assigns textField.
        super(null, title, optionType, messageType, null, null);
        // A Component is stored as is, since setMessage wraps only Strings. No listeners exist
        // yet, so no event fires.
        super.setMessage(createPanel(question));
    }

    /**
     * Returns the entered text.
     *
     * @return the entered text
     */
    public String getText() {
        return textField.getText();
    }

    /**
     * Sets the text of the field and selects it.
     *
     * @param text the text
     */
    public void setText(String text) {
        textField.setText(text);
        // Selecting all lets the first keystroke replace the preset text.
        textField.selectAll();
    }

    /**
     * Builds the panel with the question label and the text field.
     *
     * @param question the question
     *
     * @return the panel
     */
    protected Component createPanel(String question) {
        // The question must not be null. Its length picks the layout: 81 characters or more puts
        // the label above the field.
        JPanel panel = new JPanel();
        JLabel label = new JLabel(question);

        // Long questions put the label above the field.
        boolean needsVerticalLayout = question.length() > 80;
        textField = new JTextField(25);

        // Ties the label to the field for accessibility and mnemonics.
        label.setLabelFor(textField);

        textField.requestFocus();


        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        // Stacked layout: label and field share one column, with a 32-pixel gap after the label.
        if (needsVerticalLayout) {
            layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                                          .add(layout.createSequentialGroup().addContainerGap()
                                                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                                                                      .add(layout.createSequentialGroup()
                                                                                    .add(label, GroupLayout.DEFAULT_SIZE,
                                                                                         GroupLayout.DEFAULT_SIZE,
                                                                                         Short.MAX_VALUE)
                                                                                    .add(32, 32, 32)).add(textField))
                                                        .addContainerGap()));
        } else {
            // Side-by-side layout: the field has a preferred width of 207 and grows without limit.
            layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                                          .add(layout.createSequentialGroup().addContainerGap().add(label)
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(textField, GroupLayout.DEFAULT_SIZE, 207,
                                                             Short.MAX_VALUE).addContainerGap()));
        }

        if (needsVerticalLayout) {
            // Label above the field, with the field kept at its preferred height.
            layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(layout.createSequentialGroup().addContainerGap().add(label)
                                                      .addPreferredGap(LayoutStyle.RELATED)
                                                      .add(textField, GroupLayout.PREFERRED_SIZE,
                                                           GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                      .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        } else {
            // Label and field sit on one row, aligned on their baseline.
            layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(layout.createSequentialGroup().addContainerGap()
                                                      .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                                                    .add(label)
                                                                    .add(textField, GroupLayout.PREFERRED_SIZE,
                                                                         GroupLayout.DEFAULT_SIZE,
                                                                         GroupLayout.PREFERRED_SIZE))
                                                      .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        }

        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0);
		textField.getKeymap().removeKeyStrokeBinding(enter); // Remove the Enter binding from the keymap
        
        return panel;
    }

}

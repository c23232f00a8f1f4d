/*
 * Borderless text field editor, used for group headers, that starts with the setting's default
 * value; apply stores the text, even if empty, as the new default.
 */
package Java.settings;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class StringField extends JTextField implements FieldEditor {

    private Setting setting;

    public StringField(Setting setting) {
        this.setting = setting;
        setBorder(null);
        setText(((String) setting.getDefaultValue()));
    }

    public JComponent getComponent() {
        return this;
    }

    @Override
    public Setting apply() {
        setting.setDefaultValue(getText());
        return setting;
    }
}

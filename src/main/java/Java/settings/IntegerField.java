package Java.settings;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class IntegerField extends JTextField implements FieldEditor {

    private Setting setting;

    public IntegerField(Setting setting) {
        setBorder(null);
        // The setting's default must be an Integer, or the cast throws.
        setText(Integer.toString(((Integer) setting.getDefaultValue()).intValue()));
        this.setting = setting;
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public Setting apply() {
        // Spaces around the number are dropped; empty or non-numeric text is refused and the
        // setting keeps its value.
        try {
            setting.setDefaultValue(Integer.valueOf(Integer.parseInt(getText().trim())));
        } catch (NumberFormatException e) {
        }
        return setting;
    }
}

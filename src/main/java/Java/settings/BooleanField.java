/*
 * Check box editor for a Boolean setting. It starts checked according to the setting's default
 * value, and apply copies the check state back into that default, which fires the setting's dirty
 * event.
 */
package Java.settings;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class BooleanField extends JCheckBox implements FieldEditor {
    
    protected Setting setting;
    
    public BooleanField(Setting setting) {
        this.setting = setting;
        setSelected(((Boolean) setting.getDefaultValue()).booleanValue());
        setOpaque(true);
    }

    public JComponent getComponent() {
        return this;
    }

    public Setting apply() {
        setting.setDefaultValue(Boolean.valueOf(isSelected()));
        return setting;
    }
}

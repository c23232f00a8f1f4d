package Java.settings;

import STAM.ComboItem;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ComboBoxField extends JComboBox implements FieldEditor {
    
    protected Setting setting;
    
    /**
     * The constructor adds no items and leaves the selection empty.
     */
    public ComboBoxField(Setting setting) {
        this.setting = setting;
    }
    
    public JComponent getComponent() {
        return this;
    }

    public Setting apply() {
        // Every item in the box must be a STAM.ComboItem, or this cast throws
        // ClassCastException.
        STAM.ComboItem ocb = (STAM.ComboItem)getSelectedItem();
        if (ocb != null)
            setting.setDefaultValue(ocb.getData()); //if there is null in combo box none object will be set
        return setting;
    }

}

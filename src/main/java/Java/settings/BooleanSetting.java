/*
 * Boolean setting backed by the property store. init reads the stored text under the setting's
 * name, falling back to the constructor's value, and sets both the current and the default value
 * from it. reset writes the default back to the store.
 */
package Java.settings;

import app.db.PropertyDao;

public class BooleanSetting extends Setting {

    private boolean initialValue;

    public BooleanSetting(String name, String label, boolean value) {
        super(name, label, null);
        this.initialValue = value;
        // the super constructor ran init() before initialValue was assigned
        init();
    }

    @Override
    protected void init() {
        // Boolean.parseBoolean gives false for any stored text other than a case-insensitive true.
        Boolean value = Boolean.parseBoolean(new PropertyDao().getProperty(name, Boolean.toString(initialValue)).getValue());
        setValue(value);
        setDefaultValue(value);
    }

    @Override
    public void reset() {
        super.reset();
        new PropertyDao().putProperty(name, ((Boolean)getDefaultValue()).toString());
    }

    @Override
    public FieldEditor getEditor() {
        return new BooleanSettingField(this, this);
    }

    @Override
    protected Object clone() {
        return super.copy();
    }
}

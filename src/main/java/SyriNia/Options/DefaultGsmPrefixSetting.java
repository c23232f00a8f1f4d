/*
 * String setting for the default GSM prefix. It is read from the panel's property store by name in
 * init and written back there on reset.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;
import Java.settings.StringField;

class DefaultGsmPrefixSetting extends Setting<String> {

    final OptionsPanel owner;

    DefaultGsmPrefixSetting(OptionsPanel owner, String name, String label, String value) {
        super(name, label, value);
        this.owner = owner;
    }


    @Override
    protected void init() {
        // The stored text is used as it is, with no numeric check, and the literal is passed as
        // the default text.
        String property = owner.settingsList.getProperty(name, "48").getValue();
        String value = property;
        setValue(value);
        setDefaultValue(value);
    }


    @Override
    public void reset() {
        super.reset();
        // getDefaultValue is already a String here, so it is stored without conversion.
        owner.settingsList.putProperty(name, getDefaultValue());
    }

    @Override
    public FieldEditor getEditor() {
        return new StringField(this);
    }
}

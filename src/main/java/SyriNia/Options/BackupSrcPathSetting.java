/*
 * Holds the backup source directory as a string setting. Its value is read from the panel's shared
 * property store in init and written back there on reset.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;
import Java.settings.StringField;

class BackupSrcPathSetting extends Setting<String> {

    final OptionsPanel owner;

    BackupSrcPathSetting(OptionsPanel owner, String name, String label, String value) {
        super(name, label, value);
        this.owner = owner;
    }


    @Override
    protected void init() {
        // Looks the value up by this setting's name, passing a fixed path as the default text, and
        // uses the result as both the current and the default value.
        String property = owner.settingsList.getProperty(name, "C:/Program Files/Acme/STAM-2").getValue();
        String value = property;
        setValue(value);
        setDefaultValue(value);
    }


    @Override
    public void reset() {
        super.reset();
        // After the base reset, writes the default value back to the store under the same name.
        owner.settingsList.putProperty(name, getDefaultValue().toString());
    }

    @Override
    public FieldEditor getEditor() {
        return new StringField(this);
    }
}

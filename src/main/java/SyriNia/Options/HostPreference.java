/*
 * Host name setting stored in the owner's settingsList and edited as free text. init() seeds both
 * value and default from one read, passing "localhost" as getProperty's default, and reset()
 * writes the default back.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;
import Java.settings.StringField;

class HostPreference extends Setting {

    final OptionsPanel owner;

    HostPreference(OptionsPanel owner, String name, String description, String format) {
        super(name, description, format);
        this.owner = owner;
    }

    @Override
    protected void init() {
        String val = this.owner.settingsList.getProperty(name, "localhost").getValue();
        this.setValue(val);
        this.setDefaultValue(val);
    }

    @Override
    public void reset() {
        super.reset();
        this.owner.settingsList.putProperty(name, ((String) this.getDefaultValue()).toString());
    }

    @Override
    public FieldEditor getEditor() {
        return new StringField(this);
    }
}

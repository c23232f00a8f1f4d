/*
 * User name setting stored in the owner's settingsList and edited in a StringField. init() seeds
 * both value and default from one read, passing "admin" as getProperty's default, and reset()
 * writes the default back.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;
import Java.settings.StringField;

class UsernamePreference extends Setting {

    final OptionsPanel owner;

    UsernamePreference(OptionsPanel owner, String name, String description, String format) {
        super(name, description, format);
        this.owner = owner;
    }

    @Override
    protected void init() {
        String val = this.owner.settingsList.getProperty(this.name, "admin").getValue();
        this.setValue(val);
        this.setDefaultValue(val);
    }

    @Override
    public void reset() {
        super.reset();
        this.owner.settingsList.putProperty(this.name, ((String) this.getDefaultValue()).toString());
    }

    @Override
    public FieldEditor getEditor() {
        return new StringField(this);
    }
}

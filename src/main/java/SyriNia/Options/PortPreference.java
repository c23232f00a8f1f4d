/*
 * Port setting kept as a string, not a number, in the owner's settingsList and edited as free
 * text. init() seeds both value and default from one read with "3306" passed as getProperty's
 * default, and reset() writes the default back.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;
import Java.settings.StringField;

class PortPreference extends Setting {

    final OptionsPanel owner;

    PortPreference(OptionsPanel owner, String name, String description, String format) {
        super(name, description, format);
        this.owner = owner;
    }

    @Override
    protected void init() {
        String val = this.owner.settingsList.getProperty(this.name, "3306").getValue();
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

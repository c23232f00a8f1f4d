/*
 * Boolean setting kept as a "true"/"false" string in the owner's settingsList. init() loads it,
 * reset() writes the default value back, and editing goes through BooleanPreferenceEditor.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;

class BooleanPreference extends Setting {

    final OptionsPanel owner;

    BooleanPreference(OptionsPanel owner, String name, String description, Boolean format) {
        super(name, description, format);
        this.owner = owner;
    }

    @Override
    protected void init() {
        // Boolean.parseBoolean gives true only for "true" in any letter case; any other stored
        // text reads as false.
        Boolean val = Boolean.parseBoolean(this.owner.settingsList.getProperty(this.name, "false").getValue());
        this.setValue(val);
        this.setDefaultValue(val);
    }

    @Override
    public void reset() {
        super.reset();
        this.owner.settingsList.putProperty(name, ((Boolean) this.getDefaultValue()).toString());
    }

    @Override
    public FieldEditor getEditor() {
        return new BooleanPreferenceEditor(this, this);
    }
}

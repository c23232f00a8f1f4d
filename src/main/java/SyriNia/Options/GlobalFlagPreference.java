/*
 * Boolean setting held in the global Settings instance and edited with a plain BooleanField.
 * reset() writes the default value there but, unlike GlobalBooleanPreference, sends no change
 * notice.
 */
package SyriNia.Options;

import Java.settings.BooleanField;
import Java.settings.FieldEditor;
import Java.settings.Setting;
import STAM.Settings;

class GlobalFlagPreference extends Setting {

    final OptionsPanel owner;

    GlobalFlagPreference(OptionsPanel owner, String name, String description, Boolean format) {
        super(name, description, format);
        this.owner = owner;
    }

    @Override
    public void reset() {
        super.reset();
        Settings.getInstance().setBoolean(name, ((Boolean) this.getDefaultValue()).booleanValue());
    }

    @Override
    public FieldEditor getEditor() {
        return new BooleanField(this);
    }
}

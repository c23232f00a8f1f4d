/*
 * Boolean setting held in the global Settings instance and edited with a plain BooleanField;
 * reset() writes the default value there and announces the change.
 */
package SyriNia.Options;

import Java.settings.BooleanField;
import Java.settings.FieldEditor;
import Java.settings.Setting;
import STAM.Settings;

class GlobalBooleanPreference extends Setting {

    final OptionsPanel owner;

    GlobalBooleanPreference(OptionsPanel owner, String name, String description, Boolean format) {
        super(name, description, format);
        this.owner = owner;
    }

    @Override
    public void reset() {
        super.reset();
        // The cast expects the default value to be a Boolean; any other type throws
        // ClassCastException.
        Settings.getInstance().setBoolean(name, ((Boolean) this.getDefaultValue()).booleanValue());
        // Listeners such as the state board read the new value at once.
        Settings.getInstance().notifyChange(name, this.getDefaultValue());
    }

    @Override
    public FieldEditor getEditor() {
        return new BooleanField(this);
    }
}

/*
 * Integer setting held in the global Settings instance. reset() writes the default value and
 * notifies listeners, and the editor field checks its input with an IntegerVerifier.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.IntegerField;
import Java.settings.Setting;
import STAM.Settings;
import Util.IntegerVerifier;

class IntegerPreference extends Setting {

    final OptionsPanel owner;

    IntegerPreference(OptionsPanel owner, String name, String description, Integer format) {
        super(name, description, format);
        this.owner = owner;
    }

    @Override
    public void reset() {
        super.reset();
        Settings s = Settings.getInstance();
        s.setInt(name, ((Integer) this.getDefaultValue()).intValue());
        s.notifyChange(name, this.getDefaultValue());
    }

    @Override
    public FieldEditor getEditor() {
        IntegerField res = new IntegerField(this);
        // Swing runs an input verifier when focus is about to leave the field.
        res.setInputVerifier(new IntegerVerifier(10, 3000));
        return res;
    }
}

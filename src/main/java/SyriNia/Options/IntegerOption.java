/*
 * Integer setting whose reset pushes the value into the global STAM.Settings store and announces
 * the change, and whose editor is an IntegerField checked by an IntegerVerifier built with 8 and
 * 30.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.IntegerField;
import Java.settings.Setting;
import Util.IntegerVerifier;

class IntegerOption extends Setting {

    final OptionsPanel parent;

    IntegerOption(OptionsPanel parent, String name, String category, Integer value) {
        super(name, category, value);
        this.parent = parent;
    }

    @Override
    public void reset() {
        super.reset();
        STAM.Settings s = STAM.Settings.getInstance();
        // The value must be an Integer here, otherwise the cast throws ClassCastException.
        s.setInt(this.name, ((Integer) this.getValue()).intValue());
        s.notifyChange(this.name, this.getValue());
    }

    @Override
    public FieldEditor getEditor() {
        IntegerField n = new IntegerField(this);
        n.setInputVerifier(new IntegerVerifier(8, 30));
        return n;
    }
}

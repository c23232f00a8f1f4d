/*
 * Holds the SMS sender entry as a string setting edited through a StringField. Its reset runs the
 * base reset alone and writes nothing to the panel's property store.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;
import Java.settings.StringField;

class SmsSenderSetting extends Setting<String> {

    final OptionsPanel owner;

    SmsSenderSetting(OptionsPanel owner, String name, String label, String value) {
        super(name, label, value);
        this.owner = owner;
    }


    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public FieldEditor getEditor() {
        return new StringField(this);
    }
}

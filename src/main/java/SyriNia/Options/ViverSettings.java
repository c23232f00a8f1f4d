/*
 * String setting used for entries that OptionsPanel edits through a separate editor class. It has
 * no init override, and its reset runs the base reset alone, writing nothing to settingsList.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;
import Java.settings.StringField;

class ViverSettings extends Setting<String> {

    final OptionsPanel owner;

    ViverSettings(OptionsPanel owner, String name, String label, String value) {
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

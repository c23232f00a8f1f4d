/*
 * String setting stored in the parent panel's settingsList: init reads the entry under the
 * setting's name, passing "" as fallback, and makes it both current and default value, while reset
 * writes the resulting value back under the same name.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;
import Java.settings.StringField;

class StringOption extends Setting {

    final OptionsPanel parent;

    StringOption(OptionsPanel parent, String name, String category, String desc) {
        super(name, category, desc);
        this.parent = parent;
    }

    @Override
    protected void init() {
        String value = parent.settingsList
                .getProperty(this.name, "")
                .getValue();
        this.setValue(value);
        this.setDefaultValue(value);
    }

    @Override
    public void reset() {
        super.reset();
        parent.settingsList.putProperty(
                this.name,
                ((String) this.getValue()).toString());
    }

    @Override
    public FieldEditor getEditor() {
        return new StringField(this);
    }
}

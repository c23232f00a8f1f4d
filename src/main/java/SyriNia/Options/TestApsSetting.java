/*
 * Boolean setting stored under its name in the panel's property store. It is parsed in init,
 * written back on reset and edited through TestApsEditor.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;

class TestApsSetting extends Setting<Boolean> {

    final OptionsPanel owner;

    TestApsSetting(OptionsPanel owner, String name, String label, Boolean value) {
        super(name, label, value);
        this.owner = owner;
    }

    @Override
    protected void init() {
        String property = owner.settingsList.getProperty(name, "false").getValue();
        // Boolean.parseBoolean gives true only for "true", ignoring case. The default text
        // "false", or any other text, gives false.
        Boolean value = Boolean.parseBoolean(property);
        setValue(value);
        setDefaultValue(value);
    }


    @Override
    public void reset() {
        super.reset();
        owner.settingsList.putProperty(name, getDefaultValue().toString());
    }


    @Override
    public FieldEditor getEditor() {
        return new TestApsEditor(this, this);
    }
}

/*
 * Boolean setting for test transmission control. It is parsed from the panel's property store in
 * init, written back on reset and edited through TestControlEditor.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;

class TestControlSetting extends Setting<Boolean> {

    final OptionsPanel owner;

    TestControlSetting(OptionsPanel owner, String name, String label, Boolean value) {
        super(name, label, value);
        this.owner = owner;
    }

    @Override
    protected void init() {
        // Unlike the other boolean settings here, it passes "true" as the default text. Anything
        // other than "true", ignoring case, still parses as false.
        String property = owner.settingsList.getProperty(name, "true").getValue();
        Boolean value = Boolean.parseBoolean(property);
        setValue(value);
        setDefaultValue(value);
    }


    @Override
    public void reset() {
        super.reset();
        // Persists the default value, which TestControlEditor.apply changes to false only after
        // confirmation.
        owner.settingsList.putProperty(name, getDefaultValue().toString());
    }

    @Override
    public FieldEditor getEditor() {
        return new TestControlEditor(this, this);
    }
}

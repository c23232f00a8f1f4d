/*
 * Boolean setting that switches database sync on or off. It is parsed from the panel's property
 * store in init, written back on reset and edited through DataBaseSyncEditor.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;

class DataBaseSyncEnabledSetting extends Setting<Boolean> {

    final OptionsPanel owner;

    DataBaseSyncEnabledSetting(OptionsPanel owner, String name, String label, Boolean value) {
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
        // Persists the default value, which DataBaseSyncEditor.apply sets from the checkbox, as
        // the text "true" or "false".
        owner.settingsList.putProperty(name, getDefaultValue().toString());
    }


    @Override
    public FieldEditor getEditor() {
        return new DataBaseSyncEditor(this, this);
    }
}

package SyriNia.Options;

import Java.settings.BooleanField;
import Java.settings.FieldEditor;
import Java.settings.Setting;
import STAM.Settings;

/**
 * Check box over an int mode of the global Settings: checked stores 2 and unchecked 1, as
 * BoardSettingsFrame does for Table_frame_view. The stored mode is also announced as an Integer.
 */
class BooleanModeSettingItem extends Setting<Boolean> {

    final OptionsPanel owner;

    BooleanModeSettingItem(OptionsPanel owner, String name, String label, Boolean value) {
        super(name, label, value);
        this.owner = owner;
    }

    @Override
    public void reset() {
        super.reset();
        Integer mode = Integer.valueOf(getDefaultValue().booleanValue() ? 2 : 1);
        Settings s = Settings.getInstance();
        s.setInt(name, mode.intValue());
        s.notifyChange(name, mode);
    }

    @Override
    public FieldEditor getEditor() {
        return new BooleanField(this);
    }
}

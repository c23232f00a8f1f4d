/*
 * Checkbox editor whose apply() stores the checkbox state as the setting's default value, which
 * BooleanPreference.reset() then writes to settingsList.
 */
package SyriNia.Options;

import Java.settings.BooleanField;
import Java.settings.Setting;

class BooleanPreferenceEditor extends BooleanField {

    final BooleanPreference owner;

    BooleanPreferenceEditor(BooleanPreference owner, Setting setting) {
        super(setting);
        this.owner = owner;
    }

    @Override
    public Setting apply() {
        this.setting.setDefaultValue(Boolean.valueOf(this.isSelected()));
        return this.setting;
    }
}

/*
 * Checkbox editor whose apply copies the checkbox state into the setting's default value.
 * DataBaseSyncEnabledSetting.reset later writes that value to the property store.
 */
package SyriNia.Options;

import Java.settings.BooleanField;
import Java.settings.Setting;

class DataBaseSyncEditor extends BooleanField {

    final DataBaseSyncEnabledSetting dataBaseSyncSetting;

    DataBaseSyncEditor(DataBaseSyncEnabledSetting dataBaseSyncSetting, Setting<Boolean> setting) {
        super(setting);
        this.dataBaseSyncSetting = dataBaseSyncSetting;
    }

    @Override
    public Setting<Boolean> apply() {
        setting.setDefaultValue(isSelected());
        return setting;
    }

}

/*
 * Checkbox editor whose apply copies the checkbox state into the setting's default value.
 * TestApsSetting.reset then writes that value to the property store.
 */
package SyriNia.Options;

import Java.settings.BooleanField;
import Java.settings.Setting;

class TestApsEditor extends BooleanField {

    final TestApsSetting testApsSetting;

    TestApsEditor(TestApsSetting testApsSetting, Setting<Boolean> setting) {
        super(setting);
        this.testApsSetting = testApsSetting;
    }

    @Override
    public Setting<Boolean> apply() {
        setting.setDefaultValue(isSelected());
        return setting;
    }

}

/*
 * Check box editor returned by BooleanSetting; apply copies the check state into the setting's
 * default value, just as BooleanField does.
 */
package Java.settings;

class BooleanSettingField extends BooleanField {

    final BooleanSetting owner;

    BooleanSettingField(BooleanSetting owner, Setting setting) {
        super(setting);
        this.owner = owner;
    }

    @Override
    public Setting apply() {
        setting.setDefaultValue(Boolean.valueOf(isSelected()));
        return setting;
    }
}

/*
 * Table row wrapping one setting. Its key is taken from SettingsTable's shared counter, and it
 * exposes the key plus the setting twice: once for the label column and once for the value column.
 */
package Java.settings;

import Util.Table.TableObject;

class SettingRow extends TableObject {

    private static final int KEY_COLUMN = 0;
    private static final int SETTING_COLUMN = 1;
    private static final int VALUE_COLUMN = 2;
    final SettingsTable table;
    Setting setting;

    public SettingRow(SettingsTable table, Setting setting) {
        super();
        this.table = table;
        primaryKey = SettingsTable.nextPrimaryKey++;
        this.setting = setting;
    }

    public Object[] getTableObject() {
        return new Object[]{primaryKey, setting, setting};
    }

    public void updateField(int index, Object value) {
    }
}

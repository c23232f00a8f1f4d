package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.IntegerField;
import Java.settings.Setting;
import STAM.Settings;
import Util.IntegerVerifier;

/**
 * Object size of the state board, 1 (small) to 3 (large) like the slider of BoardSettingsFrame, stored
 * in the global Settings and announced to the board.
 */
class TableObjectSizeSettingItem extends Setting<Integer> {

    final OptionsPanel owner;

    TableObjectSizeSettingItem(OptionsPanel owner, String name, String label, Integer value) {
        super(name, label, value);
        this.owner = owner;
    }

    @Override
    public void reset() {
        super.reset();
        Settings s = Settings.getInstance();
        s.setInt(name, getDefaultValue().intValue());
        s.notifyChange(name, getDefaultValue());
    }

    @Override
    public FieldEditor getEditor() {
        IntegerField res = new IntegerField(this);
        res.setInputVerifier(new IntegerVerifier(1, 3));
        return res;
    }
}

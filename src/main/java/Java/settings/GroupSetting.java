/*
 * Header row of a settings group. SettingsModel creates it with a null name and with label and
 * value both set to the group name; reset is refused.
 */
package Java.settings;

class GroupSetting extends Setting {

    final SettingsModel owner;

    GroupSetting(SettingsModel owner, String name, String label, String value) {
        super(name, label, value);
        this.owner = owner;
    }

    @Override
    public FieldEditor getEditor() {
        return new StringField(this);
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

/*
 * Holds the backup schedule entry as a string setting whose value is only a label. Its reset runs
 * the base reset alone and writes nothing to the panel's property store.
 */
package SyriNia.Options;

import Java.settings.FieldEditor;
import Java.settings.Setting;
import Java.settings.StringField;

class BackupSchedulerSetting extends Setting<String> {

    final OptionsPanel owner;

    BackupSchedulerSetting(OptionsPanel owner, String name, String label, String example) {
        super(name, label, example);
        this.owner = owner;
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public FieldEditor getEditor() {
        return new StringField(this);
    }
}

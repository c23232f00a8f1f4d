/*
 * Server language setting. init() takes the locale from settingsList.getServerLanguage() as both
 * value and default, reset() writes the default back with setServerLanguage(), and the editor
 * lists the supported locales.
 */
package SyriNia.Options;

import Java.settings.ComboBoxField;
import Java.settings.FieldEditor;
import Java.settings.Setting;
import STAM.ComboItem;
import app.config.Messages;

import java.util.Collection;
import java.util.Locale;

class LocalePreference extends Setting {

    final OptionsPanel owner;

    LocalePreference(OptionsPanel owner, String name, String description, Locale format) {
        super(name, description, format);
        this.owner = owner;
    }

    @Override
    protected void init() {
        Locale val = this.owner.settingsList.getServerLanguage();
        this.setValue(val);
        this.setDefaultValue(val);
    }

    @Override
    public void reset() {
        super.reset();
        this.owner.settingsList.setServerLanguage((Locale) this.getDefaultValue());
    }

    @Override
    public FieldEditor getEditor() {
        ComboBoxField res = new ComboBoxField(this);
        ComboItem defaultValue = null;
        // Entries are labelled in their own language, and the entry equal to the default is
        // preselected. If none is equal, for example a de_DE default against a plain de entry,
        // null is passed to setSelectedItem.
        for (Locale loc : (Collection<Locale>) Messages.getSupportedLocales()) {
            ComboItem cb = new ComboItem(0, loc.getDisplayLanguage(loc), loc);
            res.addItem(cb);
            if (loc.equals(this.getDefaultValue())) {
                defaultValue = cb;
            }
        }
        res.setSelectedItem(defaultValue);
        return res;
    }
}

/*
 * Language setting held in the global Settings instance. The editor offers every locale from
 * Messages.getSupportedLocales(), and reset() applies the default value as the language.
 */
package SyriNia.Options;

import Java.settings.ComboBoxField;
import Java.settings.FieldEditor;
import Java.settings.Setting;
import STAM.Settings;
import STAM.ComboItem;
import app.config.Messages;

import java.util.Collection;
import java.util.Locale;

class GlobalLocalePreference extends Setting {

    final OptionsPanel owner;

    GlobalLocalePreference(OptionsPanel owner, String name, String description, Locale format) {
        super(name, description, format);
        this.owner = owner;
    }

    @Override
    public void reset() {
        super.reset();
        Settings.getInstance().setLanguage((Locale) this.getDefaultValue());
    }

    @Override
    public FieldEditor getEditor() {
        ComboBoxField res = new ComboBoxField(this);
        ComboItem defaultValue = null;
        // Each entry is labelled in its own language, for example German as "Deutsch".
        // Locale.equals compares language, country and variant, so a default of de_DE does not
        // match a plain de entry, and defaultValue then stays null.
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

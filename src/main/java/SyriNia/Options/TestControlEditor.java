/*
 * Checkbox editor for test transmission control. It asks for confirmation before the control is
 * switched off; in every other case it copies the checkbox state into the setting's default value.
 */
package SyriNia.Options;

import SyriNia.Messages;

import Java.settings.BooleanField;
import Java.settings.Setting;

import java.util.ResourceBundle;

class TestControlEditor extends BooleanField {

    final TestControlSetting controlSetting;

    TestControlEditor(TestControlSetting controlSetting, Setting<Boolean> setting) {
        super(setting);
        this.controlSetting = controlSetting;
    }

    @Override
    public Setting<Boolean> apply() {
        // switching the test transmission control off needs a confirmation
        if (!isSelected() && isSelected() != (Boolean) setting.getCurrentValue()) {
            ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
            String trans = bundle.getString("Potwierdzenie");
            String komun = bundle.getString("Czy_na_pewno_chcesz_wylaczyc_kontrole_transmisji_testowych");
            // The dialog's parent is the OptionsPanel held by the setting. Only ret 0 changes the
            // default value, and any other answer leaves it untouched.
            int ret = Messages.showMessage(controlSetting.owner, trans, komun, 13);

            if (ret == 0) {
                setting.setDefaultValue(isSelected());
            }
        } else {
            setting.setDefaultValue(isSelected());
        }

        return setting;
    }

}

/*
 * Passes every item state change of the check box it is attached to into the dialog's
 * onMacControlToggled handler.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MacCheckListener implements ItemListener {

    final NetworkConfigDialog dialog;

    MacCheckListener(NetworkConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        dialog.onMacControlToggled(e);
    }

}

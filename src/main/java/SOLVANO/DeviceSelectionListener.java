/*
 * Relays item events from the device combo box to CopySettingsDialog.onDeviceSelected, which shows
 * the chosen station's name in the header label.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DeviceSelectionListener implements ItemListener {
   final CopySettingsDialog dialog;

   DeviceSelectionListener(CopySettingsDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      this.dialog.onDeviceSelected(event);
   }
}

/*
 * Relays every state change of the copy-all checkbox to CopySettingsDialog.onCopyAllToggled, which
 * enables or clears the individual copy options.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CopyAllListener implements ItemListener {
   final CopySettingsDialog dialog;

   CopyAllListener(CopySettingsDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      this.dialog.onCopyAllToggled(event);
   }
}

/*
 * Relays the window-closing event to CopySettingsDialog.onWindowClosing, so closing through the
 * window frame sets the dialog's closed flag.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
   final CopySettingsDialog dialog;

   WindowCloseListener(CopySettingsDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void windowClosing(WindowEvent event) {
      this.dialog.onWindowClosing(event);
   }
}

/*
 * Forwards each click on the dialog's close button to CopySettingsDialog.onCloseClicked, which
 * sets the closed flag and disposes the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {
   final CopySettingsDialog dialog;

   CloseButtonListener(CopySettingsDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.dialog.onCloseClicked(event);
   }
}

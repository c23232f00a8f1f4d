/*
 * Forwards the report window's Close button clicks to ReportDialog.closeWindow, which disposes
 * that window.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportDialogCloseListener implements ActionListener {
    final ReportDialog owner;

    ReportDialogCloseListener(ReportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.closeWindow(evt);
    }
}

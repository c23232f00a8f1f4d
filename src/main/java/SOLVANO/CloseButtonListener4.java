package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates close clicks to ReportDialog.closeWindow, which disposes the report window.
 */
class CloseButtonListener4 implements ActionListener {
    final ReportDialog owner;

    CloseButtonListener4(ReportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.closeWindow(evt);
    }
}

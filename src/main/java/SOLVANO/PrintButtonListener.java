/*
 * Forwards Print button clicks to ReportDialog.printReport, which runs the report of the selected
 * tab.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintButtonListener implements ActionListener {
    final ReportDialog owner;

    PrintButtonListener(ReportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.printReport(evt);
    }
}

/*
 * Forwards each action event, such as a button press, to StatusBoardFrame.onExport.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameExportListener implements ActionListener {

    private final StatusBoardFrame self;

    TableFrameExportListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onExport(e);
    }
}

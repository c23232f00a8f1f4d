/*
 * Forwards each action event, such as a button press, to StatusBoardFrame.onImport.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameImportListener implements ActionListener {

    private final StatusBoardFrame self;

    TableFrameImportListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onImport(e);
    }
}

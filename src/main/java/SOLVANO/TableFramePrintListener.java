/*
 * Forwards each action event, such as a button press, to StatusBoardFrame.onPrint.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFramePrintListener implements ActionListener {

    private final StatusBoardFrame self;

    TableFramePrintListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onPrint(e);
    }
}

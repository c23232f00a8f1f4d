/*
 * Forwards each action event, such as a button press, to StatusBoardFrame.onEdit.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameEditListener implements ActionListener {

    private final StatusBoardFrame self;

    TableFrameEditListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onEdit(e);
    }
}

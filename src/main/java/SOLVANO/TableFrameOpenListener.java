/*
 * Forwards each action event, such as a button press, to StatusBoardFrame.onOpen.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameOpenListener implements ActionListener {

    private final StatusBoardFrame self;

    TableFrameOpenListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onOpen(e);
    }
}

package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameOpenListener implements ActionListener {

    private final MainWindow3 self;

    TableFrameOpenListener(MainWindow3 r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onOpen(e);
    }
}

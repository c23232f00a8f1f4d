package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameDeleteListener implements ActionListener {

    private final MainWindow3 self;

    TableFrameDeleteListener(MainWindow3 r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onDelete(e);
    }
}

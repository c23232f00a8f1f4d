package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameFilterListener implements ActionListener {

    private final MainWindow3 self;

    TableFrameFilterListener(MainWindow3 r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onFilter(e);
    }
}

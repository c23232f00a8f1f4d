package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameRefreshListener implements ActionListener {

    private final MainWindow3 self;

    TableFrameRefreshListener(MainWindow3 r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onRefresh(e);
    }
}

package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameSearchListener implements ActionListener {

    private final MainWindow3 self;

    TableFrameSearchListener(MainWindow3 r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onSearch(e);
    }
}

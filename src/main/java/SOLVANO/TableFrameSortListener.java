package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameSortListener implements ActionListener {

    private final MainWindow3 self;

    TableFrameSortListener(MainWindow3 r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onSort(e);
    }
}

package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFramePrintListener implements ActionListener {

    private final MainWindow3 self;

    TableFramePrintListener(MainWindow3 r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onPrint(e);
    }
}

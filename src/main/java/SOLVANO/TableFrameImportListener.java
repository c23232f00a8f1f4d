package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameImportListener implements ActionListener {

    private final MainWindow3 self;

    TableFrameImportListener(MainWindow3 r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onImport(e);
    }
}

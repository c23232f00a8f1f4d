package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameEditListener implements ActionListener {

    private final MainWindow3 self;

    TableFrameEditListener(MainWindow3 r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onEdit(e);
    }
}

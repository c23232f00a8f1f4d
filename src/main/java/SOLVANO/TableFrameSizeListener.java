package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TableFrameSizeListener implements ItemListener {

    private final MainWindow3 self;

    TableFrameSizeListener(MainWindow3 r) {
        this.self = r;
    }

    public void itemStateChanged(ItemEvent e) {
        self.onItemChanged(e);
    }
}

package SOLVANO;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableFrameClickListener extends MouseAdapter {

    private final MainWindow3 self;

    TableFrameClickListener(MainWindow3 r) {
        super();
        this.self = r;
    }

    public void mouseClicked(MouseEvent e) {
        self.onClick(e);
    }
}

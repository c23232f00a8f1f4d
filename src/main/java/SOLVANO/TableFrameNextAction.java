package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TableFrameNextAction extends AbstractAction {

    private final MainWindow3 self;

    TableFrameNextAction(MainWindow3 r) {
        super();
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onNext();
    }
}

package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjectListActionListener implements ActionListener {

    private final ObjectListPanel self;

    ObjectListActionListener(ObjectListPanel r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onHandle(e);
    }
}

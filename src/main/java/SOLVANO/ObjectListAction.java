package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ObjectListAction extends AbstractAction {

    private final ObjectListPanel self;

    ObjectListAction(ObjectListPanel r) {
        super();
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.closeDialog();
    }
}

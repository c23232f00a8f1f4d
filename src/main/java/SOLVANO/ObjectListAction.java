/*
 * Swing action that calls TableFrame.closeDialog each time it is performed, ignoring the event
 * itself.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ObjectListAction extends AbstractAction {

    private final TableFrame self;

    ObjectListAction(TableFrame r) {
        super();
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.closeDialog();
    }
}

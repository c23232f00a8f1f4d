/*
 * Swing action whose every invocation calls StatusBoardFrame.onNext; the event itself is not
 * passed on.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TableFrameNextAction extends AbstractAction {

    private final StatusBoardFrame self;

    TableFrameNextAction(StatusBoardFrame r) {
        super();
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onNext();
    }
}

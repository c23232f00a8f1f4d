/*
 * Action listener that hands every action event unchanged to TableFrame.onHandle for processing.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjectListActionListener implements ActionListener {

    private final TableFrame self;

    ObjectListActionListener(TableFrame r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onHandle(e);
    }
}

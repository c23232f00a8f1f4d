/*
 * Forwards every action event it receives, unchanged, to the FrameSynoptic given at construction,
 * via its onCancel method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SynopticCancelListener implements ActionListener {

    /**
     * Fixed at construction, so each event reaches the same frame.
     */
    private final FrameSynoptic self;

    SynopticCancelListener(FrameSynoptic r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent evt) {
        self.onCancel(evt);
    }
}

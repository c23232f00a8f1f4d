package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events straight through to the synoptic frame's onApply.
 */
class SynopticActionListener implements ActionListener {

    final FrameSynoptic synoptic;

    SynopticActionListener(final FrameSynoptic synoptic) {
        this.synoptic = synoptic;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        synoptic.onApply(e);
    }
}

package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Filter toggles use the same onRadioChanged handler as state toggles.
 */
class SynopticFilterListener implements ItemListener {

    final FrameSynoptic synoptic;

    SynopticFilterListener(final FrameSynoptic synoptic) {
        this.synoptic = synoptic;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        synoptic.onRadioChanged(e);
    }
}

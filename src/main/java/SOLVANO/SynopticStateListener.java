package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item state changes to the synoptic frame's onRadioChanged handler.
 */
class SynopticStateListener implements ItemListener {

    final FrameSynoptic synoptic;

    SynopticStateListener(final FrameSynoptic synoptic) {
        this.synoptic = synoptic;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        synoptic.onRadioChanged(e);
    }
}

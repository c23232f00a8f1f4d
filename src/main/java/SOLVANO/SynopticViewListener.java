/*
 * Forwards item state changes to FrameSynoptic.onWhoToggled; that handler decides what a select or
 * deselect means.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SynopticViewListener implements ItemListener {

    final FrameSynoptic synoptic;

    SynopticViewListener(final FrameSynoptic synoptic) {
        this.synoptic = synoptic;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        synoptic.onWhoToggled(e);
    }
}

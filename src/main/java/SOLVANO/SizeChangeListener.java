package SOLVANO;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every slider change to the frame's pending-change check.
 */
class SizeChangeListener implements ChangeListener {

    final ConfigFrame2 owner;

    SizeChangeListener(final ConfigFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(final ChangeEvent e) {
        owner.onSizeChanged(e);
    }
}

/*
 * Reports the editor frame's moves and resizes back to it; the adapter keeps only the frame
 * reference passed in, and shown and hidden events fall through to ComponentAdapter's empty
 * methods.
 */
package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Component listener: moves go to SubscriberEditorFrame.formComponentMoved, resizes go to
 * SubscriberEditorFrame.updateBoundsOnScreenChange.
 */
class InputPanelComponentAdapter extends ComponentAdapter {
    final SubscriberEditorFrame outer;

    InputPanelComponentAdapter(SubscriberEditorFrame outer) {
        this.outer = outer;
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        outer.formComponentMoved(e);
    }

    @Override
    public void componentResized(ComponentEvent e) {
        outer.updateBoundsOnScreenChange(e);
    }
}

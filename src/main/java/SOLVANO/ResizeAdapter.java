package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Passes resize events to StatusBoardFrame.onResized; other component events are ignored.
 */
class ResizeAdapter extends ComponentAdapter {

    final StatusBoardFrame owner;

    ResizeAdapter(StatusBoardFrame owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        owner.onResized(e);
    }
}

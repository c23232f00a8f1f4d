package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Passes resize events to MainWindow3.onResized; other component events are ignored.
 */
class ResizeAdapter extends ComponentAdapter {

    final MainWindow3 owner;

    ResizeAdapter(MainWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        owner.onResized(e);
    }
}

package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Component listener that runs EmployeeFrame.focusDefault each time the frame is shown.
 */
class EmployeeFrameComponentAdapter extends ComponentAdapter {
    final EmployeeFrame outer;

    EmployeeFrameComponentAdapter(EmployeeFrame outer) {
        this.outer = outer;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        outer.focusDefault(e);
    }
}

package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Component listener: moves go to InputPanel.access$600, resizes go to InputPanel.access$700.
 */
class InputPanelComponentAdapter extends ComponentAdapter {
    final InputPanel outer;

    InputPanelComponentAdapter(InputPanel outer) {
        this.outer = outer;
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        InputPanel.access$600(outer, e);
    }

    @Override
    public void componentResized(ComponentEvent e) {
        InputPanel.access$700(outer, e);
    }
}

package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Component listener that runs LogPanel.access$300 each time the panel is shown.
 */
class LogPanelComponentAdapter extends ComponentAdapter {
    final LogPanel outer;

    LogPanelComponentAdapter(LogPanel outer) {
        this.outer = outer;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        LogPanel.access$300(outer, e);
    }
}

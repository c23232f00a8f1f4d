package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Component listener that runs EventLogFrame.onPanelShown each time a log panel is shown.
 */
class LogPanelComponentAdapter extends ComponentAdapter {
    final EventLogFrame outer;

    LogPanelComponentAdapter(EventLogFrame outer) {
        this.outer = outer;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        outer.onPanelShown(e);
    }
}

package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener: closing goes to InputPanel.access$400, opening goes to InputPanel.access$500.
 */
class InputPanelWindowAdapter extends WindowAdapter {
    final InputPanel outer;

    InputPanelWindowAdapter(InputPanel outer) {
        this.outer = outer;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        InputPanel.access$400(outer, e);
    }

    @Override
    public void windowOpened(WindowEvent e) {
        InputPanel.access$500(outer, e);
    }
}

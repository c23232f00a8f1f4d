/*
 * Reports the editor frame's opening and closing window events back to it; every other window
 * event falls through to WindowAdapter's empty methods.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener: closing goes to SubscriberEditorFrame.onClosing, opening goes to
 * SubscriberEditorFrame.onOpened.
 */
class InputPanelWindowAdapter extends WindowAdapter {
    final SubscriberEditorFrame outer;

    InputPanelWindowAdapter(SubscriberEditorFrame outer) {
        this.outer = outer;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        outer.onClosing(e);
    }

    @Override
    public void windowOpened(WindowEvent e) {
        outer.onOpened(e);
    }
}

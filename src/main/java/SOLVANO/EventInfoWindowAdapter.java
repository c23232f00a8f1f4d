/*
 * Window-closing listener: routes the close request to EventInfoDialog.onWindowClosing, so closing
 * the window also runs close and unregisters the dialog from its owner.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EventInfoWindowAdapter extends WindowAdapter {
    final EventInfoDialog outer;

    EventInfoWindowAdapter(EventInfoDialog outer) {
        this.outer = outer;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        outer.onWindowClosing(e);
    }
}

/*
 * Passes every mouse click to AboutDialog.onMouseIgnored. Other mouse events keep MouseAdapter's
 * empty handlers.
 */
package SOLVANO;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ObjectClickListener extends MouseAdapter {

    private final AboutDialog self;

    ObjectClickListener(AboutDialog r) {
        super();
        this.self = r;
    }

    public void mouseClicked(MouseEvent e) {
        self.onMouseIgnored(e);
    }
}

/*
 * Forwards the server list dialog's componentShown notification to its onShown method; it is
 * registered in initComponents.
 */
package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ShownAdapter
    extends ComponentAdapter {
    final ServerListDialog owner;

    ShownAdapter(ServerListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        owner.onShown(e);
    }
}

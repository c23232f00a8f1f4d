/*
 * Mouse listener that refills the DefinitionPanel form through fillForm on every mouse button
 * release, ignoring the event details.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DefinitionMouseReleaseRefresher extends MouseAdapter {
    final DefinitionPanel panel;

    DefinitionMouseReleaseRefresher(DefinitionPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
        panel.fillForm();
    }
}

/*
 * A mouse release on the entry table calls refreshDetails, so the form and the detail panel follow
 * the row just selected.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableReleaseMouseAdapter extends MouseAdapter {
    private final PanelSubscriberIdent panel;

    /*package*/ TableReleaseMouseAdapter(PanelSubscriberIdent panel) {
        this.panel = panel;
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
        panel.refreshDetails();
    }
}

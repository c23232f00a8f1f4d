package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Delete button clicks to the panel's onDeleteClicked handler, which removes the selected
 * row.
 */
class DeleteActionListener2 implements ActionListener {
    private final PanelSubscriberIdent panel;

    /*package*/ DeleteActionListener2(PanelSubscriberIdent panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onDeleteClicked(evt);
    }
}

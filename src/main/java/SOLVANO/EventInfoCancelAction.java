/*
 * Escape-key action for EventInfoDialog: each invocation calls closeWindow, which unregisters the
 * dialog from its owner and disposes it along with its child windows.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EventInfoCancelAction extends AbstractAction {
    final EventInfoDialog outer;

    EventInfoCancelAction(EventInfoDialog outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.closeWindow();
    }
}

package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes each action event on to SubscriberEditorFrame.onResetClick.
 */
class InputPanelActionListenerA implements ActionListener {
    final SubscriberEditorFrame outer;

    InputPanelActionListenerA(SubscriberEditorFrame outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.onResetClick(e);
    }
}

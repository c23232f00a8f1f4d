package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes each action event on to SubscriberEditorFrame.onApplyClick.
 */
class InputPanelActionListenerC implements ActionListener {
    final SubscriberEditorFrame outer;

    InputPanelActionListenerC(SubscriberEditorFrame outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.onApplyClick(e);
    }
}

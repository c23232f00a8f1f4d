package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes each action event on to SubscriberEditorFrame.onSaveClick.
 */
class InputPanelActionListenerB implements ActionListener {
    final SubscriberEditorFrame outer;

    InputPanelActionListenerB(SubscriberEditorFrame outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.onSaveClick(e);
    }
}

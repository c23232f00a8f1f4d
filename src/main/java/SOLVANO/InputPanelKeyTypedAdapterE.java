package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener sharing SubscriberEditorFrame.onFieldKey with the other typed-key adapters here.
 */
class InputPanelKeyTypedAdapterE extends KeyAdapter {
    final SubscriberEditorFrame outer;

    InputPanelKeyTypedAdapterE(SubscriberEditorFrame outer) {
        this.outer = outer;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        outer.onFieldKey(e);
    }
}

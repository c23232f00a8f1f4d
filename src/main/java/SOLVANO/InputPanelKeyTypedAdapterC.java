package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener sharing SubscriberEditorFrame.onFieldKey with the other typed-key adapters here.
 */
class InputPanelKeyTypedAdapterC extends KeyAdapter {
    final SubscriberEditorFrame outer;

    InputPanelKeyTypedAdapterC(SubscriberEditorFrame outer) {
        this.outer = outer;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        outer.onFieldKey(e);
    }
}

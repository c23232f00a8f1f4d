package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener that hands every typed key to SubscriberEditorFrame.onFieldKey with its owner.
 */
class InputPanelKeyTypedAdapterA extends KeyAdapter {
    final SubscriberEditorFrame outer;

    InputPanelKeyTypedAdapterA(SubscriberEditorFrame outer) {
        this.outer = outer;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        outer.onFieldKey(e);
    }
}

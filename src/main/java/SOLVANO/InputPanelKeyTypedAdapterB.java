package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener that hands every typed key to SubscriberEditorFrame.onKeyEdit instead.
 */
class InputPanelKeyTypedAdapterB extends KeyAdapter {
    final SubscriberEditorFrame outer;

    InputPanelKeyTypedAdapterB(SubscriberEditorFrame outer) {
        this.outer = outer;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        outer.onKeyEdit(e);
    }
}

/*
 * Runnable posted to the Swing event thread that replaces the listener's panel items with the
 * given reaction list through one setItems call.
 */
package SyriNia;

import java.util.List;

class SetReactionsTask implements Runnable {

    final List reactions;
    final ReactionChangeListener listener;

    SetReactionsTask(ReactionChangeListener listener, List reactions) {
        this.listener = listener;
        this.reactions = reactions;
    }

    public void run() {
        listener.panel.setItems(reactions);
    }
}

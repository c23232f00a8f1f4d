/*
 * Reacts to property changes that carry reaction history. An "addReaction" event appends one
 * HistoryEntry to the panel at once. A "setReactions" event hands the whole list to
 * SetReactionsTask, which replaces the panel's items later on the Swing event thread. Other
 * property names are ignored.
 */
package SyriNia;

import STAM.model.HistoryEntry;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingUtilities;

class ReactionChangeListener implements PropertyChangeListener {

    final EntryTablePanel panel;

    ReactionChangeListener(EntryTablePanel panel) {
        this.panel = panel;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (event.getPropertyName().equals("addReaction")) {
            panel.addItem((HistoryEntry) event.getNewValue());
        } else if (event.getPropertyName().equals("setReactions")) {
            final List reactions = (List) event.getNewValue();
            SwingUtilities.invokeLater(new SetReactionsTask(this, reactions));
        }
    }
}

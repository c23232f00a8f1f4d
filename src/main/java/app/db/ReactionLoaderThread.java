/*
 * Loads the reactions for one event on a separate thread and stores the list on that event when
 * run finishes. Another thread should read the list only after join or similar synchronization.
 */
package app.db;

import java.util.ArrayList;

import STAM.model.EventRecord;

public class ReactionLoaderThread extends Thread {
    private EventRecord property;

    public ReactionLoaderThread(EventRecord property) {
        this.property = property;
    }

    @Override
    public void run() {
        ReactionDao dao = new ReactionDao();
        ArrayList reactions = dao.getReactionsById(property);
        property.setReactions(reactions);
    }

    public EventRecord getProperty() {
        return property;
    }

    public void setProperty(EventRecord property) {
        this.property = property;
    }
}

package Java;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of objects that tell their listeners when they change; the event's source is the object.
 */
public class ChangeNotifier {
    private List<ChangeListener> listeners = new ArrayList<ChangeListener>();

    public void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * A listener may remove itself while being told.
     */
    public void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
            listener.stateChanged(event);
        }
    }

    /**
     * The copy starts without listeners; those of this object are not told of the copy's changes.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        ChangeNotifier copy = (ChangeNotifier) super.clone();
        copy.listeners = new ArrayList<ChangeListener>();
        return copy;
    }
}

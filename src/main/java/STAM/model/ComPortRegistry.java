/*
 * Keeps the sorted set of serial ports that the server reports, shared through a lazily created
 * instance whose first creation also starts a ComPortUpdater thread. reloadPorts replaces the set
 * wholesale. syncPorts merges: known ports are re-enabled, new ones added and unlisted ones
 * disabled. Each add and clear is announced to PropertyChangeListeners under the names "add" or
 * "clear".
 */
package STAM.model;

import app.db.ServerCommandClient;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public class ComPortRegistry {
    public static final String EVENT_CLEAR = "clear";
    public static final String EVENT_ADD = "add";


    /**
     * Ordering comes from ComPort.compareTo, so two ports that compare equal, such as the same
     * number, are kept only once.
     */
    private TreeSet ports=new TreeSet();
    private static ComPortRegistry instance=null;
    private PropertyChangeSupport changeSupport;
    boolean autoUpdate=false;
    private Thread updaterThread;

    /**
     * The server is queried right away; the updater thread is created here but started only by
     * getInstance.
     */
    public ComPortRegistry() {
        reloadPorts();
        updaterThread = new ComPortUpdater(this);
    }
   
    /**
     * The first call builds the registry and starts its thread, and later calls return that same
     * instance.
     */
    public static ComPortRegistry getInstance() {
        if (instance == null) {            
            instance = new ComPortRegistry();
            instance.updaterThread.start();
        }
        return instance;
    }

    public TreeSet<ComPort> getPorts() {
        return ports;
    }


    /**
     * Matching is by name only; the stored port is re-enabled, and false comes back when no stored
     * port has that name.
     */
    public boolean markPortPresent(ComPort comPort) {
        boolean found = false;
        for (Iterator it = ports.iterator(); it.hasNext();) {
            ComPort existing = (ComPort) it.next();
            if (comPort.name.equals(existing.name)) {
                existing.enabled = true;
                found = true;
                break;
            }
        }
        return found;
    }
    
    public void addPort(ComPort comPort) {
        ports.add(comPort);
        fireChange(EVENT_ADD, null, comPort);
    }
    public void clearPorts() {
        ports.clear();
        // The clear event carries the set itself, which is now empty.
        fireChange(EVENT_CLEAR, null, ports);
    }           

    public void addChangeListener(PropertyChangeListener listener) {
        // The support object is created with the first listener; until then fireChange does
        // nothing.
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removeChangeListener(PropertyChangeListener listener) {
        if (changeSupport != null) {
            changeSupport.removePropertyChangeListener(listener);
        }
    }

    public void fireChange(String propertyName, Object oldValue,
            Object newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    public final void reloadPorts() {
        this.clearPorts();
        ServerCommandClient client = new ServerCommandClient();
        ArrayList<ComPort> currPorts = client.getComms();
        for (ComPort port : currPorts) {
            addPort(port);
        }
    }

    /**
     * Example: with COM1 and COM2 stored and the server reporting COM2 and COM3, COM2 is
     * re-enabled, COM3 is added and COM1 is disabled.
     */
    public void syncPorts() {
        ServerCommandClient client = new ServerCommandClient();
        ArrayList<ComPort> currPorts = client.getComms();
        // ports no longer reported by the server end up disabled
        ArrayList<ComPort> missing = new ArrayList(ports);
        for (ComPort port : currPorts) {
            if (!markPortPresent(port)) {
                addPort(port);
                // A newly added port never appeared in the missing copy, so the removal loop is
                // skipped.
                continue;
            }
            for (ComPort savedPort : missing) {
                if (savedPort.name.equals(port.name)) {
                    missing.remove(savedPort);
                    break;
                }
            }
        }
        for (ComPort port : missing) {
            port.setEnabled(false);
        }

    }
    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }
    
}

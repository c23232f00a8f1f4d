/*
 * Ordered list of settings shown in the table, arranged in groups, each led by a header setting.
 * addGroup appends a header and the group's settings, runs each setting's init and subscribes the
 * shared DirtyListener. As a result, any setting's dirty event makes the model recompute isDirty
 * and fire it to its own listeners.
 */
package Java.settings;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingsModel {

    public static final String DIRTY_PROPERTY = "dirty";
    private List settings = new ArrayList();
    private PropertyChangeSupport changeSupport;
    private DirtyListener dirtyListener = new DirtyListener(this);

    public void clearListeners() {
        changeSupport = null;
    }

    public void addListener(PropertyChangeListener listener) {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(listener);
    }

    public void firePropertyChange(String property, Object newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(property, null, newValue);
        }
    }

    public void addGroup(String name, List group) {
        // group header row: a setting without a name
        settings.add(new GroupSetting(this, null, name, name));
        settings.addAll(group);
        Iterator iter = group.iterator();
        while (iter.hasNext()) {
            Setting setting = (Setting) iter.next();
            setting.init();
            setting.addPropertyChangeListener(dirtyListener);
        }
        // Fired after init so listeners see the dirty state of the freshly loaded values.
        firePropertyChange(DIRTY_PROPERTY, isDirty());
    }

    /**
     * True as soon as any setting, header rows included, reports a modified value; an empty list
     * gives false.
     */
    public Boolean isDirty() {
        Iterator iter = settings.iterator();
        while (iter.hasNext()) {
            if (((Setting) iter.next()).isModified()) {
                return new Boolean(true);
            }
        }
        return new Boolean(false);
    }

    /**
     * @return the settings
     */
    public List getSettings() {
        return settings;
    }

    /**
     * @param settings the settings to set
     */
    public void setSettings(List settings) {
        // Replacing the list neither runs init on the new settings nor subscribes the dirty
        // listener to them.
        this.settings = settings;
    }
}

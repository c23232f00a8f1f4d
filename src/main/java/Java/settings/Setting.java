/*
 * Base class for one editable setting, holding a name, a display label, a current value, a default
 * value and an optional dialog editor class. Editors write input through setDefaultValue, which
 * fires a dirty event carrying whether the two values now differ. Listener support is created
 * lazily, and clearListeners drops all listeners at once. reset copies the default into the
 * current value; subclasses supply the editor component and may load stored values in init.
 */
package Java.settings;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class Setting<T> implements Cloneable {

    public static final String DIRTY_PROPERTY = "dirty";
    protected String name;
    protected String label;
    private T value;
    private T defaultValue;
    protected Class editorClass;
    private PropertyChangeSupport changeSupport;

    public Setting(String name, String label, T value) {
        this.name = name;
        this.label = label;
        this.value = value;

        this.defaultValue = value;
    }

    /**
     * Loads the stored value; SettingsModel.addGroup calls it once the subclass fields are set.
     */
    protected void init() {
    }

    public abstract FieldEditor getEditor();

    /**
     * Przywrócenie wartości domyślnej.
     */
    public void reset() {
        value = defaultValue;
    }

    public T getValue() {

        return value;
    }

    protected Setting copy() {
        try {
            // Object.clone is shallow: the copy shares the listener support and the value objects
            // with the original.
            return (Setting) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    /*  Czy zmieniona wartość.
     */
    public boolean isModified() {
        // Uses the current value's equals, so a null current value throws NullPointerException.
        // For example, value true with default false reports modified.
        return (!value.equals(defaultValue));
    }

    public T getCurrentValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        firePropertyChange(DIRTY_PROPERTY, Boolean.valueOf(isModified()));
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public Class getEditorClass() {
        return editorClass;
    }

    public void setEditorClass(Class editorClass) {
        this.editorClass = editorClass;
    }

    public void clearListeners() {
        changeSupport = null;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(listener);
    }

    public void firePropertyChange(String property, Object newValue) {
        if (changeSupport != null) {
            // Passing null as the old value means the event fires on every call unless the new
            // value is also null.
            changeSupport.firePropertyChange(property, null, newValue);
        }
    }

    @Override
    protected Object clone() {
        return copy();
    }
}

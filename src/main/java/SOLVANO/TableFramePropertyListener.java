/*
 * Maps property changes to StatusBoardFrame setters by name. Object size mode and view are read as
 * Integer, empty-object visibility as Boolean, and SystemMapChanged as a byte array. Other names
 * are ignored.
 */
package SOLVANO;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *  Reakcja na zmiany rozmiaru oraz widoku obiektów
 *
 */
class TableFramePropertyListener implements PropertyChangeListener {

    private final StatusBoardFrame self;

    TableFramePropertyListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        final String prop = evt.getPropertyName();
        // Each cast requires the new value to have the listed type; any other type throws
        // ClassCastException.
        if (prop.equals("Table_frame_object_size_mode")) {
            self.setObjectSizeMode(
                    ((Integer) evt.getNewValue()).intValue());
        } else if (prop.equals("Table_frame_view")) {
            self.setViewMode(((Integer) evt.getNewValue()).intValue());
        } else if (prop.equals("Table_frame_empty_object_visible")) {
            self.setEmptyObjectsVisible(
                    ((Boolean) evt.getNewValue()).booleanValue());
        } else if (prop.equals("SystemMapChanged")) {
            self.updateSystemMap((byte[]) evt.getNewValue());
        }
    }
}

/*
 * Wraps an event definition for display in a list, where toString joins the formatted station id
 * of its kind, its code, zone and description as "id - code zone: description". The entry must be
 * non-null before toString is called.
 */
package SyriNia.Panels;

import STAM.model.EventDefinition;
import STAM.model.StationRecord;

class EventListItem {

    public EventListItem(MapEditorPanel owner, EventDefinition entry) {
        this.owner = owner;
        setEntry(entry);
    }

    public EventDefinition getEntry() {
        return entry;
    }

    public void setEntry(EventDefinition entry) {
        this.entry = entry;
    }
    
    @Override
    public String toString() {
        return String.format("%1$s - %2$s %3$s: %4$s", StationRecord.formatStationId(entry.getKind()), entry.getCode(), entry.getZone(), entry.getDescription());
    }

    private EventDefinition entry;
    final MapEditorPanel owner;
}

/*
 * Wraps a station record so a combo box lists it by the text of its getStationIdHex value.
 */
package SOLVANO;

import STAM.model.StationRecord;

class ComboItem {
	
	final CommentsPanel owner;
    StationRecord label;
    
    public ComboItem(CommentsPanel owner, StationRecord label) {
        this.owner = owner;
        this.label = label;
    }
    
    public String toString() {
        return label.getStationIdHex();
    }
}

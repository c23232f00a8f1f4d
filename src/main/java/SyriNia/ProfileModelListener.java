/*
 * Listens to ComPortRegistry for its CardConfigPanel. An "add" event appends the new port to the
 * panel's profile model and a "clear" event empties it. Every event, including these two, then
 * calls refresh, which builds the list again from the registry.
 */
package SyriNia;

import STAM.model.ComPort;
import STAM.model.ComPortItem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ProfileModelListener implements PropertyChangeListener {
    final CardConfigPanel owner;

    ProfileModelListener(CardConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        if(prop.equals("add")) {
            owner.profileModel.addElement(new ComPortItem((ComPort) e.getNewValue()));
        } else if(prop.equals("clear")) {
            owner.profileModel.removeAllElements();
        }
        owner.refresh();
    }
}

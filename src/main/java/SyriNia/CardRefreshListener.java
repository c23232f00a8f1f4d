/*
 * Registered on a card by CardStatusPanel: a "needRefresh" event redraws the panel, and an
 * "enabled" event passes the new boolean to setEnabled.
 */
package SyriNia;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CardRefreshListener implements PropertyChangeListener {
    final CardStatusPanel owner;

    CardRefreshListener(CardStatusPanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        if(prop.equals("needRefresh")) {
            owner.refresh();
        } else if(prop.equals("enabled")) {
            owner.setEnabled((Boolean) e.getNewValue());
        }
    }

}

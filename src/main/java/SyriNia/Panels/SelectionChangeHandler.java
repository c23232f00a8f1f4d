/*
 * Turns each check or uncheck in the panel's user list into a database change: it builds a
 * StartEndRecord from the panel's current node and the clicked item's Employee, then grants it
 * when selected or revokes it when cleared.
 */
package SyriNia.Panels;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import STAM.model.StartEndRecord;

class SelectionChangeHandler implements PropertyChangeListener {

    final PermissionsPanel owner;

    SelectionChangeHandler(PermissionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent ev) {
        if (ev.getPropertyName().equals("change selected")) {
            PermissionItem pi = (PermissionItem) owner.table.getValueFromEvent(ev);
            boolean isSel = owner.table.isSelectedFromEvent(ev);
            // Events that carry no item are ignored.
            if (pi != null) {
                StartEndRecord ri = new StartEndRecord(owner.node, pi.getPermission());
                if (isSel) {
                    owner.grantRight(ri);
                } else {
                    owner.revokeRight(ri);
                }
            }
        }
    }
}

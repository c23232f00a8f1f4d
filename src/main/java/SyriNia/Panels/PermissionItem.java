/*
 * Wraps an Employee as an entry of the panel's selectable user list, which shows it through
 * toString.
 */
package SyriNia.Panels;

import STAM.model.Employee;

/**
 * Element listy uprawnien powiazany z uzytkownikiem
 */
class PermissionItem {

    final PermissionsPanel owner;
    
    Employee permission;

    public PermissionItem(PermissionsPanel owner, Employee permission) {
        this.owner = owner;
        this.permission = permission;
    }

    public Employee getPermission() {
        return permission;
    }

    public void setPermission(Employee permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        // Example: id 7 and login "admin" render as "7. admin"; permission must not be null here.
        return String.format ( "%d. %s", permission.getId (), permission.getLogin() );
    }
    
}

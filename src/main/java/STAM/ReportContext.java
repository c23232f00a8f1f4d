/*
 * Extends the item registry with the employee whose report is printed and a flag telling the
 * printer whether to gather and print duration statistics.
 */
package STAM;

import STAM.model.Employee;

public class ReportContext extends ItemRegistry {

    private Employee employee;
    private boolean includeStats;

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public boolean isIncludeStats() {
        return includeStats;
    }

    public void setIncludeStats(boolean includeStats) {
        this.includeStats = includeStats;
    }

}

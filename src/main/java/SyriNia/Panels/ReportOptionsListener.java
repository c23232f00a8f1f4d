/*
 * Receives rows from the operator database request and, for result offset 1, turns each row into
 * an Employee added to the panel.
 */
package SyriNia.Panels;

import STAM.model.Employee;

class ReportOptionsListener extends STAM.ResultHandlerAdapter {

    final ReportOptionsPanel panel;
    ReportOptionsListener(ReportOptionsPanel panel){
        this.panel = panel;
    }
    @Override
    public boolean handleRecord(int offset, STAM.Row row) {
        switch (offset) {
            // Offset 1 matches the offset that loadOperators registers with this listener.
            case 1: //operator
                panel.addOperator(new Employee(row));
                return true;
            default:
                return false;
        }
    }
}

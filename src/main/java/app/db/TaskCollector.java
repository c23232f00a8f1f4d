/*
 * Collects each row tagged ROW_TYPE as a ScheduledAction in items, which TaskDao reads after the
 * request runs. Any other tag is refused by returning false.
 */
package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.ScheduledAction;

/**
 * <p>Opis: Zbiera wynik zapytania pobierającego dane z bazy danych</p>
 */
class TaskCollector extends ResultHandlerAdapter {

    /**
     * Must match the type TaskDao passes to setListener, or no rows are collected.
     */
    static final int ROW_TYPE=1;
    final TaskDao owner;// parent access
    ArrayList items = new ArrayList(); // subscriber task

    TaskCollector(TaskDao timer) {
        super();
        owner = timer;
    }
    @Override
    public boolean handleRecord(int recordType, Row row) {
        boolean handled = true;
        switch (recordType) {
            case ROW_TYPE:
                ScheduledAction timeTask = new ScheduledAction(row);
                items.add( timeTask );
                break;
            default: handled = false;
        }
        return handled;
    }
}

/*
 * Builds SQL for the taskScheduler table and runs it through DbRequest. Every lookup goes through
 * queryTasks, which registers a new TaskCollector for ROW_TYPE, executes the request and returns
 * the collected ScheduledAction list. The find methods return the first element of that list, or
 * null when it is empty. Writes send their statement without a listener.
 */
package app.db;

import java.util.ArrayList;

import STAM.DbRequest;
import STAM.model.ScheduledAction;
import STAM.model.Subscriber;

/**
 * <p>Opis: Zarządzanie wykonywaniem odłożonych zadań bazy danych</p>
 */
public class TaskDao extends BaseDao {

    public String selectAllSql() {
        return "SELECT * FROM taskScheduler";
    }
    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }
    private String selectByNameSql(String labelName) {
        // The name is quoted after sqlText doubles any single quote in it.
        return "SELECT * FROM taskScheduler WHERE name='"+ sqlText(labelName) + "'";
    }
    public String selectByValueSql(Subscriber subscriber) {
        // Looks up the task named endServiceSubscriber whose value column holds this subscriber's
        // abonent_id.
        return String.format(
            "SELECT * FROM taskScheduler WHERE name='%s' AND value='%d';",
            "endServiceSubscriber", subscriber.getAbonentId());
    }
    public String insertSql(ScheduledAction action) {
        // NULL leaves the id column to the database, and the schedule's toString text fills the
        // second column.
        return String.format(
            "INSERT INTO taskScheduler VALUES(NULL, '%s', '%s', '%s');",
            sqlText(action.getSchedule().toString()), sqlText(action.getName()), sqlText(action.getCommand()) );
    }
    public String updateSql(ScheduledAction action) {
        return String.format(
            "UPDATE taskScheduler SET launchDate='%s' WHERE id=%d;",
            sqlText(action.getSchedule().toString()), action.getKind() );
    }
    public ScheduledAction findByValue(Subscriber subscriber){
        ArrayList taskList = queryTasks(selectByValueSql(subscriber));
        // When several tasks match, only the first one in result order is returned.
        return taskList.size()>0 ? (ScheduledAction) taskList.get(0) : null;
    }
    /**
     * Finds the backup task
     */
    public ScheduledAction findBackupTask() {
        ArrayList taskList = queryTasks(selectByNameSql("runBackup"));
        return taskList.size()>0 ? (ScheduledAction) taskList.get(0) : null;
    }
    private ArrayList queryTasks(String sql) {
        TaskCollector collector = new TaskCollector(this);
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        request.setListener(collector, TaskCollector.ROW_TYPE);
        request.setArgs(sql);
        executeCommit(request);
        return collector.items;
    }
    /**
     * Returns all scheduled tasks
     */
    public ArrayList findAll() {
        String sql = selectAllSql();
        return queryTasks(sql);
    }
    /**
     * Deletes tasks with the given name
     */
    public void deleteByName(String name) {
        DbRequest request = new DbRequest();
        request.setRequestType(4);
        // Deletes every row with this name, not just the first.
        String sql = String.format("DELETE FROM TaskScheduler WHERE name='%s';", sqlText(name));
        request.setArgs(sql);
        executeCommit(request);
    }
    /**
     * Inserts a new task
     */
    public void addTask(ScheduledAction task) {
        DbRequest request = new DbRequest();
        request.setRequestType(2);
        request.setArgs(insertSql(task));
        executeCommit(request);
    }

    public void updateTask(ScheduledAction task) {
        DbRequest request = new DbRequest();
        request.setRequestType(3);
        request.setArgs(updateSql(task));
        executeCommit(request);
    }
}

/*
 * Switches a subscriber's service on or off by creating or updating its scheduled task through
 * TaskDao and setting the active flag through AbonentDao. It writes an archive history entry when
 * a task is added or the service is disabled.
 */
package SOLVANO;

import STAM.AppContext;
import STAM.HistoryRecord;
import STAM.model.ScheduledAction;
import STAM.model.Subscriber;

import Util.Calendar;

import app.db.AbonentDao;
import app.db.ArchiveEventDao;
import app.db.TaskDao;

/**
 * Klasa pomocnicza wykonująca przełączenie usługi
 *
 */
public class SubscriptionToggler {

    public static final String ENABLE = "enable";
    public static final String DISABLE = "disable";
    private ScheduledAction subscriber;
    private Subscriber service;
    private String comment;

    public SubscriptionToggler(ScheduledAction subscriber, Subscriber service) {
        // The two-argument form records an empty comment.
        this(subscriber, service, "");
    }

    public SubscriptionToggler(ScheduledAction subscriber, Subscriber service, String comment) {
        this.subscriber = subscriber;
        this.service = service;
        this.comment = comment;
    }

    public void applyState(boolean flag) {
        TaskDao dao = new TaskDao();

        if (flag) {
            // A null action or kind -1 counts as new, so the history is logged and the task added;
            // otherwise the existing task is only updated, without a history entry.
            if (subscriber == null || subscriber.getKind() == -1) {
                HistoryRecord history = new HistoryRecord();
                history.logServiceModeChange(service, true, AppContext.getCurrentEmployee(), comment);
                new ArchiveEventDao().refreshEvent(history);
                dao.addTask(subscriber);
            } else {
                dao.updateTask(subscriber);
            }
            new AbonentDao().setActive(service, true);
        } else {
            HistoryRecord history = new HistoryRecord();
            history.logServiceModeChange(service, false, AppContext.getCurrentEmployee(), comment);
            new ArchiveEventDao().refreshEvent(history);

            // Disabling requires a non-null action, because it is rescheduled to the current time
            // under a fixed name before being updated.
            subscriber.setSchedule(new Calendar());
            subscriber.setName("endServiceSubscriberSilent");
            dao.updateTask(subscriber);

            new AbonentDao().setActive(service, false);
        }
    }
}

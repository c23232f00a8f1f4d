/*
 * Builds an event record that logs an operator action: subscriber and employee changes,
 * configuration, synoptic and password changes, data export and import, comments and service mode.
 * Each log method sets the comment, kind, details and flags on this instance. Each ends by adding
 * one reaction made by HistoryEntryFactory. Fields that a method does not set keep their earlier
 * values, so reusing an instance carries over the abonent id, ident and category from previous
 * calls.
 */
package STAM;

import STAM.model.EventRecord;
import STAM.model.Employee;
import STAM.model.HistoryEntryFactory;
import STAM.model.StationRecord;
import STAM.model.Subscriber;

import app.config.Messages;

import java.text.MessageFormat;
import java.util.ResourceBundle;

// Logger zmian obslugi abonentow
public class HistoryRecord extends EventRecord {

    public HistoryRecord() {
        // Partition 255 and category 10 are the starting values. Only the comment and service mode
        // paths change the category, to 40.
        this.setPartition(255);
        this.setCategory(10);

    }

    /**
     * logowanie dodania nowego abonenta
     */
    public void logNewSubscriber(Subscriber subscriber, Employee employee) {
        logSubscriberEvent(subscriber, employee, Messages.translateScoped("edit_event", "new_sub"));
    }

    /**
     * logowanie edycji obslugi abonenta
     */
    public void logEditSubscriber(Subscriber subscriber, Employee employee) {
        logSubscriberEvent(subscriber, employee, Messages.translateScoped("edit_event", "edit_sub"));
    }

    /**
     * logowanie kasowanie abonenta
     */
    public void logDeleteSubscriber(Subscriber subscriber, Employee employee) {
        logSubscriberEvent(subscriber, employee, Messages.translateScoped("edit_event", "del_sub"));
    }

    /**
     * logowanie zmiany obslugi
     */
    private void logSubscriberEvent(Subscriber subscriber, Employee employee, String title) {
        // The abonent id is zero-padded to nine digits: title "T", id 42 and name "N" give "T:
        // 000000042 - N". The %d conversion needs an integral id.
        var comment = String.format("%1$s: %2$09d - %3$s", title, subscriber.getAbonentId(), subscriber.getName());
        setComment(comment);
        setAbonentId(subscriber.getAbonentId());
        setKind(8);
        // Details hold the acting employee's login, and the reaction repeats the comment text.
        setDetails(employee.getLogin());
        setFlags(18);
        addReaction(HistoryEntryFactory.create(this, comment));
    }

    /**
     * logowanie dodania nowego obslugi uzytkownika
     */
    public void logNewEmployee(final Employee employee, final Employee relatedEmployee) {
        logEmployeeEvent(employee, relatedEmployee, Messages.translateScoped("edit_event", "new_employee"));
    }

    /**
     * logowanie edycji obslugi pracownika
     */
    public void logEditEmployee(final Employee employee, final Employee relatedEmployee, final Employee user) {
        // The arguments are shifted here. The comment names relatedEmployee, the details take the
        // user's login, and employee's login goes in parentheses after the title. With logins a, b
        // and c for employee, relatedEmployee and user, the comment is "title (a): b" and the
        // details are "c".
        logEmployeeEvent(relatedEmployee, user, String.format("%s (%s)", Messages.translateScoped("edit_event", "edit_employee"), employee.getLogin()));
    }

    /**
     * logowanie kasowania obslugi uzytkownika
     */
    public void logDeleteEmployee(final Employee employee, final Employee relatedEmployee) {
        logEmployeeEvent(employee, relatedEmployee, Messages.translateScoped("edit_event", "del_employee"));
    }

    /**
     * logowanie zdarzenia dotyczacego pracownika
     */
    private void logEmployeeEvent(final Employee employee, final Employee relatedEmployee, final String title) {
        // The abonent id is not set here, so one left by an earlier subscriber call on this
        // instance stays in place.
        String comment = String.format("%s: %s", title, employee.getLogin());
        setComment(comment);
        setKind(8);
        // The comment names the first employee, while the details carry the second employee's
        // login.
        setDetails(relatedEmployee.getLogin());
        setFlags(18);
        addReaction(HistoryEntryFactory.create(this, comment));
    }

    /**
     * logowanie zmiany konfiguracji
     */
    public void logConfigChange(final Employee employee) {
        // Configuration, synoptic and password changes all log as kind 8 with flags 18 and the
        // acting employee's login. They differ only in the scoped message text.
        var comment = Messages.translateScoped("edit_event", "config");
        setComment(comment);
        setKind(8);
        setDetails(employee.getLogin());
        setFlags(18);
        addReaction(HistoryEntryFactory.create(this, comment));
    }

    public void logSynopticChange(final Employee employee) {
        var comment = Messages.translateScoped("edit_event", "synoptic");
        setComment(comment);
        setKind(8);
        setDetails(employee.getLogin());
        setFlags(18);
        addReaction(HistoryEntryFactory.create(this, comment));
    }

    /**
     * logowanie zmiany hasla
     */
    public void logPasswordChange(final Employee employee) {
        var comment = Messages.translateScoped("edit_event", "password");
        setComment(comment);
        setKind(8);
        setDetails(employee.getLogin());
        setFlags(18);
        addReaction(HistoryEntryFactory.create(this, comment));
    }

    /**
     * logowanie eksportu danych abonentow
     */
    public void logExportData(final Employee employee) {
        // The text comes from the resources/Bundle resource bundle, which throws
        // MissingResourceException if the key is absent.
        var topMenu = ResourceBundle.getBundle("resources/Bundle");
        var comment = topMenu.getString("Export_do_pliku_danych_abonentow");
        setComment(comment);
        setKind(8);
        setDetails(employee.getLogin());
        setFlags(18);
        addReaction(HistoryEntryFactory.create(this, comment));
    }

    /**
     * logowanie zaimportowania danych abonentow
     */
    public void logImportData(final Employee employee) {
        var topMenu = ResourceBundle.getBundle("resources/Bundle");
        var comment = topMenu.getString("Import_z_pliku_danych_abonentow");
        setComment(comment);
        setKind(8);
        setDetails(employee.getLogin());
        setFlags(18);
        addReaction(HistoryEntryFactory.create(this, comment));
    }

    /**
     * logowanie dodania komentarzu
     */
    public void logMessage(final String comment, final Employee employee) {
        // With a null subscriber the abonent id is left as it was.
        logSubscriberMessage(null, comment, employee);
    }

    /**
     * logowanie komentarza do abonenta
     */
    public void logSubscriberMessage(final Subscriber subscriber, final String comment, final Employee employee) {
        logCommentEvent(subscriber, null, comment, employee);
    }

    /**
     * logowanie dodania komentarza
     */
    public void logCommentEvent(final Subscriber subscriber, final StationRecord station,
            final String comment, final Employee employee) {
        logEntry(subscriber, station, comment, employee, false);
    }

    /**
     * toHistory selects kind 4 with flags 16, or kind 9 with flags 18. The comment entry points
     * above always pass false. A null subscriber or station leaves the abonent id or ident
     * unchanged, while the employee must be non-null. The reaction gets a fixed bundle text, not
     * the comment.
     */
    public void logEntry(final Subscriber subscriber, final StationRecord station,
            final String comment, final Employee employee, final boolean toHistory) {
        setComment(comment);
        if (subscriber != null) {
            setAbonentId(subscriber.getAbonentId());
        }
        if (station != null) {
            setIdent(station.getStationId());
        }
        // Category 40 replaces the constructor's 10 for this record.
        setCategory(40);
        setDetails(employee.getLogin());
        if (toHistory) {
            setKind(4);
            setFlags(16);
        } else {
            setKind(9);
            setFlags(18);
        }
        addReaction(HistoryEntryFactory.create(this, ResourceBundle.getBundle("resources/Bundle").getString("Dodal_komentarz")));
    }

    public void logServiceModeChange(final Subscriber subscriber, final boolean start, final Employee employee, final String technicianName) {
        String comment;
        if (start) {
            // The employee's login fills argument 0 of a pattern taken from the STAM.Messages
            // bundle, not from app.config.Messages.
            comment = MessageFormat.format(STAM.Messages.getBundle().getString("Rozpoczecie_trybu_serwisowego"), employee.getLogin());
        } else {
            comment = MessageFormat.format(STAM.Messages.getBundle().getString("Zakonczenie_trybu_serwisowego"), employee.getLogin());
        }

        setComment(comment);
        // A null subscriber leaves the abonent id unchanged, and no station ident is set on this
        // path.
        if (subscriber != null) {
            setAbonentId(subscriber.getAbonentId());
        }
        setCategory(40);
        setDetails(employee.getLogin());
        setKind(9);
        setFlags(18);
        // Unlike the comment path, this reaction also receives the technician name.
        addReaction(HistoryEntryFactory.create(this, ResourceBundle.getBundle("resources/Bundle").getString("Serwis"), technicianName));
    }

}

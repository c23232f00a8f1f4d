/*
 * Holds a scheduled action as a kind, a calendar schedule, a name and a command string. It is
 * built either empty or from a row and exposes plain getters and setters.
 */
package STAM.model;

import Util.Calendar;

public class ScheduledAction 
{
    public static final String END_SERVICE_SUBSCRIBER = "endServiceSubscriber";
    public static final String END_SERVICE_SUBSCRIBER_SILENT = "endServiceSubscriberSilent";
    public static final String RUN_BACKUP = "runBackup";
    //
    private int kind;
    private Calendar schedule;
    private String name;
    private String command;
    /**
     * Default constructor.
     */
    public ScheduledAction() 
    {
        // -1 marks the kind as unset, the strings start empty rather than null, and the schedule
        // gets a new Calendar.
        kind = -1;
        schedule = new Calendar();
        name = "";
        command = "";
    }
	
    /**
     * Constructs from a row.
     */
    public ScheduledAction(STAM.Row row) 
    {
        // Reads an int, a calendar, a string and a string, in that order, so the row must follow
        // this layout.
        kind = row.getInt();
        schedule = row.getCalendar();
        name = row.getString();
        command = row.getString();
    }
    
    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public Calendar getSchedule() {
        return schedule;
    }

    public void setSchedule(Calendar schedule) {
        this.schedule = schedule;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
    
}

/*
 * A note record holding owner, title, author, timestamps, access flags and text, built from a
 * string array or a Row in the same field order and shown to table code through RowStore.
 * isVisibleTo decides for an Employee whether the note applies. getDeadline turns a stored minute
 * count into a date, and addRow tests for a matching note id rather than adding anything. Of the
 * integer constants, this class only tests ACCESS_READ, ACCESS_WRITE and ACCESS_SHARE.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;

import Util.Calendar;

import app.config.Messages;
import validation.ValidationException;

public class Note implements RowStore{
    private int noteId;
    private int ownerId;
    private String title;
    private Calendar created;
    private int visibility;
    private int accessFlags;

    private String author;

    private Calendar modified;
    private Calendar expires;
    /**
     * Minutes counted from the Calendar parsed from "2000-01-01"; getDeadline converts them back
     * to a date.
     */
    private long minutesSince2000;
    
    private int kind;
    private String body;
    private String extra;

    /**
     * Neither constructor fills this; it changes only through setLastSeen.
     */
    private long lastSeen;

    /**
     * Holds whatever index removeRow last stored; getRowCount returns it.
     */
    private int rowIndex;

    public static final int TYPE_ALL_NOTES = 1;
    public static final int TYPE_OWNED = 2;

    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;

    public static final int VIS_ONE = 1;
    public static final int VIS_TWO = 2;
    public static final int VIS_FOUR = 4;

    public static final int KIND_NONE = 0;
    public static final int KIND_FIRST = 1;
    public static final int KIND_SECOND = 2;

    /**
     * Bit values combined in accessFlags; for example, 5 means ACCESS_READ plus ACCESS_SHARE.
     */
    public static final int ACCESS_READ = 1;
    public static final int ACCESS_WRITE = 2;
    public static final int ACCESS_SHARE = 4;
    public static final int ACCESS_DELETE = 8;
    public static final int ACCESS_ADMIN = 16;
    public static final int ACCESS_EXPORT = 32;
    public static final int ACCESS_PRINT = 64;

    /**
     * Reads data[1] through data[13]; data[0] is not used. Numeric fields go through parseInt or
     * parseLong, which throw NumberFormatException on non-numeric text.
     */
    public Note(String [] data){
        setNoteId(Integer.parseInt(data[1]));
        setOwnerId(Integer.parseInt(data[2]));
        setTitle(data[3]);
        setCreated(new Calendar(data[4]));
        setVisibility(Integer.parseInt(data[5]));
        setAccessFlags(Integer.parseInt(data[6]));
        setAuthor(data[7]);
        setModified(new Calendar(data[8]));
        setExpires(new Calendar(data[9]));
        setMinutesSince2000(Long.parseLong(data[10]));
        setKind(Integer.parseInt(data[11]));
        setBody(data[12]);
        setExtra(data[13]);
    }

    /**
     * Reads the thirteen fields in the order the string constructor uses, so the row must be
     * written in that exact order.
     */
    public Note(Row r){
        setNoteId(r.getInt());
        setOwnerId(r.getInt());
        setTitle(r.getString());
        setCreated(r.getCalendar());
        setVisibility(r.getInt());
        setAccessFlags(r.getInt());
        setAuthor(r.getString());
        setModified(r.getCalendar());
        setExpires(r.getCalendar());
        setMinutesSince2000(r.getLong());
        setKind(r.getInt());
        setBody(r.getString());
        setExtra(r.getString());
    }
    
    /**
     * @return the noteId
     */
    public int getNoteId() {
        return noteId;
    }

    /**
     * @param noteId the noteId to set
     */
    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    /**
     * @return the ownerId
     */
    public int getOwnerId() {
        return ownerId;
    }

    /**
     * @param ownerId the ownerId to set
     */
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the created
     */
    public Calendar getCreated() {
        return created;
    }

    /**
     * @param created the created to set
     */
    public void setCreated(Calendar created) {
        this.created = created;
    }

    /**
     * @return the visibility
     */
    public int getVisibility() {
        return visibility;
    }

    /**
     * @param visibility the visibility to set
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    /**
     * @return the accessFlags
     */
    public int getAccessFlags() {
        return accessFlags;
    }

    /**
     * @param accessFlags the accessFlags to set
     */
    public void setAccessFlags(int accessFlags) {
        this.accessFlags = accessFlags;
    }

    /**
     * @return the author
     */
    public String getAuthor() {
        return author;
    }

    /**
     * @param author the author to set
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * @return the modified
     */
    public Calendar getModified() {
        return modified;
    }

    /**
     * @param modified the modified to set
     */
    public void setModified(Calendar modified) {
        this.modified = modified;
    }

    /**
     * @return the expires
     */
    public Calendar getExpires() {
        return expires;
    }

    /**
     * @param expires the expires to set
     */
    public void setExpires(Calendar expires) {
        this.expires = expires;
    }

    /**
     *
     * @return data wyliczona z liczby minut od 2000-01-01
     */
    public Calendar getDeadline(){
        Calendar birth = new Calendar("2000-01-01");
        // The multiplication is done in long arithmetic. For example, 1440 minutes adds 86,400,000
        // ms, giving the same time one day later.
        long ms = birth.getTimeInMillis() + getMinutesSince2000() * 60000;

        return new Calendar(ms);
    }

    /**
     * @return the kind
     */
    public int getKind() {
        return kind;
    }

    /**
     * @param kind the kind to set
     */
    public void setKind(int kind) {
        this.kind = kind;
    }

    /**
     * @return the body
     */
    public String getBody() {
        return body;
    }

    /**
     * @param body the body to set
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * @return the extra
     */
    public String getExtra() {
        return extra;
    }

    /**
     * @param extra the extra to set
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Tests four rules in order and stops at the first that holds: title equal to the login, the
     * READ bit, the WRITE bit together with role 2, or the SHARE bit together with the employee
     * being the author. For example, flags 2 and role 1, for someone named in neither title nor
     * author, give false.
     */
    public boolean isVisibleTo(Employee e){
        int role = e.getRole();
        String login = e.getLogin();
        int accessFlags = getAccessFlags();

        // The title, not the author, is compared here, so a note titled with the login is visible
        // whatever its flags.
        if(getTitle().equals(login)){
            return true;
        }
        if((accessFlags & Note.ACCESS_READ) == Note.ACCESS_READ){
            return true;
        }
        if((accessFlags & Note.ACCESS_WRITE) == Note.ACCESS_WRITE &&
                role == 2){
            return true;
        }
        if((accessFlags & Note.ACCESS_SHARE) == Note.ACCESS_SHARE &&
                getAuthor().equals(login)){
            return true;
        }
        return false;
    }

    /**
     * Only validates through checkRecord; nothing is stored by this method.
     */
    public void save() throws ValidationException{
        ValidationException.checkRecord(this);
    }

    @Override
    public String getColumnName(int i) {
        return "";
    }

    @Override
    public Object[] getRowData() {
        // Holds the creation time as text, the body, and a null third slot.
        Object [] data = {
            getCreated().toString(),
            getBody(),
            null
        };
        return data;
    }

    @Override
    public boolean addRow(Object[] data) {
        boolean added = false;
        int noteId = ((Integer)data[0]).intValue();
        if(getNoteId() == noteId) {
            added = true;
        }
        return added;
    }

    public static String [] headerLabels(){
        String [] labels = {
            Messages.translateScoped("dialog_notatki", "utworzona"),
            Messages.translateScoped("dialog_notatki", "tytul"),
        };

        return labels;
    }

    public static Class [] columnClasses(){
        Class [] classes = {
            String.class,
            String.class
        };

        return classes;
    }

    public static boolean [] editableFlags(){
        boolean [] data = {
            false,
            false
        };
        return data;
    }

    /**
     * Returns false only when the ids match and employee is a different object from owner, since
     * Note keeps Object's identity equals. The "false" message is parsed back, and any other
     * exception also parses to false.
     */
    public boolean canReplace(Note owner, Note employee){
        boolean canReplace = true;
        try{
            if(getNoteId() == owner.getNoteId()){
                if(!employee.equals(owner)){
                    throw new Exception("false");
                }
            }
        }catch(Exception e){
            canReplace = Boolean.parseBoolean(e.getMessage());
        }
        return canReplace;
    }

    /**
     * @return the lastSeen
     */
    public long getLastSeen() {
        return lastSeen;
    }

    /**
     * @param lastSeen the lastSeen to set
     */
    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    /**
     * @param minutesSince2000 the minutesSince2000 to set
     */
    public void setMinutesSince2000(long minutesSince2000) {
        this.minutesSince2000 = minutesSince2000;
    }

        /**
     * @return the minutesSince2000
     */
    public long getMinutesSince2000() {
        return minutesSince2000;
    }

    @Override
    public void removeRow(int index) {
        // Stores the index so that getRowCount can return it; no row is removed.
        rowIndex = index;
    }

    @Override
    public int getRowCount() { 
        return rowIndex;
    }
}

/*
 * Models one alarm-system event and its list of reactions; a record is built empty, from a
 * sequential Row, or from a one-based string array. The flags int packs a status in its low nibble
 * and acknowledgement bits in its high nibble, and several methods read or rewrite that single
 * field. Reactions are HistoryEntry objects linked back to this record. Adding or replacing them
 * fires change events through the inherited fire method, and changing the id pushes it to each
 * reaction. addRow serves as a match predicate over the record, and the static methods build SQL
 * text against the Zdarzenie table.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;
import app.config.Messages;

import SOLVANO.AlarmFrame;

import Util.Calendar;
import Util.FiredObject;

import java.util.ArrayList;

public class EventRecord extends FiredObject implements RowStore {

    /**
     * These are the event names passed to fire when one reaction is added or when the whole list
     * is replaced.
     */
    public static final String ADD_REACTION_EVENT = "addReaction";
    public static final String SET_REACTIONS_EVENT = "setReactions";
    /**
     * The KIND_ values equal TYPE_ALARM through TYPE_FAULT, and hasArmingReaction compares
     * reaction statuses against them.
     */
    public static final int KIND_ALARM = 1;
    public static final int KIND_ARM = 2;
    public static final int KIND_DISARM = 3;
    public static final int KIND_FAULT = 4;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ALARM = 1;
    public static final int TYPE_ARM = 2;
    public static final int TYPE_DISARM = 3;
    public static final int TYPE_FAULT = 4;
    public static final int TYPE_RESTORE = 5;
    public static final int TYPE_TEST = 6;
    public static final int TYPE_WARNING = 7;
    public static final int TYPE_INFO = 8;
    public static final int TYPE_COMMENT = 9;
    /**
     * These masks split flags into the status (bits 0 to 3) and the acknowledgement (bits 4 to 7).
     */
    public static final int MASK_LOW_NIBBLE = 0x0F;
    public static final int MASK_HIGH_NIBBLE = 0xF0;

    public static final int PANEL_NONE = 0;
    public static final int PANEL_INPUT = 1;
    public static final int PANEL_USER_A = 2;
    public static final int PANEL_USER_B = 3;
    public static final int PANEL_EXPANDER = 4;
    public static final int EVENT_CODE_5 = 5;
    public static final int EVENT_CODE_6 = 0x6;
    public static final int EVENT_CODE_7 = 0x7;
    public static final int EVENT_CODE_8 = 0x8;
    public static final int EVENT_CODE_9 = 0x9;
    /**
     * These two share their values with EVENT_CODE_ERROR_ZONE_A and _B (0xA and 0xB), so a switch
     * can list only one name for each value.
     */
    public static final int EVENT_CODE_ERROR_ZONE_C = 0xA;
    public static final int EVENT_CODE_ERROR_ZONE_D = 0xB;

    public static final int EVENT_CODE_ERROR_ZONE_A = 0xA;
    public static final int EVENT_CODE_ERROR_ZONE_B = 0xB;
    public static final int EVENT_CODE_ERROR_ZONE_E = 0xC;
    public static final int EVENT_CODE_ERROR_ZONE_F = 0xD;
    public static final int EVENT_CODE_ERROR_ZONE_G = 0xE;

    public static final int EVENT_CODE_LOGIN = 0x14;
    public static final int EVENT_CODE_LOGOUT = 0x15;
    public static final int EVENT_CODE_VAV = 0x16;

    public static final int EVENT_CODE_SMS = 0x1E;
    public static final int EVENT_CODE_CLIP = 0x1F;

    public static final int EVENT_CODE_USER = 0x28; //zdarzenie użytkownika

    public static final int SOURCE_NONE = 0;
    public static final int SOURCE_SYSTEM = 1;
    public static final int SOURCE_USER = 2;

    public static final int DEFAULT_SOURCE = SOURCE_NONE;

    /**
     * This is the ack bit in the high nibble. The default flags 0x12 therefore mean ack 0x10 with
     * status 2.
     */
    public static final int ACK_FLAG = 0x10;
    public static final int DEFAULT_CONTROL_FLAGS = ACK_FLAG | 0x2;

    private int id;
    private int partition;
    private Calendar occurredAt;
    private int ident;
    private int abonentId;
    private int kind;
    private String comment;
    private int flags;
    private Calendar receivedAt;
    private String details;
    private int category;
    private String source;
    private String label;
    private String subLabel;
    private String detail;
    private String code;
    private int panelType;
    private String nameText;
    private String description;
    private Calendar displayTime; //the time that accompanies the actual event

    /**
     * This is a raw list of HistoryEntry. It stays null until addReaction or setReactions runs, so
     * readers must check for null, as hasArmingReaction does.
     */
    private ArrayList reactions;//HistoryEntry
    private boolean enabled;

    /**
     * The defaults are id -1, flags 0x12, category TYPE_ARM and panel type 5, which getZoneLabel
     * and getPanelDefinition both map to null. Each Calendar field gets its own fresh instance.
     */
    public EventRecord() {
        setId(-1);
        setPartition(0);
        setOccurredAt(new Calendar());
        setIdent(0);
        setAbonentId(0);
        setKind(0);
        setComment("");
        setFlags(DEFAULT_CONTROL_FLAGS);
        setReceivedAt(new Calendar());
        setDetails("");
        setCategory(TYPE_ARM);
        setSource("");
        setLabel("");
        setSubLabel("");
        setDetail("");
        setCode("00");
        setPanelType(5);
        setNameText("");
        setDescription("");
        setDisplayTime(new Calendar());
        setEnabled(true);
    }

    /**
     * The column order must match the query result: eleven fields up to category, then the eight
     * fields read in setSystemFields, then the display time. setId runs while reactions is still
     * null, so nothing is propagated here.
     */
    public EventRecord(Row r) {
        setId(r.getInt()); // id
        setPartition(r.getInt());
        setOccurredAt(r.getCalendar());
        setIdent(r.getInt());
        setAbonentId(r.getInt());
        setKind(r.getInt());
        setComment(r.getString());

        setFlags(r.getInt());
        setReceivedAt(r.getCalendar());
        setDetails(r.getString());
        setCategory(r.getInt());
        setSystemFields(r);
        setDisplayTime(r.getCalendar());
        setEnabled(true);
    }

    private void setSystemFields(Row r) {
        setSource(r.getString());
        setLabel(r.getString());
        setSubLabel(r.getString());
        setDetail(r.getString());
        setCode(r.getString());
        setPanelType(r.getInt());
        setNameText(r.getString());
        setDescription(r.getString());
    }

    /**
     * Index 0 is skipped and the fields occupy indices 1 to 20. Any non-numeric value in a numeric
     * column makes Integer.parseInt throw NumberFormatException.
     */
    public EventRecord(String record[]) {
        setId(Integer.parseInt(record[1]));
        setPartition(Integer.parseInt(record[2]));
        setOccurredAt(new Calendar(record[3]));
        setIdent(Integer.parseInt(record[4]));
        setAbonentId(Integer.parseInt(record[5]));
        setKind(Integer.parseInt(record[6]));
        setComment(record[7]);
        setFlags(Integer.parseInt(record[8]));
        setReceivedAt(new Calendar(record[9]));
        setDetails(record[10]);

        setCategory(Integer.parseInt(record[11]));
        setSource(record[12]);
        setLabel(record[13]);
        setSubLabel(record[14]);
        setDetail(record[15]);
        setCode(record[16]);
        setPanelType(Integer.parseInt(record[17]));
        setNameText(record[18]);
        setDescription(record[19]);
        setDisplayTime(new Calendar(record[20]));

        setEnabled(true);
        // optional trailing columns describe one reaction
        if (record.length > 21) {
            // An empty first reaction column means the row has no reaction. Otherwise the array
            // needs at least 28 entries, because arraycopy reads indices 21 to 27. data[0] stays
            // null so the seven values sit at 1 to 7, the same one-based layout this constructor
            // reads.
            if (record[21].length() != 0) {
                String data[] = new String[8];
                System.arraycopy(record, 21, data, 1, 7);
                addReaction(new HistoryEntry(data));
            }
        }
    }

    public ArrayList getReactions() {
        return reactions;
    }

    /**
     * Replaces the list without setting each entry's operator or user id. The event fires even
     * when the new list is null or unchanged.
     */
    public void setReactions(ArrayList reactions) {
        this.reactions = reactions;
        fire(SET_REACTIONS_EVENT, null, reactions);
    }

    /**
     * The list is created on first use. A duplicate by equals returns early without an event, so
     * listeners see each distinct reaction once. A new reaction is bound to this record through
     * setOperator before it is stored.
     */
    public void addReaction(HistoryEntry _entry) {
        if (reactions == null) {
            reactions = new ArrayList();
        }
        //prevent duplication
        for (HistoryEntry entry : (ArrayList<HistoryEntry>) reactions) {
            if (entry.equals(_entry)) {
                return;
            }
        }
        _entry.setOperator(this);
        reactions.add(_entry);
        fire(ADD_REACTION_EVENT, null, _entry);
    }

    /**
     * Each reaction's user id mirrors this record's id, so changing the id later keeps the
     * existing reactions in step.
     */
    public void setId(int id) {
        this.id = id;
//jedno zdarzenie - wiele reakcji
        if (reactions != null) {
            for (int i = 0; i < reactions.size(); i++) {
                ((HistoryEntry) reactions.get(i)).setUserId(id);
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setPartition(int partition) {
        this.partition = partition;
    }

    public int getPartition() {
        return partition;
    }

    public void setOccurredAt(Calendar occurredAt) {
        this.occurredAt = occurredAt;
    }

    public Calendar getOccurredAt() {
        return occurredAt;
    }

    public void setIdent(int ident) {
        this.ident = ident;
    }

    public int getIdent() {
        return ident;
    }

    public void setAbonentId(int abonentId) {
        this.abonentId = abonentId;
    }

    public int getAbonentId() {
        return abonentId;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    // error zone types 10..13 are reported as one common type
    public int getEffectiveType() {
        // The range is 0xA to 0xD inclusive and maps to 0x28, so kind 12 becomes 40 while 0xE and
        // 9 are returned unchanged. matchesFilter compares against this value, so error zone
        // events are selected with 0x28.
        return ((kind>=EVENT_CODE_ERROR_ZONE_A)&&(kind<=EVENT_CODE_ERROR_ZONE_F))?EVENT_CODE_USER:kind;
    }

    public String getTypeName(){
        return describeType(getKind());
    }

    /**
     * Static so callers can name a kind code without a record. The error zone codes 0xA to 0xD and
     * 0x28 share one label. 0xE and any other unlisted code give ????, and CLIP is returned
     * untranslated.
     */
    public static String describeType(int type){
        String name;
        switch (type){
            case TYPE_ALARM: name=Messages.translateScoped("typ_zdarzenia", "alarm");break;
            case TYPE_ARM: name=Messages.translateScoped("typ_zdarzenia", "zalaczenie");break;
            case TYPE_DISARM: name=Messages.translateScoped("typ_zdarzenia", "wylaczenie");break;
            case TYPE_FAULT: name=Messages.translateScoped("typ_zdarzenia", "awaria");break;
            case TYPE_RESTORE: name=Messages.translateScoped("typ_zdarzenia", "powrot");break;
            case TYPE_TEST: name=Messages.translateScoped("typ_zdarzenia", "test");break;
            case TYPE_WARNING: name=Messages.translateScoped("typ_zdarzenia", "uwaga");break;
            case TYPE_INFO: name=Messages.translateScoped("typ_zdarzenia", "informacje");break;
            case TYPE_COMMENT: name=Messages.translateScoped("typ_zdarzenia", "komentarz");break;
            case EVENT_CODE_ERROR_ZONE_A: case EVENT_CODE_ERROR_ZONE_B:case EVENT_CODE_ERROR_ZONE_E:case EVENT_CODE_ERROR_ZONE_F:
            case EVENT_CODE_USER: name=Messages.translateScoped("typ_zdarzenia", "error_zone");break;
            case EVENT_CODE_LOGIN: name=Messages.translateScoped("typ_zdarzenia", "login");break;
            case EVENT_CODE_LOGOUT: name=Messages.translateScoped("typ_zdarzenia", "logout");break;
            case EVENT_CODE_VAV: name=Messages.translateScoped("typ_zdarzenia", "vav");break;
            case EVENT_CODE_SMS: name=Messages.translateScoped("typ_zdarzenia", "sms");break;
            case EVENT_CODE_CLIP: name="CLIP";break;                            
            default: name="????";
        }
        return name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Returns only the low nibble: flags 0x13 gives status 3.
     */
    public int getStatus() {
        return flags & MASK_LOW_NIBBLE;
    }

    /**
     * Keeps the ack nibble and ORs in the new status without masking it, so a status above 15
     * spills into the ack bits. Example: flags 0x12 with setStatus(3) gives 0x13. Bits above 0xFF
     * are dropped, because getAckFlags masks them out.
     */
    public void setStatus(int status) {
        flags = getAckFlags() | status;
    }

    public int getAckFlags() {
        return flags&MASK_HIGH_NIBBLE;
    }

    /**
     * Works the same way as setStatus from the other side: flags 0x13 with setAckFlags(0x20) gives
     * 0x23, and the old 0x10 is gone.
     */
    public void setAckFlags(int ackFlags) {
        flags = getStatus() | ackFlags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public void setReceivedAt(Calendar receivedAt) {
        this.receivedAt = receivedAt;
    }

    public Calendar getReceivedAt() {
        return receivedAt;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setPanelType(int panelType) {
        this.panelType = panelType;
    }

    public int getPanelType() {
        return panelType;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public String getNameText() {
        return nameText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The result is what matchesIdentAndText and matchesSourceAndText compare against, so changing
     * the format changes which records match. Category is compared against both PANEL_ and
     * EVENT_CODE_ values.
     */
    public String describe() {
        // Only category 1 joins three fields. Category 0 uses the code, and every other category,
        // 0xB included, uses the label alone.
        if (category == PANEL_INPUT) {
            return String.format("%s %s %s", label,
                    subLabel,
                    detail);
        } else if (category == PANEL_NONE) {
            return String.format("%s", getCode());
        } else if (category == EVENT_CODE_ERROR_ZONE_D) {
            return String.format("%s", getLabel());
        } else {
            return String.format("%s", getLabel());
        }
    }

    /**
     * Keeps the status and sets the ack nibble to exactly 0x10: flags 0x23 becomes 0x13.
     */
    public void acknowledge() {
        flags = (flags & 0xF) | ACK_FLAG;
    }

    /**
     * Copies only the flags and the details. The comparison just skips a redundant set.
     */
    public void copyFrom(EventRecord sourceRecord) {
        if (flags != sourceRecord.flags) {
            setFlags(sourceRecord.getFlags());
        }
        setDetails(sourceRecord.getDetails());
    }

    /* wyłuskanie pól robocze
     */
    private int getStatusBits() {
        // These use the same masks as getStatus and getAckFlags; matchesFilter reads them.
        return flags & MASK_LOW_NIBBLE;
    }

    public int getAckBits() {
        return flags & MASK_HIGH_NIBBLE;
    }

    /* lista instrukcji korzystających z zarejestrowanych zapisów
     */
    public static String buildRecentQuery(int depth) {
        // Selects rows whose id is within depth of the highest id, with the latest row included.
        // With a top id of 1000 and depth 50, ids 950 to 1000 are returned.
        return String.format("SELECT * FROM Zdarzenie WHERE id>= (SELECT id FROM Zdarzenie ORDER BY id DESC limit 1)-%d",
                depth);
    }

    public static String buildSinceQuery(int id, int days) {
        // The 24L makes the product a long before it can overflow. For example, 30 days is
        // 2,592,000,000 ms, which is above the int maximum of 2,147,483,647.
        final long ms = new Calendar().getTimeInMillis() - days * 24L * 60L * 60L * 1000L;
        final Calendar cal = new Calendar();
        cal.setTimeInMillis(ms);
        // clear hour of day, minute and second
        cal.reset(new int[]{11, 12, 13});
        // The subquery picks a row timed at or after midnight of the cutoff day. The strict > then
        // keeps only this abonent's rows with larger ids.
        return String.format("SELECT * FROM Zdarzenie WHERE abonent_id=%d AND ( id>(SELECT id FROM Zdarzenie where kiedy>='%s' LIMIT 1)"
                + " ) ;",
                id, cal.toString());
    }

    public static String buildLastKindQuery(int excludedId, int abonentId,
            int kind, Calendar when) {
        // Yields at most one time: the latest by id for this abonent and kind at or before when,
        // skipping the row whose id is excludedId.
        return String.format("SELECT kiedy FROM Zdarzenie WHERE abonent_id=%d AND kind=%d AND kiedy<='%s' AND id!=%d ORDER BY id DESC LIMIT 1;",
                abonentId,
                kind,
                when.toString(), excludedId);
    }

    @Override
    public String getColumnName(int column) {
        return "";
    }

    @Override
    public boolean addRow(Object arg[]) {
        // The argument count picks the matcher, and a length of 4 or any other unlisted length
        // returns false. Numeric slots must hold Integer, or the cast throws ClassCastException.
        boolean match = false;
        switch (arg.length) {
            case 1: {
                match = matchesId(((Integer) arg[0]).intValue());
                break;
            }
            case 2: {
                match = matchesIdentAndText(((Integer) arg[0]).intValue(),
                        (String) arg[1]);
                break;
            }
            case 3: {
                match = matchesSourceAndText(((Integer) arg[0]).intValue(),
                        ((Integer) arg[1]).intValue(),
                        (String) arg[2]);
                break;
            }
            case 5: {
                match = matchesFilter(((Integer) arg[0]).intValue(),
                        ((Integer) arg[1]).intValue(),
                        (String) arg[2],
                        ((Integer) arg[3]).intValue(),
                        ((Integer) arg[4]).intValue());
                break;
            }
            default:
                break;
        }
        return match;
    }

    private boolean matchesId(int id) {
        // An id of -1 matches every record.
        return getId()==id||id==-1;
    }

    private boolean matchesIdentAndText(int ident, String text) {
        // The text is compared with describe(), so callers must build it the same way, for example
        // "label subLabel detail" for category 1.
        return ((getIdent() == ident) && describe().equals(text));
    }

    private boolean matchesSourceAndText(
            int partition, int ident, String body) {
        return ((getPartition() == partition)
                && (getIdent() == ident) && describe().equals(body));
    }

    // -1 matches any value
    private boolean matchesFilter(int abonentId, int eventType, String body,
            int ackFlag, int actionStatus) {
        int n = getAckBits() & 2;
        int m = getStatusBits();

        // eventType is compared with getEffectiveType, so error zone kinds need 0x28. A body of *
        // skips the current-user check, and no other body value is compared. ackFlag is compared
        // with the whole ack nibble, so a record with flags 0x12 matches 16. A status of 0 passes
        // every actionStatus.
        return ( (getAbonentId()==abonentId||abonentId == -1)
                && (getEffectiveType() == eventType|| eventType == -1))
                && (AlarmFrame.isForCurrentUser(this)|| body.equals("*"))
                && (getAckBits() == ackFlag || ackFlag == -1)
                && (m == 0 || m == actionStatus || actionStatus == -1);
    }

    @Override
    public Object[] getRowData() {
        // Returns a row with one null cell. getRowCount returns -1 and removeRow does nothing, so
        // these table methods carry no data.
        return new Object[1];
    }

    @Override
    public int getRowCount() {
        return -1;
    }

    @Override
    public void removeRow(int i) {
    }

    public String getSourceName() {
        String source;
        // The category picks the source text. 0 and 3 give the label and 1 joins four fields. 2,
        // 0xA, 0xB and 0xD give SYSTEM, 0xC gives GSM, 0x28 gives USER, and anything else gives
        // ----.
        switch (getCategory()) {
            case PANEL_USER_B:
            case PANEL_NONE: {
                source = String.format("%s", getLabel());
                break;
            }
            case PANEL_INPUT: {
                source = String.format("%s %s %s %s", getSource(),
                        getLabel(),
                        getSubLabel(),
                        getDetail());
                break;
            }
            case EVENT_CODE_ERROR_ZONE_A:
            case EVENT_CODE_ERROR_ZONE_B:
            case PANEL_USER_A:
            case EVENT_CODE_ERROR_ZONE_F: {
                source = "SYSTEM";
                break;
            }
            case 0xC: {
                source = "GSM";
                break;
            }
            case EVENT_CODE_USER: {
                source = "USER";
                break;
            }
            default: {
                source = "----";
                break;
            }
        }
        return source;
    }

    public String getZoneLabel() {
        String label;
        // Types 0, 1, 3 and 4 get the zone label. Type 2 and every other type, including the
        // default 5, return null, so callers must check.
        switch (getPanelType()) {
            case PANEL_NONE:
            case PANEL_EXPANDER:
            case PANEL_INPUT:
            case PANEL_USER_B: {
                label = Messages.translateScoped("panel_definicje", "strefa");
                break;
            }
            default: {
                label = null;
                break;
            }
        }
        return label;
    }

    public String getPanelDefinition() {
        String label;
        // Types 4 and 1 and the pair 2 and 3 each get a label. Types 0 and 5 and any other type
        // return null.
        switch (getPanelType()) {
            case PANEL_EXPANDER: {
                label = Messages.translateScoped("panel_definicje", "ekspadner");
                break;
            }
            case PANEL_INPUT: {
                label = Messages.translateScoped("panel_definicje", "wejscie");
                break;
            }
            case PANEL_USER_A:
            case PANEL_USER_B: {
                label = Messages.translateScoped("panel_definicje", "uzytkownik");
                break;
            }
            default: {
                label = null;
                break;
            }
        }
        return label;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // ident is an int formatted with %s, which prints its decimal value. displayTime must be
        // non-null.
        return String.format("%d %s %s %s %s %s",
                getId(),
                getDisplayTime().toString(),
                getIdent(),
                getSourceName(),
                getComment(),
                getDetails()
                );
    }

    /**
     * @return the displayTime
     */
    public Calendar getDisplayTime() {
        return displayTime;
    }

    /**
     * @param displayTime the displayTime to set
     */
    public void setDisplayTime(Calendar displayTime) {
        this.displayTime = displayTime;
    }

    /**
     * Returns true when any reaction's status is KIND_ARM (2) or KIND_ALARM (1). A null or empty
     * list gives false.
     */
    public boolean hasArmingReaction() {
        if (reactions==null|| reactions.size()==0) return false;
        for (HistoryEntry reaction:(ArrayList<HistoryEntry>)reactions) {
            if (reaction.getStatus()==KIND_ARM|| reaction.getStatus()==KIND_ALARM )
                return true;
        }
        return false;
    }
}

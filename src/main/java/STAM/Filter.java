/*
 * Holds the criteria of one event filter and applies them in three ways: matches tests a single
 * EventRecord in memory, buildWhereClause turns the same criteria into an SQL WHERE clause, and
 * toAttributeMap and parseAttribute convert them to and from name/value pairs that FilterMenu
 * stores as filter elements. Most criteria are a value plus an enable flag, and only enabled ones
 * take part. The subscriber criterion is chosen by subKind instead, and system, notServe and vav
 * are plain flags that are active whenever set. loadFrom fills the values from an event and its
 * station and then fires a change notification, which FilterMenuItem answers by relabelling
 * itself.
 */
package STAM;

import Util.Calendar;
import STAM.model.EventRecord;
import STAM.model.ReportFilter;
import STAM.model.StationRecord;
import STAM.model.Subscriber;
import app.config.Messages;
import Exceptions.FilterRejectException;
import app.db.BaseDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Cloneable so that copy can use Object.clone; the copy constructor is the way to get identifier
 * and kind lists that are independent of the original.
 */
public class Filter extends Java.ChangeNotifier implements Cloneable {

    /**
     * Subscriber criterion kinds for subKind. The values look like bits, but subKind holds exactly
     * one of them, and each use in this class tests it for equality.
     */
    public static final int SUB_NONE = 0;
    public static final int SUB_ID = 1;
    public static final int SUB_LP = 2;
    public static final int SUB_NAME = 4;
    /**
     * Values for archive: MODE_ONE is stored as the attribute archive=true, and MODE_TWO as
     * file=<report type of the file ReportFilter>.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * -1 until FilterMenu.addFilter assigns the next free key; FilterMenu also uses it to find the
     * stored element when updating or removing.
     */
    private int id;
    private String name;
    private boolean auto;
    private int subKind;
    private int subId;
    private int subLp;
    private String subName;
    private boolean identEnabled;
    /**
     * Integer idents; written in hex in attributes and compared with the event's ident in matches.
     */
    private ArrayList identifiers;
    private boolean partitionEnabled;
    /**
     * Compared with the event's sub label, not with its partition.
     */
    private String partition;
    private boolean lineEnabled;
    /**
     * Compared with the event's partition value; written in hex in attributes.
     */
    private int line;
    private boolean systemFlag;
    private boolean notServeFlag;
    private boolean vavFlag;
    private boolean userEnabled;
    private String user;
    private boolean textEnabled;
    private String text;
    private boolean dateEnabled;
    private Calendar dateFrom;
    private Calendar dateTo;
    private boolean dateInclusive = false;
    private boolean kindEnabled;
    private ArrayList kinds;
    private int archive;
    private ReportFilter file;
    private boolean limitEnabled;
    /**
     * -1 means not set: getLimitEvents then loads the Filter_limit setting, and toAttributeMap
     * leaves the limitEvents attribute out.
     */
    private int limitEvents = -1;

    /**
     * Creates a new instance of Filter
     */
    public Filter() {
        id = -1;
        auto=false;
        name = "";
        subKind = SUB_NONE;
        subId = -1;
        subLp = -1;
        subName = "";
        identEnabled = false;
        identifiers = new ArrayList();
        partitionEnabled = false;
        partition = "00";
        lineEnabled = false;
        line = -1;
        systemFlag = false;
        notServeFlag = false;
        vavFlag = false;
        userEnabled = false;
        user = "";
        textEnabled = false;
        text = "";
        dateEnabled = false;
        // Default calendars, so the date getters return objects even before a date attribute has
        // been parsed.
        dateFrom = new Calendar();
        dateTo = new Calendar();
        kindEnabled = false;
        kinds = new ArrayList();
        archive = MODE_NONE;
        limitEnabled = false;
    }

    /**
     * Initialize
     * 
     * @param o
     */
    public Filter(Filter o) {
        id = o.id;
        auto=o.auto;
        name = o.name;
        subKind = o.subKind;
        subId = o.subId;
        subLp = o.subLp;
        subName = o.subName;
        identEnabled = o.identEnabled;
        // The identifier and kind lists get their own copies, so editing one filter's lists leaves
        // the other's alone; dateFrom, dateTo and file stay the same objects as in o.
        identifiers = new ArrayList(o.identifiers);
        partitionEnabled = o.partitionEnabled;
        partition = o.partition;
        lineEnabled = o.lineEnabled;
        line = o.line;
        systemFlag = o.systemFlag;
        notServeFlag = o.notServeFlag;
        vavFlag = o.vavFlag;
        userEnabled = o.userEnabled;
        user = o.user;
        textEnabled = o.textEnabled;
        text = o.text;
        dateEnabled = o.dateEnabled;
        dateFrom = o.dateFrom;
        dateTo = o.dateTo;
        dateInclusive = o.dateInclusive;
        kindEnabled = o.kindEnabled;
        kinds = new ArrayList(o.kinds);
        archive = o.archive;
        file = o.file;
        auto = o.auto;
        limitEnabled = o.limitEnabled;
        limitEvents = o.limitEvents;
    }

    /**
     * 
     * @param event
     * @param station
     */
    public void loadFrom(EventRecord event, StationRecord station) {
        // A null event is replaced with a default EventRecord, so every getter below can still be
        // read.
        if (event == null) {
            event = new EventRecord();
        }

        // Abonent id 0 counts as no subscriber, so subKind stays SUB_NONE.
        if (event.getAbonentId() != 0) {
            setSubKind(SUB_ID);
        } else {
            setSubKind(SUB_NONE);
        }
        // identEnabled, partitionEnabled, lineEnabled, userEnabled, textEnabled and dateEnabled
        // are left untouched, whereas subKind and the system, notServe and vav flags are set here,
        // so those three flags take effect as criteria at once.
        setSubId(event.getAbonentId());
        // Without a station, the subscriber number, name and ident are zeroed and the system flag
        // below becomes true.
        if (station != null) {
            setSubLp(station.getAbonentNumber());
            setSubName(station.getName());
            setIdent(event.getIdent());
        } else {
            setSubLp(0);
            setSubName("");
            setIdent(0);
        }
        // The event's sub label becomes the partition criterion and its partition becomes the
        // line, the same pairing matches uses when comparing.
        setPartition(event.getSubLabel());
        setLine(event.getPartition());
        setSystem(station == null);
        // Any status other than 2 sets notServe; matches and buildWhereClause then accept statuses
        // 0, 1 and 17 only.
        setNotServe(event.getStatus() != 2);
        setVav(event.getPartition() == 200);
        setUser(event.getDetails());
        setText(event.getComment());
        setDateInclusive(true);

        // kinds is replaced by the event's single kind. kindEnabled is left as it was.
        getKinds().clear();
        getKinds().add(Integer.valueOf(event.getKind()));
        // Listeners are notified once, after every field is set; FilterMenuItem, for one, resets
        // its label to the name.
        fireStateChanged();
    }

    /**
     * 
     * @return
     */
    public int getSubId() {
        return subId;
    }

    /**
     * 
     * @return
     */
    public HashMap toAttributeMap() {
        // Each entry maps an attribute name to a two-element array {name, value};
        // FilterMenu.toAttributes uses only the values. HashMap iteration order is unspecified, so
        // the attribute order varies.
        HashMap fa = new HashMap();

        String[] id_av = new String[]{"id", Integer.toString(getId())};
        fa.put(id_av[0], id_av);
        String[] name_av = new String[]{"name", getName()};
        fa.put(name_av[0], name_av);
        // auto is written only when true; on reload its absence leaves the default false.
        if (isAuto()) {
        String[] auto_av = new String[]{"auto", "true"};
        fa.put(auto_av[0], auto_av);
        }
        // Only the attribute for the current subKind is written, so parseAttribute can restore
        // subKind from whichever one appears.
        if (getSubKind() == SUB_ID) {
            String[] av = new String[]{"subId", Integer.toString(getSubId())};
            fa.put(av[0], av);
        }
        if (getSubKind() == SUB_LP) {
            String[] av = new String[]{"subLp", Integer.toString(getSubLp())};
            fa.put(av[0], av);
        }
        if (getSubKind() == SUB_NAME) {
            String[] av = new String[]{"subName", getSubName()};
            fa.put(av[0], av);
        }
        // Idents are written in hex and joined by semicolons, e.g. [26, 255] gives "1a;ff". An
        // empty list writes nothing even when enabled, so after reloading identEnabled comes back
        // false.
        if (isIdentEnabled() && identifiers.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Iterator it = identifiers.iterator(); it.hasNext();) {
                sb.append(Integer.toHexString(((Integer) it.next()).intValue()));
                if (it.hasNext()) {
                    sb.append(";");
                }
            }
            String[] ident_av = new String[]{"ident", sb.toString()};
            fa.put(ident_av[0], ident_av);
        }
        // The partition text is written as it is.
        if (isPartitionEnabled()) {
            String[] partition_av = new String[]{"partition", partition};
            fa.put(partition_av[0], partition_av);
        }
        if (isLineEnabled()) {
            // The line is written in hex, e.g. 200 gives "c8", and parseAttribute reads it back
            // with radix 16.
            String[] line_av = new String[]{"line", Integer.toHexString(getLine())};
            fa.put(line_av[0], line_av);
        }
        if (isSystem()) {
            String[] sys_av = new String[]{"system", "true"};
            fa.put(sys_av[0], sys_av);
        }
        if (isNotServe()) {
            String[] serve_av = new String[]{"notServe", "true"};
            fa.put(serve_av[0], serve_av);
        }
        if (isVav()) {
            String[] vav_av = new String[]{"vav", "true"};
            fa.put(vav_av[0], vav_av);
        }
        if (isUserEnabled()) {
            String[] user_av = new String[]{"user", getUser()};
            fa.put(user_av[0], user_av);
        }
        if (isTextEnabled()) {
            String[] text_av = new String[]{"text", getText()};
            fa.put(text_av[0], text_av);
        }
        // Written as from;to;inclusive using Calendar.toString, which parseAttribute reads back
        // through the Calendar(String) constructor.
        if (isDateEnabled()) {
            String valstr = String.format("%s;%s;%s", getDateFrom().toString(), getDateTo().toString(), isDateInclusive());
            String[] date_av = new String[]{"date", valstr};
            fa.put(date_av[0], date_av);
        }
        // Kinds are written in decimal, e.g. [3, 7] gives "3;7"; an empty list is skipped, as with
        // idents.
        if (isKindEnabled() && getKinds().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Iterator it = kinds.iterator(); it.hasNext();) {
                sb.append(Integer.toString(((Integer) it.next()).intValue()));
                if (it.hasNext()) {
                    sb.append(";");
                }
            }
            String[] type_av = new String[]{"type", sb.toString()};
            fa.put(type_av[0], type_av);
        }
        if (getArchive() == MODE_ONE) {
            String[] archive_av = new String[]{"archive", "true"};
            fa.put(archive_av[0], archive_av);
        }
        // MODE_TWO requires file to be set, since its report type is read here.
        if (getArchive() == MODE_TWO) {
            String[] file_av = new String[]{"file", Integer.toString(getFile().getReportType())};
            fa.put(file_av[0], file_av);
        }
        // Reads the field rather than getLimitEvents, so an unresolved -1 is left out and does not
        // load the setting.
        if (limitEvents != -1) {
            String[] limitEvents_av = new String[]{"limitEvents", Integer.toString(limitEvents)};
            fa.put(limitEvents_av[0], limitEvents_av);
        }
        if (isLimitEnabled()) {
            String[] limit_av = new String[]{"limit", "true"};
            fa.put(limit_av[0], limit_av);
        }

        return fa;
    }

    /**
     * 
     * @param attrName
     * @param attrValue
     */
    public void parseAttribute(String attrName, String attrValue) {
        // Inverse of toAttributeMap, handling one attribute per call; unknown names are ignored,
        // and malformed numbers throw NumberFormatException. The presence of an attribute switches
        // its criterion on; for system, notServe, vav, archive and limit the value is not read, so
        // system=false still sets the flag.
        if (attrName.equals("id")) {
            setId(Integer.parseInt(attrValue));
        } else if (attrName.equals("auto")) {
            setAuto(Boolean.parseBoolean(attrValue));
        } else if (attrName.equals("name")) {
            setName(attrValue);
        } else if (attrName.equals("subId")) {
            // The last subscriber attribute parsed decides subKind.
            setSubKind(SUB_ID);
            setSubId(Integer.parseInt(attrValue));
        } else if (attrName.equals("subLp")) {
            setSubKind(SUB_LP);
            setSubLp(Integer.parseInt(attrValue));
        } else if (attrName.equals("subName")) {
            setSubKind(SUB_NAME);
            setSubName(attrValue);
        } else if (attrName.equals("ident")) {
            setIdentEnabled(true);
            // Tokens are hex, so "1a;ff" gives [26, 255]. The list is cleared first, so a repeated
            // attribute replaces earlier values instead of adding to them.
            StringTokenizer st = new StringTokenizer(attrValue, ";");
            identifiers.clear();
            while (st.hasMoreElements()) {
                identifiers.add(Integer.valueOf(Integer.parseInt(st.nextToken(), 16)));
            }
        } else if (attrName.equals("partition")) {
            setPartitionEnabled(true);
            setPartition(attrValue);
        } else if (attrName.equals("line")) {
            setLineEnabled(true);
            setLine(Integer.parseInt(attrValue, 16));
        } else if (attrName.equals("system")) {
            setSystem(true);
        } else if (attrName.equals("notServe")) {
            setNotServe(true);
        } else if (attrName.equals("vav")) {
            setVav(true);
        } else if (attrName.equals("user")) {
            setUserEnabled(true);
            setUser(attrValue);
        } else if (attrName.equals("text")) {
            setTextEnabled(true);
            setText(attrValue);
        } else if (attrName.equals("date")) {
            setDateEnabled(true);
            // Exactly three tokens are expected; fewer make nextToken throw
            // NoSuchElementException.
            StringTokenizer st = new StringTokenizer(attrValue, ";");
            setDateFrom(new Calendar(st.nextToken()));
            setDateTo(new Calendar(st.nextToken()));
            setDateInclusive(Boolean.parseBoolean(st.nextToken()));

        } else if (attrName.equals("type")) {
            setKindEnabled(true);
            StringTokenizer st = new StringTokenizer(attrValue, ";");
            kinds.clear();
            while (st.hasMoreElements()) {
                // Kind tokens are decimal, the same format toAttributeMap writes.
                kinds.add(Integer.valueOf(Integer.parseInt(st.nextToken())));
            }
        } else if (attrName.equals("archive")) {
            setArchive(MODE_ONE);
        } else if (attrName.equals("file")) {
            setArchive(MODE_TWO);
            // Only the report type comes back from storage; a fresh ReportFilter is built around
            // it.
            ReportFilter rf = new ReportFilter();
            rf.setReportType(Integer.parseInt(attrValue));
            setFile(rf);
        } else if (attrName.equals("limitEvents")) {
            setLimitEvents(Integer.parseInt(attrValue));
        } else if (attrName.equals("limit")) {
            setLimitEnabled(true);
        }
    }

    /**
     * Getter for property id.
     * 
     * @return Value of property id.
     */
    public int getId() {
        return this.id;
    }

    /**
     * Setter for property id.
     * 
     * @param id New value of property id.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Getter for property auto.
     * @return Value of property auto.
     */
    public boolean isAuto() {
        return this.auto;
    }

    /**
     * Setter for property auto.
     * @param auto New value of property auto.
     */
    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    /**
     * Setter for property subId.
     * 
     * @param subId New value of property subId.
     */
    public void setSubId(int subId) {
        this.subId = subId;
    }

    /**
     * Getter for property identEnabled.
     * 
     * @return Value of property identEnabled.
     */
    public boolean isIdentEnabled() {
        return this.identEnabled;
    }

    /**
     * Setter for property identEnabled.
     * 
     * @param identEnabled New value of property identEnabled.
     */
    public void setIdentEnabled(boolean identEnabled) {
        this.identEnabled = identEnabled;
    }

    /**
     * Getter for property identifiers.
     * 
     * @return Value of property identifiers.
     */
    public ArrayList getIdentifiers() {
        // Returns the live list, so a caller that changes it changes this filter.
        return this.identifiers;
    }

    /**
     * Set property identifiers.
     * 
     * @param id
     */
    public void setIdent(int id) {
        // Replaces every identifier with a single one; identEnabled is not changed.
        identifiers.clear();
        identifiers.add(Integer.valueOf(id));
    }

    /**
     * 
     * @return
     */
    public int getFirstIdent() {
        // -1 stands for an empty list.
        if (identifiers.isEmpty()) {
            return -1;
        }
        return ((Integer) identifiers.get(0)).intValue();
    }

    /**
     * Setter for property identifiers.
     * 
     * @param identifiers New value of property identifiers.
     */
    public void setIdentifiers(ArrayList identifiers) {
        // Stores the caller's list itself, so later changes to it show up here.
        this.identifiers = identifiers;
    }

    /**
     * Getter for property lineEnabled.
     * 
     * @return Value of property lineEnabled.
     */
    public boolean isLineEnabled() {
        return this.lineEnabled;
    }

    /**
     * Setter for property lineEnabled.
     * 
     * @param lineEnabled New value of property lineEnabled.
     */
    public void setLineEnabled(boolean lineEnabled) {
        this.lineEnabled = lineEnabled;
    }

    /**
     * Getter for property line.
     * 
     * @return Value of property line.
     */
    public int getLine() {
        return this.line;
    }

    /**
     * Setter for property line.
     * 
     * @param line New value of property line.
     */
    public void setLine(int line) {
        this.line = line;
    }

    /**
     * Getter for property kindEnabled.
     * 
     * @return Value of property kindEnabled.
     */
    public boolean isKindEnabled() {
        return this.kindEnabled;
    }

    /**
     * Setter for property kindEnabled.
     * 
     * @param kindEnabled New value of property kindEnabled.
     */
    public void setKindEnabled(boolean kindEnabled) {
        this.kindEnabled = kindEnabled;
    }

    /**
     * 
     * @param kind
     */
    public void setKind(int kind) {
        // Replaces every kind with a single one; kindEnabled is not changed.
        kinds.clear();
        kinds.add(Integer.valueOf(kind));
    }

    /**
     * Getter for property kinds.
     * 
     * @return Value of property kinds.
     */
    public ArrayList getKinds() {
        return this.kinds;
    }

    /**
     * Setter for property kinds.
     * 
     * @param kinds New value of property kinds.
     */
    public void setKinds(ArrayList kinds) {
        // Stores the caller's list itself, as setIdentifiers does.
        this.kinds = kinds;
    }

    /**
     * Ustawia liste identyfikatorow na podstawie tablicy rekordow stacyjnych
     * 
     * @param controls
     */
    public void setIdentsFromRecords(ArrayList controls) {
        // Replaces the identifiers with the station ids of the given StationRecords, in list
        // order; an empty list leaves none. identEnabled is not changed.
        identifiers.clear();
        for (Iterator it = controls.iterator(); it.hasNext();) {
            StationRecord rec = (StationRecord) it.next();
            identifiers.add(Integer.valueOf(rec.getStationId()));
        }
    }

    /**
     * 
     * @return
     */
    public boolean isSystem() {
        return systemFlag;
    }

    /**
     * 
     * @param systemFlag
     */
    public void setSystem(boolean systemFlag) {
        this.systemFlag = systemFlag;
    }

    /**
     * 
     * @return
     */
    public boolean isNotServe() {
        return notServeFlag;
    }

    /**
     * 
     * @param serveFlag
     */
    public void setNotServe(boolean serveFlag) {
        this.notServeFlag = serveFlag;
    }

    /**
     * Getter for property dateEnabled.
     * 
     * @return Value of property dateEnabled.
     */
    public boolean isDateEnabled() {
        return this.dateEnabled;
    }

    /**
     * Setter for property dateEnabled.
     * 
     * @param dateEnabled New value of property dateEnabled.
     */
    public void setDateEnabled(boolean dateEnabled) {
        this.dateEnabled = dateEnabled;
    }

    /**
     * Getter for property dateFrom.
     * 
     * @return Value of property dateFrom.
     */
    public Calendar getDateFrom() {
        return this.dateFrom;
    }

    /**
     * Setter for property dateFrom.
     * 
     * @param dateFrom New value of property dateFrom.
     */
    public void setDateFrom(Calendar dateFrom) {
        this.dateFrom = dateFrom;
    }

    /**
     * Getter for property dateTo.
     * 
     * @return Value of property dateTo.
     */
    public Calendar getDateTo() {
        return this.dateTo;
    }

    /**
     * Setter for property dateTo.
     * 
     * @param dateTo New value of property dateTo.
     */
    public void setDateTo(Calendar dateTo) {
        this.dateTo = dateTo;
    }

    /**
     * Getter for property dateInclusive.
     * 
     * @return Value of property dateInclusive.
     */
    public boolean isDateInclusive() {
        return this.dateInclusive;
    }

    /**
     * Setter for property dateInclusive.
     * @param dateInclusive New value of property dateInclusive.
     */
    public void setDateInclusive(boolean dateInclusive) {
        this.dateInclusive = dateInclusive;
    }

    /**
     * Builds a translated one-line summary naming which criteria are active. It spells out kinds,
     * the date range and the text, but not the subscriber, ident or line values.
     */
    public String describe() {
		 String s = Messages.translateScoped("dialog_historia","filtr")+": ";
        if (getSubKind() != SUB_NONE) {
        s+= Messages.translateScoped("dialog_historia","abonent");
        }
        if (isIdentEnabled()) {
        s += " "+Messages.translateScoped("dialog_historia","identyfikator");
        }
        if (isLineEnabled()) {
        s += " "+Messages.translateScoped("dialog_historia","linia");
        }
        if (isKindEnabled() && !getKinds().isEmpty()) {
            String tmp = new String();
            boolean grouped = false;
            for (Iterator it = kinds.iterator(); it.hasNext();) {
                int k = ((Integer) it.next()).intValue();
                // Example: kinds [11, 5, 13] add the descriptions of 11 and 5 only.
                if (k == 11 || k == 13 || k == 12
                || k == 10) {
                /* grupuj te typy tak, zeby dodany byl tylko jeden z nich */
                if (!grouped) {
                tmp += " "+EventRecord.describeType(k);
                }
                grouped = true;
                } else {
                  tmp += " "+EventRecord.describeType(k);
                }
            }
            s += String.format(" %s(%s)",Messages.translateScoped("dialog_historia","typ"), tmp);
        }
        if (isSystem()) {
        s += " "+Messages.translateScoped("dialog_historia","systemowe");
        }
        if (isNotServe()) {
        s += " "+Messages.translateScoped("dialog_historia","nieobsluzone");
        }
        if (isDateEnabled()) {
        String t = String.format("%s - %s", getDateFrom().toString(), getDateTo().toString());
        s += String.format("%s(%s)", Messages.translateScoped("dialog_historia","czas"), t);
        }
        if (isTextEnabled() && getText().length() > 0) {
        s += String.format("%s(%s)",Messages.translateScoped("dialog_historia","text"), getText());
        }

        return s;
    }

    /**
     * Zamienia prefiks tylko poza literalami SQL w apostrofach
     */
    private static String replacePrefixOutsideQuotes(String sql, String prefix, String replacement) {
        StringBuilder sb = new StringBuilder();
        // Flips quoted on each apostrophe, so an escaped '' flips twice and leaves the state
        // unchanged. Example: with prefix z. and replacement ev., z.text LIKE 'a z.b' becomes
        // ev.text LIKE 'a z.b'.
        boolean quoted = false;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            }
            if (!quoted && sql.startsWith(prefix, i)) {
                sb.append(replacement);
                // Skips the rest of the prefix; the loop's own increment then moves past its last
                // character.
                i += prefix.length() - 1;
                continue;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Podwaja apostrofy, aby wartosc nie mogla zamknac literalu SQL
     */
    private static String escapeSql(String value) {
        // Doubles each apostrophe, e.g. O'Neil becomes O''Neil; null is passed through.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Generacja zawartosci where dla sql
     */
    public String buildWhereClause(String older, String newest) {
        ArrayList where = new ArrayList();

        if (isTextEnabled() && getText().length() > 0) {
            where.add(String.format("z.text LIKE '%s'", escapeSql(getText())));
        }

        // The subscriber number and name conditions use the a. prefix, which the final rewrite
        // leaves as it is.
        if (getSubKind() != SUB_NONE) {
            switch (getSubKind()) {
                case SUB_ID:
                    where.add(String.format("z.abonent_id='%s' ", Integer.toString(getSubId())));
                    break;

                case SUB_LP:
                    where.add(String.format("a.number='%d' ", getSubLp()));
                    break;

                case SUB_NAME:
                    where.add(String.format("a.imie like '%s' ", escapeSql(getSubName())));
                    break;
            }
        }
        if (getSubId() != -1) {
        }
        if (isPartitionEnabled()) {
            where.add(String.format("z.SS='%s' ", escapeSql(partition)));
        }
        // The ident condition comes from BaseDao.buildInClause over the identifiers for column
        // z.ident, wrapped in parentheses so it combines correctly with the AND joins.
        if (isIdentEnabled()) {
            where.add(String.format("( %s )", BaseDao.buildInClause(identifiers, "z.ident")));
        }
        if (isLineEnabled()) {
            where.add(String.format("z.linia='%d' ", getLine()));
        }
        if (isKindEnabled() && getKinds().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Iterator it = kinds.iterator(); it.hasNext();) {
                sb.append(String.format("z.kind='%d' ", it.next()));
                if (it.hasNext()) {
                    sb.append(" OR ");
                }
            }
            where.add(String.format("( %s )", BaseDao.buildInClause(kinds, "z.kind")));
        }
        if (isUserEnabled() && getUser().length() > 0) {
            where.add(String.format("(z.kto='%s') ", escapeSql(getUser())));
        }
        if (isSystem()) {
            where.add(String.format("z.ident=0 "));
        }
        // The same status set, 0, 1 and 17, that matches accepts.
        if (isNotServe()) {
            where.add(String.format("(z.obsl=0 OR z.obsl=1 OR z.obsl=17) "));
        }
        if (isVav()) {
            where.add(String.format("( z.linia= %d) ", 200));
        }
        if (isDateEnabled()) {
            // The date range becomes an id range, from the first id in older whose systemTime is
            // at or after dateFrom to the last id at or before dateTo. This relies on ids growing
            // with systemTime.
            String t1 = getDateFrom().toString();
            String t2 = getDateTo().toString();
            where.add(String.format("(z.id >= (select id from %s where systemTime>='%s' order by id limit 1) "+
            						 "AND z.id <= (select id from %s where systemTime<='%s' order by id desc limit 1))", older,t1, older, t2));
        }

        StringBuilder res = new StringBuilder();
        if (where.size() > 0) {
            res.append("WHERE ");
        }
        for (Iterator it = where.iterator(); it.hasNext();) {
            res.append((String) it.next());
            if (it.hasNext()) {
                res.append(" AND ");
            }
        }
        // Runs last, so every z. prefix added above is rewritten, while z. inside escaped user
        // text stays literal.
        return replacePrefixOutsideQuotes(res.toString(), "z.", newest + ".");
    }

    /**
     * @param event
     * @return
     */
    public boolean matches(EventRecord event) {
        // Each check throws FilterRejectException(false) at the first mismatch, and the catch
        // returns its getResult(); an event that passes every active check returns true.
        boolean result = true;

        try {
            // The id is compared with the event's abonent id; the number and the name (a LIKE
            // pattern, as in the SQL) with those of the event's subscriber on the board.
            if (getSubKind() != SUB_NONE) {
                Subscriber sub = AppContext.getDocument().getSubscriber(event.getAbonentId());
                // Turns the lowercased subName LIKE pattern into a regex: the text is quoted with
                // \Q...\E, % opens an unquoted .* and _ an unquoted dot. For example, jan% becomes
                // \Qjan\E.*\Q\E, which matches janek.
                String like = ("\\Q" + getSubName().toLowerCase() + "\\E").replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
                if (getSubKind() == SUB_ID && getSubId() != event.getAbonentId()
                        || getSubKind() == SUB_LP && (sub == null || sub.getAbonentNumber() != getSubLp())
                        || getSubKind() == SUB_NAME && (sub == null || !sub.getName().toLowerCase().matches(like))) {
                    throw new FilterRejectException(false);
                }
            }
            // Passes if any identifier equals the event's ident.
            if (isIdentEnabled()) {
                boolean i_ok = false;
                for (Iterator it = identifiers.iterator(); it.hasNext();) {
                    if (((Integer) it.next()).intValue() == event.getIdent()) {
                        i_ok = true;
                        break;
                    }
                }
                if (!i_ok) {
                    throw new FilterRejectException(false);
                }
            }
            if (isPartitionEnabled()) {
                if (!getPartition().equals(event.getSubLabel())) {
                    throw new FilterRejectException(false);
                }
            }
            if (isLineEnabled()) {
                if (getLine() != event.getPartition()) {
                    throw new FilterRejectException(false);
                }
            }
            if (isUserEnabled() && getUser().length() > 0) {
                // A user match also requires a nonzero ident, so system events (ident 0) never
                // pass.
                if (!getUser().equals(event.getDetails()) || event.getIdent() == 0) {
                    throw new FilterRejectException(false);
                }
            }
            // Passes if any listed kind equals the event's kind.
            if (isKindEnabled() && getKinds().size() > 0) {
                boolean x_ok = false;
                for (Iterator it = kinds.iterator(); it.hasNext();) {
                    if (((Integer) it.next()).intValue() == event.getKind()) {
                        x_ok = true;
                        break;
                    }
                }
                if (!x_ok) {
                    throw new FilterRejectException(false);
                }
            }
            // System means ident 0.
            if (isSystem() && (event.getIdent() != 0)) {
                throw new FilterRejectException(false);
            }
            // The same status set, 0, 1 and 17, that buildWhereClause uses.
            if (isNotServe()) {
                int serve = event.getStatus();
                if (!(serve == 1 || serve == 0 || serve == 17)) {
                    throw new FilterRejectException(false);
                }
            }
            if (isVav() && (event.getPartition() != 200)) {
                throw new FilterRejectException(false);
            }
            if (isDateEnabled() && !isDateInclusive()) {
                if (getDateTo().compareTo(event.getDisplayTime()) < 0) {
                    throw new FilterRejectException(false);
                }
            }
            if (isTextEnabled() && getText().length() > 0) {
                // znak '%' oznacza zero lub wiecej zadnych znakow 
                StringBuffer text_only = new StringBuffer(getText());
                // At most one leading and one trailing % are stripped, and the rest is matched as
                // a substring, so inner % and _ are literal here. Example: %Alarm% becomes alarm
                // and matches Fire ALARM zone; a text of just % becomes empty and matches any
                // comment.
                if (text_only.charAt(0) == '%') {
                    text_only = text_only.deleteCharAt(0);
                }
                if (text_only.length() > 0 && text_only.charAt(text_only.length() - 1) == '%') {
                    text_only = text_only.deleteCharAt(text_only.length() - 1);
                }
                String filt = text_only.toString().toLowerCase();
                // zgodnosc dowolnej wielkosci liter
                String field = event.getComment().toLowerCase();
                if (!field.contains(filt)) {
                    throw new FilterRejectException(false);
                }
            }
        } catch (FilterRejectException cp) {
            result = cp.getResult();
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVav() {
        return vavFlag;
    }

    public void setVav(boolean vavFlag) {
        this.vavFlag = vavFlag;
    }

    public boolean isUserEnabled() {
        return userEnabled;
    }

    public void setUserEnabled(boolean userEnabled) {
        this.userEnabled = userEnabled;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getSubKind() {
        return subKind;
    }

    public void setSubKind(int subKind) {
        this.subKind = subKind;
    }

    public int getSubLp() {
        return subLp;
    }

    public void setSubLp(int subLp) {
        this.subLp = subLp;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public boolean isLimitEnabled() {
        return limitEnabled;
    }

    public void setLimitEnabled(boolean limitEnabled) {
        this.limitEnabled = limitEnabled;
    }

    public int getArchive() {
        return archive;
    }

    public void setArchive(int archive) {
        this.archive = archive;
    }

    public ReportFilter getFile() {
        return file;
    }

    public void setFile(ReportFilter file) {
        this.file = file;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isTextEnabled() {
        return textEnabled;
    }

    public void setTextEnabled(boolean textEnabled) {
        this.textEnabled = textEnabled;
    }

    public String getPartition() {
        return partition;
    }

    public void setPartition(String partition) {
        this.partition = partition;
    }

    public boolean isPartitionEnabled() {
        return partitionEnabled;
    }

    public void setPartitionEnabled(boolean partition) {
        this.partitionEnabled = partition;
    }

    public int getLimitEvents() {
        // Resolves -1 once from the Filter_limit setting and keeps the result, so later changes to
        // that setting do not reach this filter.
        if (limitEvents==-1) {
        limitEvents = Settings.getInstance().getInt("Filter_limit");
        }
        return limitEvents;
    }

    public void setLimitEvents(int limitEvents) {
        this.limitEvents = limitEvents;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (getSubKind() != SUB_NONE) {
            sb.append("Sub:").append(subId).append(":").append(subName).append(":").append(subLp).append(";");
        }
        if (isIdentEnabled()) {
            sb.append("Ident:").append(identifiers).append(";");
        }
        if (isPartitionEnabled()) {
            sb.append("Part:").append(partition).append(";");
        }
        if (isLineEnabled()) {
            sb.append("Line:").append(line).append(";");
        }
        if (isUserEnabled() && getUser().length() > 0) {
            sb.append("User:").append(user).append(";");
        }
        if (isKindEnabled() && getKinds().size() > 0) {
            sb.append("Kind:");
            for (Iterator it = kinds.iterator(); it.hasNext();) {
                sb.append(it.next()).append(":");
            }
            sb.append(";");
        }
        if (isSystem()) {
            sb.append("Sys;");
        }
        if (isNotServe()) {
            // Handle is the tag for the notServe flag.
            sb.append("Handle;");
        }
        if (isVav()) {
            sb.append("VAV;");
        }
        if (isDateEnabled()) {
            sb.append("Date:").append(dateFrom).append("-").append(dateTo).append(";");
        }
        if (isTextEnabled() && getText().length() > 0) {
            sb.append("Text:").append(text).append(";");
        }
        return sb.toString();
    }
    
    /**
     * Returns clone copy of this
     */
    public Filter copy() {
        try {
            // Object.clone copies fields one by one, so the result shares identifiers, kinds, both
            // calendars and file with this filter.
            Filter result = (Filter) super.clone();
            return result;
        } catch (CloneNotSupportedException e) {
            // this shouldn't happen, since we are Cloneable
            throw new InternalError(e.getMessage());
        }
    }

    /**
     * Returns clone copy of this
     */
    @Override
    public Object clone() {
        // Delegates to copy, returning the same shallow copy typed as Object.
        return copy();
    }
    
}

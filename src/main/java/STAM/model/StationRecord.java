/*
 * A row from the Stacje table joined with Abonent fields, built with defaults, from a string array
 * indexed by the COLUMN constants, or from a Row in the same order. It builds SQL text for select,
 * delete and insert and formats the station id as hex for display. Through RowStore it offers a
 * two-column view of hex id and identifier-type label, and addRow matches by station, abonent or
 * both. copy and clone are shallow Object.clone copies, so alarmStatus is shared between them.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;
import app.config.Messages;

import java.io.Serializable;

public class StationRecord implements RowStore, Serializable, Cloneable{
    static final long serialVersionUID = 1L;

    private int stationId;
    private int identType;
    private int abonentId;
    private int confirm;

    private int abonentNumber;
    private String name;
    private int prior;
    private boolean easyObsl;

    /**
     * No constructor sets this; setAlarmStatus also stamps the entry with the current station id.
     */
    private NamedEntry alarmStatus;
    private int rowIndex;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_ONE = 1;

    public static final int IDENT_NORMAL = 0;
    public static final int IDENT_CID = 1;
    public static final int IDENT_RESERVED = 2;
    public static final int IDENT_SIA = 3;

    public static final int EVENT_ARM = 10;
    public static final int EVENT_DISARM = 11;
    public static final int EVENT_ALARM = 12;
    public static final int EVENT_TEST = 40;
    public static final int EVENT_TROUBLE = 13;

    public static final int MATCH_STATION = 1;
    public static final int MATCH_ABONENT = 2;

    public static final int COLUMN_IDENT = 1;
    public static final int COLUMN_ABONENT_ID = 2;
    public static final int COLUMN_TYP = 3;
    public static final int COLUMN_CONFIRM = 4;

    public static final int COLUMN_NUMBER = 5;
    public static final int COLUMN_NAME = 6;
    public static final int COLUMN_PRIOR = 7;
    public static final int COLUMN_EASY_OBSL = 8;

    /**
     * Indexed by the COLUMN and MATCH constants: getColumnName returns these names directly, and
     * MATCH_ABONENT (2) picks "Stacje.abonent_id" in buildDeleteQuery. Slot 0 is empty, as is
     * data[0], which the string constructor never reads.
     */
    public static final String[] columnLabels = {
        "",
        "Stacje.ident",
        "Stacje.abonent_id",
        "Stacje.typ",
        "Stacje.confirm",
        "Abonent.number",
        "Abonent.imie",
        "Abonent.prior",
        "Abonent.easyObsl"};

    /**
     * Equals the length of columnLabels.
     */
    public static final int COLUMN_COUNT = 9;

    /**
     * Identifier type starts as IDENT_RESERVED and abonentNumber as -1; the other numbers are 0,
     * the name is empty and easyObsl is false.
     */
    public StationRecord(){
        name = "";
        setStationId(0);
        setAbonentId(0);
        setIdentType(IDENT_RESERVED);
        setConfirm(0);

        setAbonentNumber(-1);
        setName("");
        setPrior(0);
        setEasyObsl(false);
    }

    /**
     * parseInt throws NumberFormatException on non-numeric fields. Boolean.parseBoolean gives true
     * only for "true" in any case and false for anything else, including null.
     */
    public StationRecord(String []data){
        name = "";
        setStationId(Integer.parseInt(data[COLUMN_IDENT]));
        setAbonentId(Integer.parseInt(data[COLUMN_ABONENT_ID]));
        setIdentType(Integer.parseInt(data[COLUMN_TYP]));
        setConfirm(Integer.parseInt(data[COLUMN_CONFIRM]));

        setAbonentNumber(Integer.parseInt(data[COLUMN_NUMBER]));
        setName(data[COLUMN_NAME]);
        setPrior(Integer.parseInt(data[COLUMN_PRIOR]));
        setEasyObsl(Boolean.parseBoolean(data[COLUMN_EASY_OBSL]));
    }

    /**
     * Reads the eight values in COLUMN_IDENT to COLUMN_EASY_OBSL order, so the row must be written
     * the same way.
     */
    public StationRecord(Row r){
        name = "";
        setStationId(r.getInt());
        setAbonentId(r.getInt());
        setIdentType(r.getInt());
        setConfirm(r.getInt());

        setAbonentNumber(r.getInt());
        setName(r.getString());
        setPrior(r.getInt());
        setEasyObsl(r.getBoolean());
    }

    /**
     * @param stationId the stationId to set
     */
    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    /**
     * @return the stationId
     */
    public int getStationId() {
        return stationId;
    }

    public String getStationIdHex() {
        return formatStationId(getStationId());
    }

    /**
     * 0 gives an empty string, values up to 0xFFFF give four uppercase hex digits, and larger
     * values give at least six. For example, 255 gives "00FF" and 70000 gives "011170". A negative
     * id is also at most 0xFFFF and prints in two's complement, so -1 gives "FFFFFFFF".
     */
    public static String formatStationId(int stationId) {
        String stationIdHex = "";
        if(stationId != 0){
            if(stationId <= 0xFFFF){
                stationIdHex = String.format("%04X", stationId);
            }else{
                stationIdHex = String.format("%06X", stationId);
            }
        }
        return stationIdHex;
    }

    /**
     * @param identType the identType to set
     */
    public void setIdentType(int identType) {
        this.identType = identType;
    }

    /**
     * @return the identType
     */
    public int getIdentType() {
        return identType;
    }

    public String getIdentTypeLabel() {
        return identTypeLabel(identType);
    }

    /**
     * Any unlisted type gets the same translated label as IDENT_RESERVED; IDENT_SIA is fixed text
     * and is not translated.
     */
    public static String identTypeLabel(int identTyp) {
        String identLabel = "";
        switch(identTyp){
            case IDENT_NORMAL:
                identLabel = Messages.translateScoped("panel_identyfikatory", "normalny");
                break;
            case IDENT_CID:
                identLabel = Messages.translateScoped("panel_identyfikatory", "CID");
                break;
            case IDENT_RESERVED:
                identLabel = Messages.translateScoped("panel_identyfikatory", "rezerwacja");
                break;
            case IDENT_SIA:
                identLabel = "SIA";
                break;
            default:
                identLabel = Messages.translateScoped("panel_identyfikatory", "rezerwacja");
                break;
        }
        return identLabel;
    }
    /**
     * @param abonentId the abonentId to set
     */
    public void setAbonentId(int abonentId) {
        this.abonentId = abonentId;
    }

    /**
     * @return the abonentId
     */
    public int getAbonentId() {
        return abonentId;
    }

    /**
     * Zero-pads to at least eight digits; for example, 42 gives "00000042".
     */
    public String getPaddedAbonentId() {
        return String.format("%08d", abonentId);
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the imie
     */
    public String getName() {
        return name;
    }

    /**
     * @param prior the prior to set
     */
    public void setPrior(int prior) {
        this.prior = prior;
    }

    /**
     * @return the prior
     */
    public int getPrior() {
        return prior;
    }

    /**
     * @param easyObsl the easyObsl to set
     */
    public void setEasyObsl(boolean easyObsl) {
        this.easyObsl = easyObsl;
    }

    /**
     * @return the easyObsl
     */
    public boolean isEasyObsl() {
        return easyObsl;
    }

    /**
     * @param confirm the confirm to set
     */
    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    /**
     * @return the confirm
     */
    public int getConfirm() {
        return confirm;
    }

    public NamedEntry getAlarmStatus() {
        return alarmStatus;
    }

    /**
     * The entry gets the station id current at this call; a later setStationId does not update it.
     */
    public void setAlarmStatus(NamedEntry alarmStatus) {
        this.alarmStatus = alarmStatus;
        alarmStatus.setId(stationId);
    }

    /**
     * WHERE and ORDER are inserted verbatim, with no separator, between the join and the
     * semicolon. Callers include their own leading space and keywords, for example " WHERE ..."
     * and " ORDER BY ...", or pass "" to omit either.
     */
    public static String buildSelectQuery(String WHERE, String ORDER){
        String query = "SELECT Stacje.*, Abonent.number, Abonent.Imie, Abonent.prior, Abonent.easyobsl"
                + " FROM Stacje"
                + " INNER JOIN Abonent"
                + " ON (Stacje.abonent_id = Abonent.abonent_id)"
                + " %s%s;";
        return String.format(query, WHERE, ORDER);
    }

    /**
     * For example, abonentId 12 gives DELETE FROM Stacje WHERE Stacje.abonent_id='12'; with the
     * value quoted.
     */
    public static String buildDeleteQuery(int abonentId){
        String query = "DELETE FROM Stacje"
                    + " WHERE %s='%d';";
        return String.format(query, columnLabels[StationRecord.MATCH_ABONENT], abonentId);
    }

    /**
     * Writes only the four Stacje columns in table order; the Abonent fields are not inserted.
     */
    public String buildInsertQuery(){
        String query = "INSERT INTO Stacje VALUES(%d, %d, %d, %d);";
        return String.format(query,
                getStationId(),
                getAbonentId(),
                getIdentType(),
                getConfirm()
                );
    }

    @Override
    public String getColumnName(int i) {
        return columnLabels[i];
    }

    @Override
    public Object[] getRowData() {
        Object [] data = {
            getStationIdHex(),
            getIdentTypeLabel(),
        };
        return data;
    }

    @Override
    public boolean addRow(Object [] data){
        boolean added = false;
        // Mode 1 matches the station, 2 the abonent, and 3 both; any other mode returns false.
        // data[1] and data[2] must be Integer.
        int method = ((Integer) data[0]).intValue();
        switch(method){
            case MATCH_STATION:
                added = matchesStation( ((Integer)data[1]).intValue() );
                break;
            case MATCH_ABONENT:
                added = matchesAbonent( ((Integer)data[1]).intValue() );
                break;
            case 3:
                // Mode 3 passes data[1] as the abonent id and data[2] as the station id, following
                // the parameter order of matchesStationAndAbonent.
                added = matchesStationAndAbonent( ((Integer)data[1]).intValue(), ((Integer)data[2]).intValue() );
                break;
        }
        return added;
    }
    
    public boolean matchesStation(int stationId){
        boolean matched = false;
        if(getStationId() == stationId){
            matched = true;
        }
        return matched;
    }

    public boolean matchesAbonent(int abonentId){
        boolean matched = false;
        if(getAbonentId() == abonentId){
            matched = true;
        }
        return matched;
    }

    public boolean matchesStationAndAbonent(int abonentId, int stationId){
        boolean matched = false;
        if(getAbonentId() == abonentId &&
                getStationId() == stationId){
            matched = true;
        }
        return matched;
    }

    @Override
    public int getRowCount() {
        return rowIndex;
    }

    @Override
    public void removeRow(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public static String [] headerLabels(){
        String [] labels = {
            Messages.translateScoped("panel_identyfikatory", "ID"),
            Messages.translateScoped("panel_identyfikatory", "typ")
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
     * Returns false only when the station ids match and employee is a different object from owner,
     * since equals is Object's identity here. Any exception's message is parsed, and every message
     * except "true" gives false.
     */
    public boolean canReplace(StationRecord owner, StationRecord employee){
        boolean replace = true;
        try{
            if(getStationId() == owner.getStationId() && ! employee.equals(owner)){
                throw new Exception("false");
            }
        }catch(Exception e){
            replace = Boolean.parseBoolean(e.getMessage());
        }
        return replace;
    }

    /**
     * Because this class implements Cloneable, super.clone succeeds, and the null result of the
     * catch is never reached. The copy is shallow, so alarmStatus is the same object in both.
     */
    public StationRecord copy(){
        StationRecord copy=null;
        try{
            copy = (StationRecord) super.clone();
        } catch(CloneNotSupportedException e){
        }
        return copy;
    }

    /**
     * @return the abonentNumber
     */
    public int getAbonentNumber() {
        return abonentNumber;
    }

    /**
     * @param abonentNumber the abonentNumber to set
     */
    public void setAbonentNumber(int abonentNumber) {
        this.abonentNumber = abonentNumber;
    }

    @Override
    public Object clone(){
        // copy calls super.clone rather than this method, so there is no recursion.
        Object copy = copy();
        return copy;
    }
}

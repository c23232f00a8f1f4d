package app.db;

import java.util.List;

import STAM.DbRequest;
import STAM.ValueResultHandler;
import STAM.model.MacRecord;

/**
 * <p>Opis: Komunikacja z baza danych w celu pobrania i modyfikacji danych tabeli Mac</p>
 */
public class MacDao extends BaseDao {

    private static String selectByCardSql(int cardNumber) {
        return String.format("SELECT * FROM tableMac WHERE card_address='%d' ORDER BY record_nr;",
            cardNumber);
    }
    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }
    private String insertSql(MacRecord record) {
        return String.format("INSERT INTO tableMac VALUES('%d', '%d', '%s');",
            record.getFirstPart(), record.getSecondPart(), sqlText(record.getMac()));
    }
    /**
     * A record is keyed by the card_address and record_nr pair.
     */
    private String deleteSql(MacRecord record) {
        return String.format("DELETE FROM tableMac WHERE card_address='%d' AND record_nr='%d';",
            record.getFirstPart(), record.getSecondPart());
    }
    private String updateSql(MacRecord newMac, MacRecord oldMac) {
        // The new values may change the key itself, so the WHERE clause uses the old pair.
        return String.format(
            "UPDATE tableMac SET card_address='%d', record_nr='%d', mac='%s' WHERE card_address='%d' AND record_nr='%d';",
          newMac.getFirstPart(), newMac.getSecondPart(), sqlText(newMac.getMac()),
          oldMac.getFirstPart(), oldMac.getSecondPart() );
    }
    /**
     * The argument is matched against card_address, so every record of that card is removed.
     */
    private static String deleteByCardSql(int mac) {
        return String.format("DELETE FROM tableMac WHERE card_address='%d';", mac);
    }
    /**
     * Finds the first not used record number in table mac.<br>
     * @param unit card address
     * @return -1 if failed
     */
    private int findFreeRecordNr( int unit ) {
        // Candidate record numbers come from table_int, minus those the card already uses.
        String sql = String.format(
                "SELECT i FROM table_int WHERE i NOT IN (SELECT record_nr FROM tableMac WHERE card_address='%d') LIMIT 1;",
                unit );
        ValueResultHandler handler = new ValueResultHandler();
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        request.setListener(handler, 1);
        request.setArgs(sql);
        executeCommit(request);
        return handler.getValue();
    }
    /**
     * Collects subscriber's mac card codes
     * @return list of mac records
     */
    public List findByCard(int cardNumber) {
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        MacCollector collector = new MacCollector(this);
        request.setListener(collector, MacCollector.ROW_TYPE);
        request.setArgs(selectByCardSql(cardNumber));
        executeCommit(request);
        return collector.items;
    }
    /**
     * Inserts record at the first free record number of its card
     * @param newMac record
     * @return false if there is no free record number
     */
    public boolean addMac(MacRecord newMac) {
        //register code in first free table's mac record
        int freeRecordNr = findFreeRecordNr( newMac.getFirstPart() );
        //sprawdzenie czy jest wolna pozycja w tabeli mac
        if (freeRecordNr==-1 || freeRecordNr>255) return false;
        // The record number is assigned only after the check above, which rejects values over 255,
        // so a stored record_nr never exceeds 255.
        newMac.setSecondPart(freeRecordNr);
        DbRequest request = new DbRequest();
        request.setRequestType(2);
        // The insert follows the column order card address, record number, mac.
        request.setArgs(insertSql(newMac));
        executeCommit(request);
        return true;
    }
    /**
     * Deletes mac record
     * @param mac record
     */
    public void deleteMac(MacRecord mac) {
        DbRequest request = new DbRequest();
        request.setRequestType(4);
        request.setArgs(deleteSql(mac));
        executeCommit(request);
    }
    public void deleteCardMacs(int cardNumber) {
        //usuń wszystkie kody MAC karty
        DbRequest request = new DbRequest();
        request.setRequestType(4);
        request.setArgs(deleteByCardSql(cardNumber));
        executeCommit(request);
    }
    /**
     * Replaces old record with new data
     * @param newMac changed record
     * @param oldMac to be replaced record
     */
    public void updateMac(MacRecord newMac, MacRecord oldMac) {
        DbRequest request = new DbRequest();
        request.setRequestType(3);
        request.setArgs(updateSql(newMac, oldMac));
        executeCommit(request);
    }
}

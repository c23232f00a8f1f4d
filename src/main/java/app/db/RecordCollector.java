package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.VavIndex;

/**
 * <p>Opis: Zbiera wynik zapytania pobierającego dane z bazy danych</p>
 */
class RecordCollector extends ResultHandlerAdapter {
    /**
     * Only ITEM_TYPE rows become VavIndex records. Any other type returns false so the row counts
     * as not handled.
     */
    public static final int ITEM_TYPE = 1;
    final VavIndexDao owner;// parent access
    ArrayList items = new ArrayList(); // collected vav records

    RecordCollector(VavIndexDao vavActs) {
        super();
        owner = vavActs;
    }
    /**
     * Create VavIndex record from db row
     */
    @Override
    public boolean handleRecord(int recordType, Row row) {
        boolean handled = true;
        switch (recordType) {
            case ITEM_TYPE: items.add( new VavIndex(row) );
                break;
            default: handled = false;
        }
        return handled;
    }
}

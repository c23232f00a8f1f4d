package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.NamedEntry;

/**
 * <p>Opis: Zbiera wynik zapytania pobierającego dane z bazy danych</p>
 */
class TelCollector extends ResultHandlerAdapter {
    public static final int ROW_TYPE=1;
    final TelDao owner;// dostęp do obiektu nadrzędnego
    ArrayList items = new ArrayList(); // phone records

    public TelCollector(TelDao tel) {
        super();
        owner = tel;
    }
    @Override
    public boolean handleRecord(int recordType, Row row) {
        boolean handled = true;
        switch (recordType) {
            // Each ROW_TYPE row becomes one NamedEntry. Other types return false.
            case ROW_TYPE: items.add(new NamedEntry(row));
                break;
            default: handled = false;
        }
        return handled;
    }
}

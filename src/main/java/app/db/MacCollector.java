package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.MacRecord;

/**
 * <p>Opis: Zbiera wynik zapytania pobierającego dane z bazy danych</p>
 */

class MacCollector extends ResultHandlerAdapter {
    public static final int ROW_TYPE=1;
    final MacDao owner;// dostęp do obiektu nadrzędnego
    ArrayList items = new ArrayList(); // mac rows
    //constructor
    MacCollector(MacDao mac) {
        super();
        owner = mac;
    }
    @Override
    public boolean handleRecord(int recordType, Row row) {
        boolean handled = true;
        switch (recordType) {
            // Each ROW_TYPE row becomes one MacRecord. Other types are reported as not handled.
            case ROW_TYPE: items.add(new MacRecord(row));
                break;
            default: handled = false;
        }
        return handled;
    }
}

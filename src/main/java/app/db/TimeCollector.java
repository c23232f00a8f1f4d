package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.TimeRecord;

/**
 * <p>Opis: Zbiera wynik zapytania pobierającego dane z bazy danych</p>
 */
class TimeCollector extends ResultHandlerAdapter {
    public static final int ROW_TYPE=1;
    final TimeDao owner;// dostęp do obiektu nadrzędnego
    ArrayList items = new ArrayList(); // time records
    //constructor
    TimeCollector(TimeDao time) {
        super();
        owner = time;
    }
    @Override
    public boolean handleRecord(int recordType, Row row) {
        boolean handled = true;
        switch (recordType) {
            // Each ROW_TYPE row becomes one TimeRecord, and other types return false.
            case ROW_TYPE: items.add(new TimeRecord(row));
                break;
            default: handled = false;
        }
        return handled;
    }
}

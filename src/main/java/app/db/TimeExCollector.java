package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.TimeExRecord;

/**
 * <p>Opis: Zbiera wynik zapytania pobierającego dane z bazy danych</p>
 */
class TimeExCollector extends ResultHandlerAdapter {
    public static final int ROW_TYPE=1;
    final TimeExDao owner;// dostęp do obiektu nadrzędnego
    ArrayList items = new ArrayList(); // time records
    //constructor
    TimeExCollector(TimeExDao time) {
        super();
        owner = time;
    }
    @Override
    public boolean handleRecord(int recordType, Row row) {
        boolean handled = true;
        switch (recordType) {
            // Each ROW_TYPE row becomes one TimeExRecord, and other types return false.
            case ROW_TYPE: items.add(new TimeExRecord(row));
                break;
            default: handled = false;
        }
        return handled;
    }
}

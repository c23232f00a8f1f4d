/*
 * Turns rows delivered for an abonent query into values in one shared list. A row tagged with the
 * subscriber type becomes a Subscriber, one tagged with the boolean type a Boolean, and one tagged
 * with the integer type an Integer. The tag is the type the caller registered with the request,
 * and the caller reads items after the request has run.
 */
package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.Subscriber;

/**
 * <p>Opis: Odbiera wymagany wynik zapytania bazy abonentów</p>
 */
class AbonentCollector extends ResultHandlerAdapter {
    public static final int ABONENT_TYPE = 1;
    public static final int BOOL_TYPE = 2;
    public static final int INT_TYPE = 3;
    final AbonentDao owner; // dostęp do obiektu nadrzędnego
    ArrayList items = new ArrayList(); // db row const => abonent properties

    public AbonentCollector(AbonentDao abonent) {
        super();
        owner = abonent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleRecord(int rowType, Row row) {
        boolean result = true;
        // An unknown tag returns false and adds nothing.
        switch (rowType) {
            case ABONENT_TYPE:
                items.add(new Subscriber(row)); 
                break;
            case BOOL_TYPE:
                items.add(row.getBoolean());
                break;
            case INT_TYPE:
                items.add(new Integer(row.getInt()));
                break;
            default: result = false;
                break;
        }
        return result;
    }
}

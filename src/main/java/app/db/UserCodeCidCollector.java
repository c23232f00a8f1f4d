/*
 * Turns each RESULT_ROW record into a ControlEntry and appends it to rows, which
 * UserCodeCidDao.findCodes returns once its blocking request has finished; other ids are refused
 * by returning false.
 */
package app.db;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.ControlEntry;
import java.util.ArrayList;

class UserCodeCidCollector extends ResultHandlerAdapter {
    public static final int RESULT_ROW = 1;
    ArrayList rows = new ArrayList();
    final UserCodeCidDao owner;

    UserCodeCidCollector(UserCodeCidDao owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleRecord(int id, Row rs) {
        boolean done = true;
        switch (id) {
            case (RESULT_ROW):
                rows.add(new ControlEntry(rs));
                break;
            default:
                done = false;
        }
        return done;
    }
}

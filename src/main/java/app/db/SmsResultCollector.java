/*
 * Result listener for SmsDao that builds an SmsMessage from each action-1 record and appends it in
 * arrival order; other actions return false.
 */
package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.SmsMessage;

class SmsResultCollector extends ResultHandlerAdapter {
    ArrayList results = new ArrayList();

    public static final int ACTION_ADD = 1;

    final SmsDao owner;

    SmsResultCollector(SmsDao owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleRecord(int action, Row row) {
        switch (action) {
            case ACTION_ADD:
                results.add(new SmsMessage(row));
                break;
            default:
                return false;
        }
        return true;
    }
}

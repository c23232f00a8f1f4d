/*
 * Turns event results for ArchiveEventDao into EventRecord objects, from Row objects or from
 * string arrays, and keeps them in rows in arrival order for the DAO to read after the request.
 * Only record type 1 is accepted; other types return false.
 */
package app.db;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.EventRecord;

import java.util.ArrayList;

/**
 * Every row goes through the shared cache, so rows with the same event id yield the same
 * instance.
 */
class EventRowHandler extends ResultHandlerAdapter {
    public static final int TYPE_ADD = 1;
    ArrayList rows = new ArrayList();
    final ArchiveEventDao service;

    public EventRowHandler(ArchiveEventDao service) {
        this.service = service;
    }

    @Override
    public boolean handleRecord(int recordType, Row row) {
        boolean result = true;
        switch(recordType) {
            case 1:
                EventRecord cached = new EventRecord(row);
                // Only the Row path starts the record with an empty reaction list before caching
                // it.
                cached.setReactions(new ArrayList());
                EventRecord remote = this.service.getEventCache().cacheEvent(cached);
                // cacheEvent returns either the already cached instance, updated from this one, or
                // this one, so rows always holds the object stored in the cache.
                if(remote != null) {
                    cached = remote;
                }

                this.rows.add(cached);
                break;
            default:
                result = false;
        }

        return result;
    }

    @Override
    public boolean handleStrings(int recordType, String[] strings) {
        boolean result = true;
        switch(recordType) {
            case 1:
                EventRecord cached = new EventRecord(strings);
                EventRecord remote = this.service.getEventCache().cacheEvent(cached);
                if(remote != null) {
                    cached = remote;
                }

                this.rows.add(cached);
                break;
            default:
                result = false;
        }

        return result;
    }
}

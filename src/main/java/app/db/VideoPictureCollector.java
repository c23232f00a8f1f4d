/*
 * Receives VideoPicture query results for VideoPictureDao. ROW_TYPE rows become CameraSnapshot
 * objects in pictures, while a COUNT_TYPE row stores its integer in count. The DAO chooses which
 * case applies by the type it registers with the request.
 */
package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.CameraSnapshot;

/**
 * <p>Opis: Zbiera wynik zapytania pobierającego dane z bazy danych</p>
 */
class VideoPictureCollector extends ResultHandlerAdapter {
    public static final int ROW_TYPE   = 1;
    public static final int COUNT_TYPE = 2;
    final VideoPictureDao owner;
    ArrayList pictures = new ArrayList(); // camera snapshots
    int count;
    public VideoPictureCollector(VideoPictureDao videos) {
        super();
        owner = videos;
    }
    /**
     * Create CameraSnapshot record from value queried from db
     */
    @Override
    public boolean handleRecord(int recordType, Row row) {
        boolean handled = true;
        switch (recordType) {
            case ROW_TYPE: CameraSnapshot camera = new CameraSnapshot(row);
                           pictures.add(camera);
                       break;
            // Each count row overwrites the previous one, and with no count row count stays 0.
            case COUNT_TYPE: count = row.getInt();
                       break;
            default: handled = false;
        }
        return handled;
    }
}

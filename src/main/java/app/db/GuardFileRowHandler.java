/*
 * Builds an EncryptedFile from each type-1 row and keeps them in arrival order for the DAO; other
 * record types return false.
 */
package app.db;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.EncryptedFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

class GuardFileRowHandler extends ResultHandlerAdapter {
    public static final int TYPE_ADD = 1;
    ArrayList rows = new ArrayList();
    final GuardFileDao dao;

    GuardFileRowHandler(GuardFileDao dao) {
        this.dao = dao;
    }

    @Override
    public boolean handleRecord(int recordType, Row row) {
        boolean result = true;
        switch (recordType) {
            case 1:
                try {
                    EncryptedFile e = new EncryptedFile(row);
                    this.rows.add(e);
                } catch (IOException ex) {
                    Logger.getLogger(GuardFileDao.class.getName()).log(Level.SEVERE, null, ex);
                }
                break;
            default:
                result = false;
        }

        return result;
    }

}

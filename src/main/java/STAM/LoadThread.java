/*
 * Runs the startup load on its own thread. When not cached, it applies each card config to
 * ModuleType and asks for card state. It always sends a credentials query and waits for that reply
 * before updating the filter registry. When not cached, it then requests stations, zones and
 * events. It always requests active tests and finally restarts a 30-second poll timer. Only the
 * credentials request is waited on; the other requests are sent without waiting for their replies.
 */
package STAM;

import STAM.model.CardRecord;
import app.db.ConfigDao;
import STAM.model.StationRecord;
import app.db.UserDao;
import SyriNia.ModuleType;

import java.util.ArrayList;
import java.util.Timer;

class LoadThread extends Thread {

    final Dokument dokument;
    final boolean cached;

    LoadThread(Dokument d, boolean b) {
        this.dokument = d;
        this.cached = b;
    }

    @Override
    public void run() {
            if (!cached) {
              ConfigDao cardConfigDao = new ConfigDao();
            ArrayList<CardRecord> list = (ArrayList<CardRecord>) cardConfigDao.listCardConfigs();
             
              for (CardRecord card : list) {
                  ModuleType.applyMessage(card);
              }
              
              DbRequest rqc = new DbRequest();
              rqc.setRequestType(DbRequest.TYPE_CARD);
              rqc.setArgs("CARD", "-1", "ALLCOM", "STATE");
              dokument.sendRequest(rqc, null);
            }

            DbRequest rqd = new DbRequest();
            rqd.setRequestType(DbRequest.TYPE_QUERY);
            // The credentials reply goes to the document under ID_FIRST, and refresh state goes to
            // it under ID_REFRESH.
            rqd.setListener(dokument, DbRequest.ID_FIRST);
            rqd.setRefreshListener(dokument, DbRequest.ID_REFRESH);
            String qry0 = UserDao.selectByCredentials( dokument.getEmployee().getLogin(),  dokument.getEmployee().getPassword() );
            rqd.setArgs(qry0);
            dokument.sendRequest(rqd, null);
            // The filter registry update depends on the credentials reply. If the client thread
            // stops, waitForDone returns early and the update still runs.
            rqd.waitForDone();
            dokument.getFilterRegistry().update();
            rqd = null;
            if (!cached) {
            rqd = new DbRequest();
            rqd.setRequestType(DbRequest.TYPE_QUERY);
            rqd.setListener(dokument, DbRequest.ID_SECOND);
            // Orders stations by the column names at positions 2 and 1, which SqlOrder looks up
            // from a blank StationRecord.
            String qry1 = StationRecord.buildSelectQuery("", SqlOrder.orderBy(new StationRecord(), 2,1) );
            rqd.setArgs(qry1);
            dokument.sendRequest(rqd, null);

            rqd = new DbRequest();
            rqd.setRequestType(DbRequest.TYPE_QUERY);
            // Zones and tests go to the same table handler under ID_FIRST and ID_SECOND, so the
            // handler tells the two replies apart by id.
            rqd.setListener(dokument.getFilterRegistry().getTableHandler(), DbRequest.ID_FIRST);
            rqd.setArgs("SELECT * FROM tableZone ORDER BY ident, SS;");
            dokument.sendRequest(rqd, null);

            rqd = new DbRequest();
            rqd.setRequestType(DbRequest.TYPE_EVENT);
            rqd.setListener(dokument, DbRequest.ID_THIRD);
            rqd.setArgs("EVENT");
            dokument.sendRequest(rqd, null);
            }
            rqd = null;
            rqd = new DbRequest();
            rqd.setRequestType(DbRequest.TYPE_QUERY);
            rqd.setListener(dokument.getFilterRegistry().getTableHandler(), DbRequest.ID_SECOND);
            rqd.setRefreshListener(AppContext.getClientThread(), DbRequest.ID_REFRESH);
            rqd.setArgs("SELECT * FROM tableTest WHERE active='true' ORDER BY ident, type;");
            dokument.sendRequest(rqd, null);

            // Cancels the previous timer so that a repeated load does not leave two poll tasks
            // running.
            if (dokument.timer != null) dokument.timer.cancel();
            dokument.timer = new Timer();
   
            // The first poll runs at once, then every 30000 ms.
            dokument.timer.schedule(new PollTask(dokument), 0, 30000);
    }


    
}

/*
 * TimerTask that builds a fresh TYPE_POLL request on each run, with the document as listener under
 * ID_FOURTH, and sends it. LoadThread schedules it every 30 seconds.
 */
package STAM;

import java.util.TimerTask;

class PollTask extends TimerTask {

        final Dokument dokument;

        PollTask( Dokument d ) {
            this.dokument = d;
        }

        @Override
        public void run() {
            DbRequest req = new DbRequest();
            req.setRequestType( DbRequest.TYPE_POLL );
            req.setListener( dokument, DbRequest.ID_FOURTH );
            dokument.sendRequest(req, null);
        }

}

/*
 * Thread that drives live frame polling for a camera grid panel. Before polling, it starts
 * playback, loads the record's reactions if needed, takes the video channel settings from them and
 * starts a FrameLoaderThread for the history. It then builds a check request from the channel key
 * and the panel's extend flags, hands it to AppContext and waits for it to finish. After each
 * request it sleeps half a second, and it repeats until it is interrupted or running is cleared.
 * On exit it sends one last request with zero flags.
 */
package SyriNia.Panels;

import STAM.AppContext;
import STAM.DbRequest;
import STAM.model.HistoryEntry;
import Util.Calendar;
import app.db.ReactionDao;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

class FrameWatcherThread extends Thread {
    /**
     * 5 * 100 gives a 500 ms pause between polls.
     */
    private static final int FRAME_DELAY_MS = 5 * 100;
    /**
     * Volatile so that a setRunning call from another thread is seen by the loop on its next
     * check.
     */
    volatile boolean running;
    final CameraGridPanel owner;
    FrameWatcherThread(CameraGridPanel owner) {
        super();
        running = true;
        this.owner = owner;
    }
    public boolean isRunning() { return running; }
    public void setRunning(boolean value) { running = value; }
    @Override
    public void run() {
        prepareStreaming();
        // Without a status-10 entry there is no channel to poll, so the thread ends without
        // sending any request.
        if (owner.settings == null) return;
        try {
            while (!isInterrupted() && running) {
                DbRequest req = buildFrameRequest(owner.getExtendFlags());
                AppContext.showDialogIn(req, owner);
                req.waitForDone();
                sleep(FRAME_DELAY_MS);
            }
        } catch (InterruptedException ex) {
            Logger.getLogger(CameraGridPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        //Wyślij końcowe żądanie z zerowymi flagami
        AppContext.showDialogIn(buildFrameRequest(0), owner);
    }
    private DbRequest buildFrameRequest(int flagi) {
        // The code is CHECK, then the channel key, then the flags in hex; for example, flags 10
        // give A and 0 gives 0.
        String code = String.format("CHECK%1$s%2$01X", owner.settings.getKey(),flagi);
        Calendar calendar = new Calendar();
        System.out.println(calendar.getTimeInMillis() + "  Sprawdzam czy jest nowa klatka wideo: " + code);
        DbRequest req = new DbRequest();
        req.setRequestType(50);
        req.setListener(owner.frameListener, 5);
        req.setArgs(new Object[] {code});
        return req;
    }
    private void prepareStreaming() {
        owner.playButton.setSelected(true);
        owner.startPlayback();
        //Wczytaj listę wpisów, jeżeli nie została jeszcze wczytana
        if (owner.record.getReactions() == null || owner.record.getReactions().isEmpty()) {
            ReactionDao dao = new ReactionDao();
            ArrayList out = dao.getReactionsById(owner.record);
            // A null list is replaced by the loaded one; an empty list keeps its instance and
            // gains the loaded entries.
            if (owner.record.getReactions() == null) owner.record.setReactions(out);
            else owner.record.getReactions().addAll(out);
        }
        //Wyszukaj na liście definicje kanałów wideo
        if (owner.record.getReactions() != null) {
            for(HistoryEntry src: (ArrayList<HistoryEntry>) owner.record.getReactions()) {
                // If several status-10 entries exist, the last one sets the settings, and
                // layoutViews runs once for each.
                if (src.getStatus() == 10) {
                    owner.settings = new VideoChannelRecord(owner, src);
                    owner.layoutViews(owner);
                }
                else if ((src.getStatus() & HistoryEntry.MASK_LOW_7) == HistoryEntry.MASK_LOW_7) {
                    owner.settingsCopy = new VideoChannelRecord(owner, src);
                }
            }
        }
        //Uruchom równoległy wątek wczytujący historię klatek
        if (owner.settings != null) {
            FrameLoaderThread t = new FrameLoaderThread(this);
            t.start();
        }
    }
}

/*
 * Background thread that loads the stored frame history for the panel owned by its watcher thread.
 * It first sizes the panel's slider from the number of distinct indexes. It then pages through all
 * pictures in fixed-size batches and adds each one to the shared frame buffer. The buffer is
 * marked active only after the last batch is loaded. A query failure is logged and skips the
 * activation.
 */
package SyriNia.Panels;

import app.db.QueryException;
import app.db.VideoPictureDao;
import STAM.model.CameraSnapshot;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

class FrameLoaderThread extends Thread {
    final FrameWatcherThread watcher;
    FrameLoaderThread(FrameWatcherThread watcher) {
        super();
        this.watcher = watcher;
    }
    @Override
    public void run() {
        try {
            CameraGridPanel owner = watcher.owner;
            //Uformuj odpowiedni suwak
            VideoPictureDao dao = new VideoPictureDao();
            int count = dao.countDistinctIndexes(owner.callback, owner.settings);
            // With no distinct indexes, count - 1 gives a range of 0 to -1.
            owner.setSliderRange(0, count - 1);
            int limit = 4;
            //Pobierz całą historię
            count = dao.countPictures(owner.callback, owner.settings);
            // Paging example: 10 pictures with a limit of 4 fetch offsets 0, 4 and 8, and the last
            // batch holds 2.
            for (int start = 0; start < count; start += limit)
            {
                ArrayList<CameraSnapshot>history = (ArrayList<CameraSnapshot>) new VideoPictureDao().getPictures(owner.callback, owner.settings, start, limit);
                for (CameraSnapshot snapshot: history) {
                    owner.frameBuffer.addOrUpdate(snapshot);
                }
            }
            owner.frameBuffer.setActive(true);
        } catch (QueryException ex) {
            Logger.getLogger(CameraGridPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}

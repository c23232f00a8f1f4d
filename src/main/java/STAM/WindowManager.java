/*
 * Process-wide singleton that keeps at most one ObjectFrame per event record id. showWindow
 * restores a frame that is still visible instead of opening a duplicate, and closeWindow removes
 * the frame's entry and disposes of it.
 */
package STAM;

import STAM.model.EventRecord;
import STAM.model.ReportFilter;
import SOLVANO.ObjectFrame;

import java.awt.Frame;
import java.util.Collection;
import java.util.HashMap;

public class WindowManager
{

    private static WindowManager INSTANCE = new WindowManager();
    /**
     * Frames keyed by the record's getId, at most one per key.
     */
    private HashMap windows = new HashMap();

    public static WindowManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Disposes every tracked frame but keeps the map entries; a later showWindow finds them
     * invisible and opens new frames.
     */
    public void disposeAll()
    {
        for (ObjectFrame objFrame : (Collection<ObjectFrame>) windows.values())
        {
            objFrame.dispose();
        }
    }

    public void showWindow(ReportFilter rf, EventRecord er)
    {
        ObjectFrame frame = (ObjectFrame) windows.get(er.getId());
        // A frame that exists but is hidden is replaced: a new frame is built and overwrites the
        // map entry.
        if (frame != null && frame.isVisible())
        {
            //jeżeli okno istnieje i jest widoczne
            frame.setState(Frame.NORMAL);
        } else
        {
            // rf is null when the single-argument showWindow is used.
            ObjectFrame objFrame = new ObjectFrame(er, rf);
            windows.put(er.getId(), objFrame);
            objFrame.setVisible(true);
        }
    }

    public void showWindow(EventRecord er)
    {
        showWindow(null, er);
    }

    public void closeWindow(ObjectFrame objFrame)
    {
        // The key comes from refresh().getId(), so the entry is removed only when that id matches
        // the one used in showWindow.
        windows.remove(objFrame.refresh().getId());
        objFrame.dispose();
    }
}

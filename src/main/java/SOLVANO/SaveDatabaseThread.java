/*
 * Saves the given subscribers on its own thread as one serialized ArrayList of ExportBundle
 * objects, the format LoadDatabaseThread reads back. It logs an event through ArchiveEventDao,
 * then wraps each Subscriber in an ExportBundle while a counting progress panel counts up. It
 * writes the list with a single writeObject, and the finally block resets the panel and closes the
 * stream.
 */
package SOLVANO;

import STAM.AppContext;
import STAM.HistoryRecord;
import STAM.model.ExportBundle;
import STAM.model.Subscriber;
import SyriNia.CountingProgressPanel;
import app.db.ArchiveEventDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

class SaveDatabaseThread extends Thread {
  private File file;
  private List records;
  final SubscriberFrame owner;

  public SaveDatabaseThread(SubscriberFrame owner, File file, List records) {
    this.owner = owner;
    this.file = file;
    this.records = records;
  }

  public void run() {
    // open the file
    ObjectOutputStream out = null;
    try {
      // log export
      HistoryRecord item = new HistoryRecord();
      item.logExportData(AppContext.getCurrentEmployee());
      ArchiveEventDao store = new ArchiveEventDao();
      store.refreshEvent(item);

      // The stream is opened before the loop, so the file is created or truncated even if wrapping
      // fails.
      out = new ObjectOutputStream(new FileOutputStream(file));
      CountingProgressPanel progressPanel = new CountingProgressPanel(owner, records.size());
      progressPanel.install(owner);
      progressPanel.setVisible(true);

      ArrayList arr = new ArrayList();
      int i = 0;
      for (Iterator iter = records.iterator(); iter.hasNext(); ) {
        Subscriber session = (Subscriber) iter.next();
        progressPanel.setMessageFromArgs(new String[]{session.getName()});
        progressPanel.setProgress(++i);
        arr.add(new ExportBundle(session));
      }
      // Only the stream header reaches the file until every record is wrapped; the list is then
      // written in one call.
      out.writeObject(arr);
    } catch (java.io.IOException e) {
      // NotSerializableException is an IOException, so a bundle that cannot be serialized is
      // reported here. Other exceptions escape run after the finally block.
      JOptionPane.showMessageDialog(owner, e.getMessage(), "DbError", JOptionPane.ERROR_MESSAGE);
    }
    finally {
      if (owner.getGlassPane() instanceof CountingProgressPanel) {
        ((CountingProgressPanel) owner.getGlassPane()).initComponents();
      }
      try {
        if (out != null) {
          out.close();
        }
      }
      catch (IOException ex) {
        Logger.getLogger(SubscriberFrame.class.getName()).log(Level.SEVERE, null, ex);
      }
    }
  }
}

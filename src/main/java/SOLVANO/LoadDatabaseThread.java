/*
 * Reads a file holding a serialized ArrayList of ExportBundle objects and imports each bundle into
 * the database on its own thread. After logging an event through ArchiveEventDao, it restricts
 * deserialization to a class allow-list. For each bundle it updates a counting progress panel,
 * turns the bundle into a query with export() and passes that to AbonentDao.importAll. A failed
 * import asks the user whether to continue. The finally block resets the progress panel and closes
 * the stream.
 */
package SOLVANO;

import STAM.AppContext;
import STAM.HistoryRecord;
import STAM.model.ExportBundle;
import SyriNia.CountingProgressPanel;
import app.db.AbonentDao;
import app.db.ArchiveEventDao;
import app.db.QueryException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

class LoadDatabaseThread extends Thread {
  private File file;
  final SubscriberFrame owner;

  public LoadDatabaseThread(SubscriberFrame owner, File file) {
    this.owner = owner;
    this.file = file;
  }

  public void run() {
    // open the file
    ObjectInputStream in = null;
    String query = null;
    try {
      HistoryRecord item = new HistoryRecord();
      item.logExportData(AppContext.getCurrentEmployee());
      ArchiveEventDao store = new ArchiveEventDao();
      store.refreshEvent(item);

      in = new ObjectInputStream(new FileInputStream(file));
      // The filter accepts only the listed packages and classes, and the closing !* rejects every
      // other class. readObject then throws InvalidClassException for any class outside the list.
      in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
        "STAM.**;Util.Calendar;sun.util.calendar.ZoneInfo;java.lang.*;java.util.*;java.math.*;java.sql.*;!*"));
      ArrayList arr = (ArrayList) in.readObject();

      // The whole list is read before the panel appears, and its size sets the progress maximum.
      CountingProgressPanel progressPanel = new CountingProgressPanel(owner, arr.size());
      progressPanel.install(owner);
      progressPanel.setVisible(true);

      int i = 0;
      for (Iterator iter = arr.iterator(); iter.hasNext(); ) {
        ExportBundle session = (ExportBundle) iter.next();
        try {
          progressPanel.setMessageFromArgs(new String[]{session.getSession().getName()});
          progressPanel.setProgress(++i);
          // The generated query is printed to standard output before the import, and a separator
          // line is printed after it.
          query = session.export();
          System.out.println(query);
          AbonentDao dao = new AbonentDao();
          dao.importAll(query);
          System.out.println("----------------");
        }
        catch (QueryException e) {
          // A QueryException from one bundle is caught per iteration. Answering Yes, or closing
          // the dialog, moves on to the next bundle; only No breaks out of the loop.
          Object[] options = {ResourceBundle.getBundle("resources/Bundle")
            .getString("Tak"), ResourceBundle.getBundle("resources/Bundle")
            .getString("Nie")};
          String msg = String.format("%s\n%s\n%s", session.getSession().getName(),
            e.getMessage(), ResourceBundle.getBundle("resources/Bundle")
            .getString("Czy_chcesz_kontynuowac"));
          int res = JOptionPane.showOptionDialog(owner, msg, "DbError",
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
            options, options[0]);
          if (res == JOptionPane.NO_OPTION) {
            break;
          }
        } // end catch
      } // end for
    }
    catch (Exception e) {
      // Any other failure ends the whole load and is shown with the exception class name as the
      // title. This includes a ClassCastException or a class rejected by the filter.
      JOptionPane.showMessageDialog(owner, e.getMessage(), e.getClass().getName(),
        JOptionPane.ERROR_MESSAGE);
    }
    finally {
      if (owner.getGlassPane() instanceof CountingProgressPanel) {
        ((CountingProgressPanel) owner.getGlassPane()).initComponents();
      }
      try {
        if (in != null) {
          in.close();
        }
      }
      catch (IOException ex) {
        Logger.getLogger(SubscriberFrame.class.getName()).log(Level.SEVERE, null, ex);
      }
    }
  }
}

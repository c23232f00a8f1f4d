/*
 * Writes the given subscribers to a semicolon-separated UTF-8 text file on its own thread, with a
 * counting progress panel shown on the owner frame. It first records an event through
 * ArchiveEventDao. It then writes a 12-column header line and one CRLF-terminated line per
 * Subscriber. The finally block resets the progress panel and closes the file whether or not
 * writing succeeded.
 */
package SOLVANO;

import STAM.AppContext;
import STAM.HistoryRecord;
import STAM.model.Subscriber;
import SyriNia.CountingProgressPanel;
import app.db.ArchiveEventDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

class ExportCsvThread extends Thread {
  private File file;
  private List records;
  final SubscriberFrame owner;

  public ExportCsvThread(SubscriberFrame owner, File file, List records) {
    this.owner = owner;
    this.file = file;
    this.records = records;
  }

  public void run() {
    // open the file
    FileOutputStream out = null;
    try {
      // log export
      HistoryRecord item = new HistoryRecord();
      // The event is logged before the file is opened, so it is stored even if opening or writing
      // fails later.
      item.logExportData(AppContext.getCurrentEmployee());
      ArchiveEventDao store = new ArchiveEventDao();
      store.refreshEvent(item);

      // Creates the file, or truncates an existing one.
      out = new FileOutputStream(file);
      CountingProgressPanel progressPanel = new CountingProgressPanel(owner, records.size());
      progressPanel.install(owner);
      progressPanel.setVisible(true);

      int i = 0;
      // Twelve header fields, in the same order as the twelve values written per record below.
      // Each appendField adds a trailing ';', so every line ends with ';' before CRLF.
      StringBuilder buf = new StringBuilder(1024);
      appendField(buf, "ID");
      appendField(buf, "Number");
      appendField(buf, "State");
      appendField(buf, "Prior");
      appendField(buf, "Name");
      appendField(buf, "Address");
      appendField(buf, "Phone number");
      appendField(buf, "Installer");
      appendField(buf, "Text");
      appendField(buf, "Pass");
      appendField(buf, "Pass time");
      appendField(buf, "Easy Serve");
      buf.append("\r\n");
      out.write(buf.toString().getBytes("UTF-8"));

      for (Iterator iter = records.iterator(); iter.hasNext(); ) {
        Subscriber session = (Subscriber) iter.next();
        progressPanel.setMessageFromArgs(new String[]{session.getName()});
        // Progress counts from 1 up to records.size(), the maximum given when the panel was built.
        progressPanel.setProgress(++i);

        // Each line is built and written on its own, so only one row's text is held at a time.
        buf = new StringBuilder(1024);
        appendField(buf, session.getAbonentId());
        appendField(buf, session.getAbonentNumber());
        appendField(buf, session.getGroupId());
        appendField(buf, session.getStatus());
        appendField(buf, session.getName());
        appendField(buf, session.getAddress());
        appendField(buf, session.getPhone());
        appendField(buf, session.getComment());
        appendField(buf, session.getInfo());
        appendField(buf, session.getRank());
        appendField(buf, session.getLevel());
        appendField(buf, session.isActive());
        buf.append("\r\n");
        out.write(buf.toString().getBytes("UTF-8"));
      } // end for
    } catch (java.io.IOException e) {
      // Only IOException is shown to the user. Any other exception escapes run, though the finally
      // block still runs.
      JOptionPane.showMessageDialog(owner, e.getMessage(), "DbError", JOptionPane.ERROR_MESSAGE);
    }
    finally {
      // Resets the owner's glass pane only when it is a CountingProgressPanel.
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

  private void appendField(StringBuilder buf, boolean value) {
    // The boolean and int overloads convert the value to text and reuse the string version, so the
    // same escaping applies.
    appendField(buf, Boolean.toString(value));
  }

  private void appendField(StringBuilder buf, int value) {
    appendField(buf, Integer.toString(value));
  }

  private void appendField(StringBuilder buf, String value) {
    // Semicolons inside a value become colons so they cannot split a field; for example, "a;b" is
    // written as "a:b;". A null value throws NullPointerException from replace.
    buf.append(value.replace(';', ':'));
    buf.append(';');
  }
}

/*
 * Pairs one subscriber with its chosen StationRecord identifiers as an entry in ReportPanel's
 * subscriber list. ReportPanel reads both values to build report filters or document settings, and
 * replaces the identifier list after the edit dialog. toString supplies the text the list shows.
 */
package SyriNia.Panels;

import STAM.Messages;
import STAM.model.StationRecord;
import STAM.model.Subscriber;

import java.util.ArrayList;
import java.util.Iterator;

class ReportItem {

  private Subscriber subscriber;
  private ArrayList identifiers;
  final ReportPanel owner;

  public ReportItem(ReportPanel owner, Subscriber subscriber, ArrayList identifiers) {
    this.owner = owner;
    this.subscriber = subscriber;
    this.identifiers = identifiers;
  }

  public ArrayList getIdentifiers() {
    return identifiers;
  }

  public void setIdentifiers(ArrayList identifiers) {
    this.identifiers = identifiers;
  }

  public Subscriber getSubscriber() {
    return subscriber;
  }

  public void setSubscriber(Subscriber subscriber) {
    this.subscriber = subscriber;
  }

  public java.lang.String toString() {
    String ids = new String();
    Iterator it = identifiers.iterator();
    while (it.hasNext()) {
      StationRecord ir = (StationRecord) it.next();
      // A station id of 0 marks an entry such as the placeholder that buildIdentifierList puts
      // first, so it is shown with a localized label instead of a hex id.
      if (ir.getStationId() == 0) {
        ids += Messages.getBundle().getString("Brak_identyfikatora");
      } else {
        ids += ir.getStationIdHex();
      }
      if (it.hasNext()) {
        ids += ", ";
      }
    }
    // Gives for example "<html><b>12.</b> Name<br>[label, hex]</html>"; JList renders strings
    // starting with <html> as HTML, so the number is bold and the ids sit on a second line. An
    // empty list shows "[]".
    return String.format("<html><b>%d.</b> %s<br>[%s]</html>", subscriber.getAbonentId(), subscriber.getName(), ids);
  }
}

/*
 * Relays list selection changes to ReportPanel.onSelectionChanged, which enables the identifiers
 * button only while a subscriber entry is selected.
 */
package SyriNia.Panels;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SubscriberSelectionListener implements ListSelectionListener {

  final ReportPanel owner;

  SubscriberSelectionListener(ReportPanel owner) {
    this.owner = owner;
  }

  public void valueChanged(ListSelectionEvent evt) {
    owner.onSelectionChanged(evt);
  }
}

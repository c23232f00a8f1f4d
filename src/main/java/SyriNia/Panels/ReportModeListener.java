/*
 * Relays item state changes to ReportPanel.onReportModeChanged, which acts only when the report
 * radio becomes selected.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ReportModeListener implements ItemListener {

  final ReportPanel owner;

  ReportModeListener(ReportPanel owner) {
    this.owner = owner;
  }

  public void itemStateChanged(ItemEvent evt) {
    owner.onReportModeChanged(evt);
  }
}

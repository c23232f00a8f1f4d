/*
 * Relays item state changes to ReportPanel.onDocumentModeChanged, which acts only when the
 * document radio becomes selected.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DocumentModeListener implements ItemListener {

  final ReportPanel owner;

  DocumentModeListener(ReportPanel owner) {
    this.owner = owner;
  }

  public void itemStateChanged(ItemEvent evt) {
    owner.onDocumentModeChanged(evt);
  }
}

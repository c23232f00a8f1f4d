/*
 * Forwards every mouse click on the subscriber list to ReportPanel.onListDoubleClick, which
 * ignores all but left double clicks.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SubscriberListClickListener extends MouseAdapter {

  final ReportPanel owner;

  SubscriberListClickListener(ReportPanel owner) {
    super();
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent evt) {
    owner.onListDoubleClick(evt);
  }
}

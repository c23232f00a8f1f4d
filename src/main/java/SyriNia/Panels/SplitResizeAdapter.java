/*
 * Sends each resize of its component to ZonePanel.onResized, which repositions the split pane's
 * divider for the new height.
 */
package SyriNia.Panels;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class SplitResizeAdapter extends ComponentAdapter {

  final ZonePanel adaptee;

  SplitResizeAdapter(ZonePanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void componentResized(ComponentEvent e) {
    adaptee.onResized(e);
  }

}

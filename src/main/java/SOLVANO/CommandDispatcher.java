/*
 * Routes server replies to the owning SubscriberFrame by command id. Each handler switches on
 * cmdId, calls the matching frame method and returns true, or returns false for an id it does not
 * list. Record id 1 builds a Subscriber and sends its selection to the event thread. String id 2
 * adds a row. Flag ids 100, 101, 103 and 104 trigger focus handling, refresh, busy state and
 * clearing the selection.
 */
package SOLVANO;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.Subscriber;

import java.awt.EventQueue;

class CommandDispatcher extends ResultHandlerAdapter {
  final SubscriberFrame owner;

  CommandDispatcher(SubscriberFrame owner) {
    this.owner = owner;
  }

  @Override
  public boolean handleRecord(int cmdId, Row src) {
    boolean isActive = true;
    switch (cmdId) {
      case 1:
        Subscriber sub = new Subscriber(src);
        // The editor waits for the server as it opens: on the event thread, not the reply's.
        EventQueue.invokeLater(() -> owner.selectSubscriber(sub));
        break;
      default:
        isActive = false;
    }
    return isActive;
  }

  @Override
  public boolean handleStrings(int cmdId, String[] src) {
    boolean isActive = true;
    switch (cmdId) {
      case 2:
        // Unlike case 1, the row is added directly on the thread that delivered the reply.
        owner.addRow(src);
        break;
      default:
        isActive = false;
    }
    return isActive;
  }

  @Override
  public boolean handleFlag(int cmdId, boolean flag) {
    boolean isActive = true;
    switch (cmdId) {
      case 100:
        owner.onWindowFocus();
        break;
      case 101:
        owner.refreshDetails();
        break;
      case 103:
        owner.setBusy(flag);
        break;
      case 104:
        owner.clearSubSelection();
        break;
      default:
        isActive = false;
    }
    return isActive;
  }
}

/*
 * Forwards the close button's action event to its EventInfoFrame's onCloseAction, which disposes
 * the frame.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventHistoryCloseListener implements ActionListener 
{
  final EventInfoFrame owner;
  
  EventHistoryCloseListener(EventInfoFrame owner) 
  { 
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    owner.onCloseAction(event);
  }
  
}

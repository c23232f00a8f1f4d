/*
 * Swing action bound to an EventInfoFrame's Escape key; running it calls the frame's close2 to
 * unregister and dispose it.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EventHistoryEscapeAction extends AbstractAction 
{
  final EventInfoFrame owner;
  
  EventHistoryEscapeAction(EventInfoFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent event)
  {
    owner.close2();
  }
  
}

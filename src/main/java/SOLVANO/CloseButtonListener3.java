package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Close-button listener. It forwards clicks to onCloseAction, which calls close2.
 */
class CloseButtonListener3 implements ActionListener 
{
  final EventInfoFrame owner;
  
  CloseButtonListener3(EventInfoFrame owner) 
  { 
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    owner.onCloseAction(event);
  }
  
}

/*
 * Forwards mouse presses to LoginFrame.startDrag, which records the offset used while dragging the
 * window.
 */
package SOLVANO;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressListener extends MouseAdapter 
{
  final LoginFrame owner;
  
  MousePressListener(LoginFrame owner) 
  { 
    this.owner = owner; 
  }

  public void mousePressed(MouseEvent e)
  {
    owner.startDrag(e);
  }
  
}

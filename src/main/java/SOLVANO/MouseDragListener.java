/*
 * Forwards mouse drags on the splash label to LoginFrame.dragWindow, which moves the undecorated
 * window.
 */
package SOLVANO;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseDragListener extends MouseMotionAdapter 
{
  final LoginFrame owner;
  
  MouseDragListener(LoginFrame owner)
  { 
    this.owner = owner;
  }

  public void mouseDragged(MouseEvent e)
  {
    owner.dragWindow (e);
  }
}

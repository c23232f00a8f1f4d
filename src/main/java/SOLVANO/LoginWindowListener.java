/*
 * Passes the login window's closed event to LoginFrame.onWindowClosed, which clears the password
 * field.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LoginWindowListener extends WindowAdapter 
{
  final LoginFrame owner;
  
  LoginWindowListener(LoginFrame owner) 
  { 
    this.owner = owner; 
  }

  public void windowClosed(WindowEvent e)
  {
    owner.onWindowClosed (e);
  }
  
}

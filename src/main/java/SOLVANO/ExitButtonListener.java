/*
 * Forwards the login window's close-button action to LoginFrame.exitApplication, which ends the
 * JVM.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitButtonListener implements ActionListener 
{
  final LoginFrame owner;
  
  ExitButtonListener(LoginFrame owner) {this.owner = owner;}

  public void actionPerformed(ActionEvent e)
  {
    owner.exitApplication (e);
  }
}

package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Activation goes to onWindowOpened, and the window closing goes to onWindowClosed.
 */
class MainWindowStateAdapter extends WindowAdapter {
	
	final MainFrame owner;
	
	MainWindowStateAdapter(MainFrame owner) {
		this.owner = owner;
	}
	
  public void windowActivated( WindowEvent event ) {
    owner.onWindowOpened( event );
  }

  public void windowClosing( WindowEvent event ) {
    owner.onWindowClosed( event );
  }
}

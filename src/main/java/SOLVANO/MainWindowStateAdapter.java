package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Activation goes to resetExplore, and the window closing goes to onExit.
 */
class MainWindowStateAdapter extends WindowAdapter {
	
	final MainFrame owner;
	
	MainWindowStateAdapter(MainFrame owner) {
		this.owner = owner;
	}
	
  public void windowActivated( WindowEvent event ) {
    owner.resetExplore( event );
  }

  public void windowClosing( WindowEvent event ) {
    owner.onExit( event );
  }
}

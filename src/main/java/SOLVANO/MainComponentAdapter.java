package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Each move goes to restorePosition. Each time the component is shown, onShown runs.
 */
class MainComponentAdapter extends ComponentAdapter {
	
	final MainFrame owner;
	
	MainComponentAdapter(MainFrame owner) {
		this.owner = owner;
	}
	
  public void componentMoved( ComponentEvent event ) {
    owner.restorePosition( event );
  }

  public void componentShown( ComponentEvent event ) {
    owner.onShown( event );
  }
}

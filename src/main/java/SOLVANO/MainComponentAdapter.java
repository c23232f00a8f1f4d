package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Each move goes to setFramePosition. Each time the component is shown, onFirstFrameLoad runs.
 */
class MainComponentAdapter extends ComponentAdapter {
	
	final MainFrame owner;
	
	MainComponentAdapter(MainFrame owner) {
		this.owner = owner;
	}
	
  public void componentMoved( ComponentEvent event ) {
    owner.setFramePosition( event );
  }

  public void componentShown( ComponentEvent event ) {
    owner.onFirstFrameLoad( event );
  }
}

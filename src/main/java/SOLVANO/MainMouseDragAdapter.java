/*
 * Only drags are handled; plain mouse moves keep MouseMotionAdapter's empty default and never
 * reach the main window.
 */
package SOLVANO;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards every mouse drag event to MainFrame.onMouseDragged.
 */
class MainMouseDragAdapter extends MouseMotionAdapter {
	
	final MainFrame owner;
	
	MainMouseDragAdapter(MainFrame owner) {
		this.owner = owner;
	}
	
  public void mouseDragged( MouseEvent event ) {
    owner.onMouseDragged( event );
  }
}

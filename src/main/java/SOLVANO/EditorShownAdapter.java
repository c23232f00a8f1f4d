package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * When the component is shown, forwards the event to LoginFrame.focusDefault.
 */
class EditorShownAdapter extends ComponentAdapter {
    
	final LoginFrame owner;
	
	EditorShownAdapter(LoginFrame owner) {
		this.owner = owner;
	}
	
    public void componentShown(ComponentEvent evt) {
        owner.focusDefault(evt);
    }
    
}

package Java;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Toggles the selected state of the list's current item
 * when the left mouse button is released.
 */ 
class ListMouseHandler extends MouseAdapter {
    final SelectableList list;
    
    ListMouseHandler(SelectableList _list)
    {
        list = _list;
    }
    
    /**
     * By release, the press has already moved the list selection to the clicked row, so that row
     * is the one toggled.
     */
    @Override
    public void mouseReleased(MouseEvent e)
    {
        // Toggle based on mouse up, as opposed to mouse down.
        list.toggleSelected(e);
    }
    
}

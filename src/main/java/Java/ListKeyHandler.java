package Java;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Like the ListMouseHandler, but for keyboard presses.
 * By default space toggles the selected state.
 */ 
class ListKeyHandler extends KeyAdapter {
    final SelectableList list;
    
    ListKeyHandler(SelectableList _list)
    {
        list = _list;
    }

    /**
     * Every released key is passed on; toggleSelected acts only on the space character.
     */
    @Override
    public void keyReleased(KeyEvent e) {
        list.toggleSelected(e);
    }
}

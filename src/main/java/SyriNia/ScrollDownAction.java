/*
 * Keyboard action that, whenever fired, asks the owning ScrollingListPanel to move its selection
 * to the next row through selectNext.
 */
package SyriNia;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Move down  
 */
class ScrollDownAction extends AbstractAction {
    final ScrollingListPanel owner;

    ScrollDownAction(ScrollingListPanel scrollinglistpanel) {
        owner = scrollinglistpanel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
            owner.selectNext();
     }

}

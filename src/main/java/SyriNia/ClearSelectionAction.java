/*
 * Keyboard action that, whenever fired, asks the owning ScrollingListPanel to move its selection
 * up by a page through selectPageUp.
 */
package SyriNia;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Page up
 */
class ClearSelectionAction extends AbstractAction {
    final ScrollingListPanel owner;

    ClearSelectionAction(ScrollingListPanel scrollinglistpanel) {
        owner = scrollinglistpanel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
            owner.selectPageUp();
   }

}

/*
 * Keyboard action that, whenever fired, asks the owning ScrollingListPanel to move its selection
 * down by a page through selectPageDown.
 */
package SyriNia;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Page down
 */
class SelectAllAction extends AbstractAction {
    final ScrollingListPanel owner;

    SelectAllAction(ScrollingListPanel scrollinglistpanel) {
        owner = scrollinglistpanel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
            owner.selectPageDown();
     }

}

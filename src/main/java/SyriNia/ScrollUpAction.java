/*
 * Keyboard action that, when fired, asks the owning ScrollingListPanel to move its selection to
 * the previous row via selectPrevious.
 */
package SyriNia;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Move up 
 */
class ScrollUpAction extends AbstractAction {
    final ScrollingListPanel owner;

    ScrollUpAction(ScrollingListPanel scrollinglistpanel) {
        owner = scrollinglistpanel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
            owner.selectPrevious();
     }

}

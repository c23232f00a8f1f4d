/*
 * Keyboard action that, when fired, asks the owning ScrollingListPanel to select its last row
 * through selectLast.
 */
package SyriNia;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Select last row
 */
class PageUpAction extends AbstractAction {
    final ScrollingListPanel owner;

    PageUpAction(ScrollingListPanel scrollinglistpanel) {
        owner = scrollinglistpanel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
            owner.selectLast();
     }

}

/*
 * Keyboard action that, whenever fired, asks the owning ScrollingListPanel to select its first row
 * through selectFirst.
 */
package SyriNia;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Select first row
 */
class PageDownAction extends AbstractAction {
    final ScrollingListPanel owner;

    PageDownAction(ScrollingListPanel scrollinglistpanel) {
        owner = scrollinglistpanel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
            owner.selectFirst();
     }

}

package SyriNia;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Passes the popup's opening to the panel's handlePopupEvent; hiding and cancelling are ignored.
 */
class PopupMenuHandler implements PopupMenuListener {

    final EntryTablePanel panel;

    PopupMenuHandler(EntryTablePanel pan) {
        panel = pan;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
        panel.handlePopupEvent(evt);
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent evt) {
    }
}

package STAM;

import java.awt.event.ActionEvent;

/**
 * Adds one menu item's filter to the settings window when the item is activated.
 */
class ButtonListener implements java.awt.event.ActionListener {

    final FilterMenuItem model;
    final FilterMenu panel;

    ButtonListener(FilterMenuItem m, FilterMenu u) {
        this.model = m;
        this.panel = u;
    }

    /** Opens the settings window and adds this item's filter to it. */
    @Override
    public void actionPerformed(ActionEvent e) {
        AppContext.getSettingsWindow(true).showFilter(this.model.getFilter());
    }
}

/*
 * Routes the details menu item's actions to the panel's showDetails, which opens the selected
 * reaction's details.
 */
package SyriNia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DetailsActionListener
        implements ActionListener {

    final EntryTablePanel panel;

    DetailsActionListener(EntryTablePanel pan) {
        panel = pan;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.showDetails(evt);
    }
}

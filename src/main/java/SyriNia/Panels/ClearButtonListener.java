/*
 * Passes every action event from StationEditPanel's clear button on to that panel's onClear
 * method.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearButtonListener implements ActionListener {
    ClearButtonListener(StationEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onClear(e);
    }

    final StationEditPanel owner;
}

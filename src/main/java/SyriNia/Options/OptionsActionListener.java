/*
 * Forwards every action event it receives to AlarmReceiverPanel.onChangePortClicked with the event
 * unchanged.
 */
package SyriNia.Options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsActionListener implements ActionListener {

    final AlarmReceiverPanel owner;


    OptionsActionListener(AlarmReceiverPanel owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.onChangePortClicked(e);
    }
}

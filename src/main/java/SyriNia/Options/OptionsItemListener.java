/*
 * Forwards every item state change it receives to AlarmReceiverPanel.onPortItemChanged with the
 * event unchanged.
 */
package SyriNia.Options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OptionsItemListener implements ItemListener {

    final AlarmReceiverPanel owner;


    OptionsItemListener(AlarmReceiverPanel owner) {
        this.owner = owner;
    }


    @Override
    public void itemStateChanged(final ItemEvent evt) {
        owner.onPortItemChanged(evt);
    }

}

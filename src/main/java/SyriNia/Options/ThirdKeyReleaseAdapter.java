/*
 * Forwards every key release it receives to AlarmReceiverPanel.onFieldKeyTyped with the event
 * unchanged.
 */
package SyriNia.Options;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ThirdKeyReleaseAdapter extends KeyAdapter {

    final AlarmReceiverPanel owner;


    ThirdKeyReleaseAdapter(AlarmReceiverPanel owner) {
        this.owner = owner;
    }


    @Override
    public void keyReleased(final KeyEvent e) {
        owner.onFieldKeyTyped(e);
    }
}

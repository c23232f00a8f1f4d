/*
 * Action listener that passes every event unchanged to the owning OptionsPanel's onApplyClicked().
 */
package SyriNia.Options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {

    final OptionsPanel owner;

    ForwardingActionListener(OptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.onApplyClicked(e);
    }
}

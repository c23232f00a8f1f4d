/*
 * Selection listener that passes every tone list selection change to the phone card panel, so it
 * can enable or disable its move buttons.
 */
package SyriNia.Panels;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ToneSelectionListener implements ListSelectionListener
{
    final PhoneCardConfigPanel owner;
    ToneSelectionListener(PhoneCardConfigPanel owner) {
        this.owner = owner;
    }
    @Override
    public void valueChanged(ListSelectionEvent event) {
        owner.updateMoveButtons(event);
    }
}

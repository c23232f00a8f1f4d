/*
 * Forwards each key release in the address field to the settings panel, so the whole form is
 * revalidated after every keystroke.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AddressKeyListener extends KeyAdapter
{
    final ConnectionSettingsPanel panel;

    AddressKeyListener(ConnectionSettingsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent evt)
    {
        panel.onKeyReleased(evt);
    }
}

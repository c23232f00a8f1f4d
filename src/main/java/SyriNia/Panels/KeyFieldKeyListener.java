/*
 * Forwards key releases in the key field to the panel, which then revalidates the whole form.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyFieldKeyListener extends KeyAdapter
{
    final ConnectionSettingsPanel panel;

    KeyFieldKeyListener(ConnectionSettingsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent evt)
    {
        panel.onKeyReleased(evt);
    }
}

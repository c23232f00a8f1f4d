/*
 * Forwards key releases in the central password field to the panel, which then revalidates every
 * field of the form.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CentralPasswordKeyListener extends KeyAdapter
{
    final ConnectionSettingsPanel panel;

    CentralPasswordKeyListener(ConnectionSettingsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent evt)
    {
        panel.onKeyReleased(evt);
    }
}

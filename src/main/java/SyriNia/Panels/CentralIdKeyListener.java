/*
 * Forwards key releases in the central identifier field to the panel, which revalidates the whole
 * form.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CentralIdKeyListener extends KeyAdapter
{
    final ConnectionSettingsPanel panel;

    CentralIdKeyListener(ConnectionSettingsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent evt)
    {
        panel.onKeyReleased(evt);
    }
}

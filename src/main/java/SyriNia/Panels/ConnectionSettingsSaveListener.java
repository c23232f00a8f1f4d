/*
 * Routes clicks on the panel's save button to onSave, which writes the form into the station's
 * file record.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectionSettingsSaveListener implements ActionListener
{
    final ConnectionSettingsPanel panel;

    ConnectionSettingsSaveListener(ConnectionSettingsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        panel.onSave(evt);
    }
}

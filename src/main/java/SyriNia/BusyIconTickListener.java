/*
 * Advances the panel's busy animation by one frame each time its timer fires, wrapping so that
 * with 15 icons frame 14 goes back to 0.
 */
package SyriNia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BusyIconTickListener
        implements ActionListener {
    final BusyIconPanel panel;

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        panel.frame = (panel.frame + 1) % panel.busyIcons.length;
        panel.iconLabel.setIcon(panel.busyIcons[panel.frame]);
    }

    BusyIconTickListener(BusyIconPanel busyiconpanel) {
        super();
        panel = busyiconpanel;
    }
}

/*
 * Forwards each resize event of an ImageTextPanel to that panel's onComponentResized;
 * ImageTextPanel registers it in initLayout.
 */
package SyriNia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PanelResizeListener extends ComponentAdapter {
    final ImageTextPanel panel;

    @Override
    public void componentResized(ComponentEvent event) {
        panel.onComponentResized(event);
    }

    PanelResizeListener(ImageTextPanel imagetextpanel) {
        super();
        panel = imagetextpanel;
    }
}

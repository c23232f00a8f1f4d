/*
 * Forwards every componentShown event it receives to the LogPanel's onComponentShown handler.
 */
package SyriNia.Panels;

class ComponentShownAdapter extends java.awt.event.ComponentAdapter {

    final LogPanel panel;

    ComponentShownAdapter(LogPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void componentShown(java.awt.event.ComponentEvent evt) {
        panel.onComponentShown(evt);
    }
}

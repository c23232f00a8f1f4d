package SyriNia.Panels;

/**
 * Passes each typed key to the panel's onSecondFieldKey handler.
 */
class KeyForwardAdapter extends java.awt.event.KeyAdapter {

    final ConnectionConfigPanel panel;

    KeyForwardAdapter(ConnectionConfigPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void keyTyped(java.awt.event.KeyEvent evt) {
        panel.onSecondFieldKey(evt);
    }
}

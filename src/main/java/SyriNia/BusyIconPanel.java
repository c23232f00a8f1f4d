/*
 * Shows one centered label whose icon cycles through fifteen busy frames while a Swing timer runs,
 * and returns to an idle icon when stopped. The constructor reads the frame icons, tick rate and
 * idle icon from the shared ResourceMap. On each tick, BusyIconTickListener advances frame and
 * swaps the label's icon.
 */
package SyriNia;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.Timer;

import resources.ResourceMap;

public class BusyIconPanel
        extends JPanel {

    private final Icon idleIcon;
    final Icon[] busyIcons = new Icon[15];
    int frame = 0;
    private final Timer animationTimer;

    /**
     * Creates new form BusyIconPanel
     */
    public BusyIconPanel() {
        // This must run first because it creates iconLabel, which the last constructor line sets.
        initComponents();
        ResourceMap map = ResourceMap.getInstance();
        int busyAnimationRate = map.getInteger("StatusBar.busyAnimationRate");
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = map.getIcon("StatusBar.busyIcons[" + i + "]");
        }
        animationTimer = new Timer(busyAnimationRate,
                new BusyIconTickListener(this));
        idleIcon = map.getIcon("StatusBar.idleIcon");
        iconLabel.setIcon(idleIcon);
    }

    /** startAnimation - Starts a "Busy Spinner" icon animation */
    public void startAnimation() {
        animationTimer.start();
    }

    /** stopAnimation - Stops the "Busy Spinner" icon animation */
    public void stopAnimation() {
        // frame is not reset here, so a later start continues from the last frame shown.
        animationTimer.stop();
        iconLabel.setIcon(idleIcon);
    }

    private void initComponents() {
        iconLabel = new javax.swing.JLabel();

        setLayout(new java.awt.BorderLayout());

        iconLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        iconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/busyicons/idle-icon.png"))); // NOI18N
        add(iconLabel, java.awt.BorderLayout.CENTER);
    }

    javax.swing.JLabel iconLabel;
}

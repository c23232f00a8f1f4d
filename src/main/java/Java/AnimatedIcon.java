package Java;

import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.Timer;

/**
 * Blinking icon: shows its frames in turn, one every delay milliseconds, and repaints the
 * components that observe it.
 */
public class AnimatedIcon implements Icon {
    private final Vector frames;
    private final List<Component> observers = new ArrayList<Component>();
    private final Timer timer;
    private int frame;

    public AnimatedIcon(Vector frames, int delay) {
        this.frames = frames;
        timer = new Timer(delay, e -> {
            frame = (frame + 1) % frames.size();
            for (Component c : observers) {
                c.repaint();
            }
        });
    }

    /**
     * Image from the class path, e.g. "Icony/mainAlarm.png". A missing image gives an empty icon.
     */
    public static Icon loadIcon(String path) {
        java.net.URL url = AnimatedIcon.class.getClassLoader().getResource(path);
        return url == null ? new ImageIcon() : new ImageIcon(url);
    }

    /**
     * Sets the button's icon; an animated icon repaints the button while it is shown there, and the
     * icon it replaces stops doing so.
     */
    public static void setComponentIcon(JButton button, Icon icon) {
        Icon old = button.getIcon();
        if (old == icon) {
            return;
        }
        if (old instanceof AnimatedIcon) {
            ((AnimatedIcon) old).removeObserver(button);
        }
        if (icon instanceof AnimatedIcon) {
            ((AnimatedIcon) icon).addObserver(button);
        }
        button.setIcon(icon);
    }

    /**
     * The frames change only while some component observes the icon.
     */
    public void addObserver(Component c) {
        observers.add(c);
        timer.start();
    }

    public void removeObserver(Component c) {
        observers.remove(c);
        if (observers.isEmpty()) {
            timer.stop();
        }
    }

    private Icon current() {
        return (Icon) frames.get(frame);
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        current().paintIcon(c, g, x, y);
    }

    public int getIconWidth() {
        return current().getIconWidth();
    }

    public int getIconHeight() {
        return current().getIconHeight();
    }
}

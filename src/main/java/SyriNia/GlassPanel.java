/*
 * Transparent panel used as a window's glass pane: install swaps it in for the host's glass pane,
 * remembering the previous one, and uninstall puts that one back. While listening is on, the panel
 * is its own mouse listener and beeps on each mouse press.
 */
package SyriNia;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import org.jdesktop.layout.GroupLayout;

/**
 * Przezroczysta warstwa (glass pane). Na rozkaz nasłuchuje myszy i
 * sygnalizuje kliknięcie dźwiękiem.
 */
public class GlassPanel extends JPanel implements MouseListener {

    protected RootPaneContainer host = null;
    /**
     * Glass pane replaced by install; uninstall restores it through this panel's root pane.
     */
    private Component savedGlassPane = null;
    private boolean listening = false;
    private boolean highlighted = false;

    /**
     * Creates new form GlassPanel
     */
    public GlassPanel() {
        initComponents();
    }

    @Override
    public void mousePressed(MouseEvent e) {
        Toolkit.getDefaultToolkit().beep();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Install here
     *
     * @param someHost
     */
    public void install(RootPaneContainer someHost) {
        host = someHost;
        savedGlassPane = host.getGlassPane();
        host.setGlassPane(this);
        // Non-opaque so the window contents beneath stay visible through the pane.
        setOpaque(false);
        setVisible(true);
    }

    public void uninstall() {
        setVisible(false);
        getRootPane().setGlassPane(savedGlassPane);
    }

    /**
     * Nasłuchuj myszy
     *
     * @param start
     */
    public void setListening(boolean start) {
        // The state guard keeps the panel registered at most once, so one press gives one beep
        // however often listening is switched on.
        if (listening != start) {
            listening = start;
            if (listening) {
                addMouseListener(this);
            } else {
                removeMouseListener(this);
            }
        }
    }

    /**
     * Włącz podświetlanie widoczne / niewidoczne
     *
     * @param isHighlighted
     */
    public void setHighlighted(boolean isHighlighted) {
        highlighted = isHighlighted;
        // Making the pane visible is part of every call, including when highlighting is turned
        // off.
        setVisible(true);
        repaint();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (highlighted) {
        }
    }

    private void initComponents() {

        // The layout only sets a preferred size of 400 by 300 that can grow without limit.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 300, Short.MAX_VALUE)
        );
    }
}

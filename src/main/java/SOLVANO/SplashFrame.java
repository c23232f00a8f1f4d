/*
 * Shows a borderless, non-focusable startup window with an image above a progress bar and a
 * message label. The constructor builds the window, resets the bar to zero and displays it
 * centred. Each advanceProgress call then moves the bar one step toward its maximum of five.
 */
package SOLVANO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import SyriNia.MaximizableFrame;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class SplashFrame extends MaximizableFrame {

    private static final int WIDTH = 500;
    private static final int HEIGHT = 130;
    private JLabel messageLabel;
    private JLabel iconLabel;
    private JPanel barPanel;
    private JPanel iconPanel;
    private JProgressBar progressBar;

    public SplashFrame() {
        super("Stam-2 Klient", "Icony/Frame/frameMain.png");
        refresh();
        // Overrides the value 2 set while building, so progress starts empty and five
        // advanceProgress calls fill the bar.
        progressBar.setValue(0);
        setSize(WIDTH, HEIGHT);
        setLocation(getCenteredLocation());
        setVisible(true);
    }

    private void refresh() {
        barPanel = new JPanel();
        progressBar = new JProgressBar();
        messageLabel = new JLabel();
        iconPanel = new JPanel();
        iconLabel = new JLabel();
        // Closing this window ends the whole application.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setFocusCycleRoot(false);
        setFocusable(false);
        setFocusableWindowState(false);
        setResizable(false);
        // setUndecorated must run before pack() makes the frame displayable, or it throws
        // IllegalComponentStateException.
        setUndecorated(true);
        barPanel.setLayout(new GridLayout(2, 0));
        barPanel.setBackground(Color.black);
        progressBar.setBackground(Color.white);
        progressBar.setForeground(Color.darkGray);
        progressBar.setMaximum(5);
        progressBar.setValue(2);
        progressBar.setStringPainted(true);
        barPanel.add(progressBar);
        messageLabel.setForeground(Color.white);
        messageLabel.setHorizontalAlignment(SwingConstants.LEFT);
        barPanel.add(messageLabel);
        getContentPane().add(barPanel, BorderLayout.SOUTH);
        iconPanel.setLayout(new BoxLayout(iconPanel, BoxLayout.X_AXIS));
        // The image is resolved from the classpath root.
        iconLabel.setIcon(new ImageIcon(getClass().getResource("/Icony/splash.png")));
        iconPanel.add(iconLabel);
        getContentPane().add(iconPanel, BorderLayout.NORTH);
        pack();

    }

    public void advanceProgress(String message) {
        incrementProgress();
    }

    private void incrementProgress() {
        // Each call adds one, so after three calls the bar shows 3 of 5, painted as 60%. The bar's
        // model clamps values above 5, so further calls keep it full.
        progressBar.setValue(progressBar.getValue() + 1);
    }
}

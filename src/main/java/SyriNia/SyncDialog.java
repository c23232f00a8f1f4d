/*
 * Dialog built of three regions: a 100 by 50 panel on the west holding a centred message label, a
 * progress area in the centre and a footer strip at the bottom. All components are created and the
 * dialog is packed in the constructor before the id is stored, and closing the window disposes it.
 */
package SyriNia;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

public class SyncDialog extends JDialog {

    /**
     * Id passed to the constructor; it is set after the layout is built.
     */
    private int id;
    private JLabel messageLabel;
    private JPanel footerPanel;
    private JPanel iconLabel;
    private JPanel progressPanel;

    public SyncDialog(int theId) {
        initComponents();
        id = theId;
        onInit();
    }

    private void onInit() {
    }

    private void initComponents() {

        iconLabel = new JPanel();
        messageLabel = new JLabel();
        progressPanel = new JPanel();
        footerPanel = new JPanel();

        // Closing releases the dialog's window resources rather than just hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        iconLabel.setLayout(new BorderLayout());

        iconLabel.setPreferredSize(new Dimension(100, 50));
        iconLabel.setRequestFocusEnabled(false);

        messageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        iconLabel.add(messageLabel, BorderLayout.CENTER);

        getContentPane().add(iconLabel, BorderLayout.WEST);

        // The centre and footer panels hold no components; their GroupLayouts only give preferred
        // sizes of 300 by 78 and 400 by 30 pixels that can stretch.
        progressPanel.setPreferredSize(new Dimension(100, 110));

        GroupLayout progressPanelLayout = new GroupLayout(progressPanel);
        progressPanel.setLayout(progressPanelLayout);
        progressPanelLayout.setHorizontalGroup(
            progressPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 300, Short.MAX_VALUE)
        );
        progressPanelLayout.setVerticalGroup(
            progressPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 78, Short.MAX_VALUE)
        );

        getContentPane().add(progressPanel, BorderLayout.CENTER);

        footerPanel.setPreferredSize(new Dimension(100, 30));

        GroupLayout footerPanelLayout = new GroupLayout(footerPanel);
        footerPanel.setLayout(footerPanelLayout);
        footerPanelLayout.setHorizontalGroup(
            footerPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 400, Short.MAX_VALUE)
        );
        footerPanelLayout.setVerticalGroup(
            footerPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 30, Short.MAX_VALUE)
        );

        getContentPane().add(footerPanel, BorderLayout.SOUTH);

        // pack runs after every component is added, so the computed size covers all three regions.
        pack();
    }
}

/*
 * Shows a single always-on-top dialog with a centered message and an indeterminate progress bar
 * while a backup runs, and hides it again. The static showProgress keeps the only dialog in a
 * shared field. Calling it with true builds and shows a dialog only when none exists, so repeated
 * calls do not stack windows. Calling it with false hides, disposes and clears that dialog, so the
 * next call with true builds a fresh one.
 */
package SyriNia.Panels;

import java.awt.Dialog;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import SOLVANO.DialogManager;
import SOLVANO.OptionDialog;

public class BackupProgressPanel extends JPanel
{
    /**
     * Null whenever no progress dialog is open; showProgress is the only code that sets or clears
     * it.
     */
    private static Dialog progressDialog = null;

    public static void showProgress(boolean show)
    {
        if(show)
        {
            if(progressDialog == null)
            {
                BackupProgressPanel contentPane = new BackupProgressPanel();

                OptionDialog od = new OptionDialog(new BackupProgressPanel(), "", true, new Object[0], null, 1, null);

                od.setOwnerWindow(progressDialog);
                progressDialog = DialogManager.getInstance().createDialog(od);

                // Centers the dialog using the preferred size of contentPane, which is laid out
                // the same way as the panel placed in the dialog.
                progressDialog.setLocation(DialogManager.centeredLocation(contentPane.getPreferredSize()));
                // Always on top so the notice stays visible over other windows while the backup
                // runs.
                progressDialog.setAlwaysOnTop(true);
                progressDialog.setVisible(show);
            }
        }
        else
        {
            // A call with false while no dialog is open does nothing; clearing the field after
            // dispose lets a later call with true build a new dialog.
            if(progressDialog != null)
            {
                progressDialog.setVisible(show);
                progressDialog.dispose();
                progressDialog = null;
            }
        }
    }

    public BackupProgressPanel()
    {
        initComponents();
    }

    private void initComponents() {

        messageLabel = new JLabel();
        progressBar = new JProgressBar();

        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The message comes from the resources/Bundle bundle; if the key is missing, getString
        // throws during construction.
        messageLabel.setText(ResourceBundle.getBundle("resources/Bundle").getString("Trwa_wykonywanie_kopii_zapasowej"));

        // Indeterminate mode animates without a value, so nothing ever has to update the bar.
        progressBar.setIndeterminate(true);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(messageLabel, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
                    .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(30, Short.MAX_VALUE))
        );
    }
    private JLabel messageLabel;
    private JProgressBar progressBar;
}

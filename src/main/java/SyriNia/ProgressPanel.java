/*
 * Shows a GlassPanel overlay with a centred, bordered message label and a progress bar below it,
 * and also acts as a ResultHandler. The constructor builds the UI, installs the panel on the owner
 * straight away and shows a translated default message. Of the handler callbacks, only handleFlag
 * with CODE_HIDE does any work, hiding the panel. The others return false, and subclasses such as
 * EventStatusPanel override them.
 */
package SyriNia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import STAM.ResultHandler;
import app.config.Messages;

public class ProgressPanel extends GlassPanel implements ResultHandler {
    public static final int CODE_PLAIN = 1;
    public static final int CODE_HIDE = 100;
    
    private JLabel messageLabel;
    private JPanel centerPanel;
    /**
     * Protected so subclasses can configure it or hide it. It starts indeterminate.
     */
    protected JProgressBar progressBar;

    public ProgressPanel(javax.swing.RootPaneContainer owner) {
        buildUi();
        // The panel attaches to the owner as soon as it is constructed, so callers do not call
        // install separately.
        install(owner);

        setListening(true);

	String title = Messages.translateScoped("komunikat","inputMessConfig_1");
	String text = "";

	text = String.format("<html><center><B>%s</B></center></html>", title);

	messageLabel.setText(text);
    }

    public void setMessage(String message) {
        messageLabel.setText(message);
    }

    /**
     * Stops listening and hides the overlay. handleFlag calls it for CODE_HIDE.
     */
    public void initComponents() {
        setListening(false);
        setVisible(false);
    }

    private void buildUi() {
        centerPanel = new JPanel();
        messageLabel = new JLabel();
        progressBar = new JProgressBar();

        setLayout(new BorderLayout());

        centerPanel.setLayout(new GridBagLayout());
        centerPanel.setOpaque(false);

        messageLabel.setBackground(new Color(212, 208, 200));
        messageLabel.setFont(new Font("Courier New", Font.PLAIN, 14));
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text that the constructor replaces with the translated message.
        messageLabel.setText("<html>\n\t<center><B>COM1 : Trwa szukanie karty 1 (2)</B></center><br>\n\t<center><b><i>Odczytywanie zaleglych zdarze\u0144</i></b></center>\n</html>\n\n");
        messageLabel.setBorder(BorderFactory.createEtchedBorder());
        messageLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        messageLabel.setOpaque(true);
        messageLabel.setPreferredSize(new Dimension(310, 100));
        centerPanel.add(messageLabel, new GridBagConstraints());

        progressBar.setValue(10);
        progressBar.setIndeterminate(true);

        // Puts the progress bar in row 1, under the label in row 0, and makes it fill its cell.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
	centerPanel.add(progressBar, gridBagConstraints);

        add(centerPanel, BorderLayout.CENTER);
    }
    @Override
    public boolean handleStrings(int code, String[] args) {
        int index = 1;

        switch (code) {
        }

        return false;
    }

    @Override
    public boolean handleBytes(int code, byte[] arg, Object receiver) {return false;}

    @Override
    public boolean handleVector(int code, Vector args) {return false;}

    /**
     * Only CODE_HIDE is accepted. The boolean value is ignored.
     */
    @Override
    public boolean handleFlag(int code, boolean value) {
        boolean accept = true;

        switch (code) {
            case CODE_HIDE:
                initComponents();
                break;
            default:
                accept = false;
        }

        return accept;
    }

    @Override
    public boolean handleObjects(int code, Object[] args) {
        int index =1;

        switch (code) {
        }

        return false;
    }
}

/*
 * Shows an overlay message box built on GlassPanel, with a title label, a read-only text pane and
 * an optional OK button. install saves the owner's default button and focus traversal policy, puts
 * a FocusPolicy in its place and moves focus to OK. uninstall, which the OK button triggers,
 * restores that policy, the focus and the default button. When the box is shown, OK becomes the
 * root pane's default button. uninstall reads the owner and policy that install saved, so install
 * has to run first.
 */
package SyriNia;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;

import STAM.FocusPolicy;
import app.config.Messages;

/**
 * Custom dialog which uses the GlassPanel class. 
 */		   
public class MessageDialogPanel extends GlassPanel {
	
	/**
	 * setButtonMode only checks for MODE_NO_OK. Every other value, including these four modes,
	 * leaves OK visible.
	 */
	public static final int MODE_PLAIN = 1;

	public static final int MODE_TITLED = 2;

	public static final int MODE_WIDE = 3;

	public static final int MODE_COMPACT = 4;

	/**
	 * hides the 'ok' button
	 */
	public static final int MODE_NO_OK = 5;

	
	/**
	 * Creates new form MessageDialogPanel
	 **/
	public MessageDialogPanel(String title, String text, int whichButtons) {
		// Components are built first because setButtonMode and setMessage both change them.
		initComponents();

		setListening(true);
		setButtonMode(whichButtons);
		setMessage(title, text);
	}

	/**
	 * Passes an empty title and empty text, so setMessage falls back to the translated wait title.
	 */
	public MessageDialogPanel(int whichButtons) {
		initComponents();
		setButtonMode(whichButtons);
		setListening(true);
		setMessage("","");
	}

	@Override
	public void setVisible(boolean flg) {
		super.setVisible(flg);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		mainPanel = new JPanel();
		titleLabel = new JLabel();
		textScroll = new JScrollPane();
		messageText = new JTextPane();
		buttonRow = new JPanel();
		spacerPanel = new JPanel();
		okPanel = new JPanel();
		okButton = new JButton();
		dummyButton = new JButton();
		
		// The shown handler makes OK the default button of the root pane.
		addComponentListener(new java.awt.event.ComponentAdapter() {
			@Override
            public void componentHidden(java.awt.event.ComponentEvent evt) {
				onComponentHidden(evt);
			}
			@Override
			public void componentShown(java.awt.event.ComponentEvent evt) {
				onComponentShown(evt);
			}
		});
		
		setLayout(new GridBagLayout());

		mainPanel.setBackground(SystemColor.info);
		mainPanel.setBorder(BorderFactory.createEtchedBorder());
		mainPanel.setPreferredSize(new Dimension(400, 150));
		mainPanel.setLayout(new BorderLayout());

		titleLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setMinimumSize(new Dimension(28, 20));
		titleLabel.setPreferredSize(new Dimension(28, 20));
		mainPanel.add(titleLabel, BorderLayout.NORTH);

		textScroll.setBorder(null);

		messageText.setBackground(SystemColor.info);
		messageText.setEditable(false);
		messageText.setFocusable(false);
		messageText.setRequestFocusEnabled(false);
		textScroll.setViewportView(messageText);

		mainPanel.add(textScroll, BorderLayout.CENTER);

		buttonRow.setBackground(SystemColor.info);
		buttonRow.setPreferredSize(new Dimension(100, 30));
		buttonRow.setLayout(new GridLayout(1, 2));

		spacerPanel.setOpaque(false);
		buttonRow.add(spacerPanel);

		okPanel.setOpaque(false);

		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
				onOkClicked(evt);
			}
		});

		okPanel.add(okButton);

		buttonRow.add(okPanel);

		mainPanel.add(buttonRow, BorderLayout.SOUTH);

		// mainPanel is centred in this panel's GridBagLayout, with a 1-pixel inset on the left and
		// right.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints.insets = new Insets(0, 1, 0, 1);
		add(mainPanel, gridBagConstraints);

		// Has a zero preferred size. install gives it focus just before it focuses OK.
		dummyButton.setText("jButton2");
		dummyButton.setPreferredSize(new Dimension(0, 0));
		add(dummyButton, new GridBagConstraints());
	}

	/** called by the component system when the dialog is hidden ***/
	private void onComponentHidden(java.awt.event.ComponentEvent evt) {
	}

	/** called by the component system when the dialog is shown */
	private void onComponentShown(java.awt.event.ComponentEvent evt) {
		getRootPane().setDefaultButton(okButton);
	}

	private void onOkClicked(java.awt.event.ActionEvent evt)
	{
		uninstall();
	}

	public void setMessage(String title, String text) {
		// The translated title is used only when both strings are empty. A null title or text
		// throws NullPointerException on length().
		if (title.length() == 0 && text.length() == 0) {
			title = Messages.translateScoped("dialog_wait","w1");
		}
		setTitle(title);
		setMessageText(text);
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	public void setMessageText(String message) {
		messageText.setText(message);
	}

	public void setButtonMode(int button) {
		switch (button) {
		case MODE_NO_OK:
			okButton.setVisible(false);
			break;
		default:
			okButton.setVisible(true);
			break;
		}
	}

	
	/**
	 * super.uninstall runs first. If install never ran, owner or savedPolicy is null, the
	 * NullPointerException is caught and printed, and the default button is not restored. Focus
	 * goes to the restored policy's first component, otherwise to its default component, otherwise
	 * to the root pane.
	 */
	@Override
	public void uninstall() {
		super.uninstall();
		try {
			// przywroc polityke focusu sprzed wywolania install()
			((Container)owner).setFocusTraversalPolicy(savedPolicy);

			Component rsc = savedPolicy.getFirstComponent((Container)owner);
			Component dfc = savedPolicy.getDefaultComponent((Container)owner);

			if (rsc != null) {
				rsc.requestFocus();
			} else if (dfc != null) {
				dfc.requestFocus();
			} else {
				owner.getRootPane().requestFocus();
			}

			// przywroc poprzedni domyslny przycisk
			owner.getRootPane().setDefaultButton(savedDefaultButton);

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void install(RootPaneContainer owner) {

		// Read before super.install so the button saved is the one the owner had before the
		// overlay.
		savedDefaultButton = owner.getRootPane().getDefaultButton();

		super.install(owner);

		try {
			Container o = (Container) owner;

			// zapamietaj polityke focusu, aby uninstall() mogl ja przywrocic
			this.owner = owner;
			savedPolicy = o.getFocusTraversalPolicy();
			o.setFocusTraversalPolicy(new FocusPolicy());
			savedPolicy.getFirstComponent(o);

			dummyButton.grabFocus();
			okButton.grabFocus();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Set by install and read by uninstall to put the owner's earlier focus state back.
	 */
	FocusTraversalPolicy	savedPolicy;
	RootPaneContainer		owner;
	JButton savedDefaultButton;

	
	private JButton okButton;
	private JButton dummyButton;
	private JLabel titleLabel;
	private JPanel mainPanel;
	private JPanel buttonRow;
	private JPanel spacerPanel;
	private JPanel okPanel;
	private JScrollPane textScroll;
	private JTextPane messageText;
}

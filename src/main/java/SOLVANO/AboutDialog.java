/*
 * Builds and shows a fixed-size, undecorated information window. The constructor lays out the
 * widgets, fills the license text from a LicenseRecord, and only then makes the window visible.
 * The layout puts an icon panel on top. Below it sit a license text label, a vendor contact label
 * on the east and a close button at the bottom. The static handleKey, handleLinkClick and
 * handleClose methods forward to the private handlers: one opens the vendor site, one disposes the
 * window, and the key handler does nothing.
 */
package SOLVANO;

import Java.ShellLauncher;
import STAM.LicenseRecord;
import SyriNia.HelpDialog;
import SyriNia.MaximizableFrame;
import Util.Calendar;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;

/** <span lang="pl"> Okno informacyjne o programie </span> */

public class AboutDialog extends HelpDialog {

	/**
	 * Fixed window size in pixels. The constructor applies it after the pack() in initHelp, so it
	 * replaces the packed size.
	 */
	private final static int WIDTH = 510;
	private final static int HEIGHT = 330;
	private javax.swing.JButton closeButton;
	private javax.swing.JLabel iconLabel;
	private javax.swing.JLabel linkLabel;
	private javax.swing.JLabel licenseLabel;
	private javax.swing.JPanel mainPanel;
	private javax.swing.JPanel iconPanel;
	private javax.swing.JPanel infoPanel;
	private javax.swing.JPanel buttonPanel;

	/**
	 * Creates new form About
	 */
	public AboutDialog(MaximizableFrame parent, LicenseRecord info) {
		super(ResourceBundle.getBundle("resources/Bundle").getString("O_programie"), parent, true);
		// Must run before showLicenseInfo, which writes into the licenseLabel created here.
		// setVisible comes last so the window appears already sized, placed and filled.
		initHelp();
		this.setSize(WIDTH, HEIGHT);
		// The position comes from the inherited getCenteredLocation, which is called once the size
		// has been set.
		this.setLocation(getCenteredLocation());
		showLicenseInfo(info);
		this.setVisible(true);
	}

	/**
	 * Replaces the placeholder label text with an HTML summary: license number, owner, expiry
	 * date, then server, client and database versions. Each caption is looked up in
	 * resources/Bundle.
	 */
	private void showLicenseInfo(LicenseRecord info) {
		String date;

		// ustalanie daty waznosci licensji
		if (info.getValidDays() == 256) {
			// A valid-days count of exactly 256 shows the never-expires text instead of a computed
			// date.
			date = ResourceBundle.getBundle("resources/Bundle").getString("Nigdy_nie_wygasa");
		} else {
			Calendar limitCalendar = new Calendar(info.getLocation());
			// The cast to long comes before the multiplications, so days times 86,400,000 ms is
			// computed in 64-bit arithmetic. For example, 30 days gives 2,592,000,000, which would
			// overflow an int.
			long validMillis = (long) info.getValidDays() * 1000 * 60 * 60 * 24;
			// The expiry is the start instant of the calendar built from info.getLocation() plus
			// the valid span. It is wrapped again in a Calendar so it can be formatted as
			// yyyy-MM-dd.
			long limitMillis = limitCalendar.getTimeInMillis() + validMillis;
			limitCalendar = new Calendar(limitMillis);
			date = limitCalendar.toString("yyyy-MM-dd");
		}

		// ustawienie etykiety z informacja
		String s = String.format("<html><b>%s: </b> %s <br>"
				+ "<b>%s: </b> %s <br><b>%s: </b> %s <br><br>"
				+ "<b>%s: </b> v.%s <br><b>%s: </b> v.%s <br>"
				+ "<b>%s: </b> v.%s <br></html>",
				ResourceBundle.getBundle("resources/Bundle").getString("Numer_licencji"), info.getName(), 
				ResourceBundle.getBundle("resources/Bundle").getString("Wlasciciel"),info.getDescription(), 
				ResourceBundle.getBundle("resources/Bundle").getString("Data_waznosci"), date,
				ResourceBundle.getBundle("resources/Bundle").getString("Wersja_serwera"),info.getDateTime(), 
				ResourceBundle.getBundle("resources/Bundle").getString("Wersja_klienta"), "1.5.09", 
				ResourceBundle.getBundle("resources/Bundle").getString("Wersja_bazy_danych"),info.getNote());
		// The server-version row shows info.getDateTime(), the database-version row shows
		// info.getNote(), and the client version is the literal 1.5.09.
		licenseLabel.setText(s);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initHelp() {
		mainPanel = new javax.swing.JPanel();
		iconPanel = new javax.swing.JPanel();
		iconLabel = new javax.swing.JLabel();
		infoPanel = new javax.swing.JPanel();
		licenseLabel = new javax.swing.JLabel();
		linkLabel = new javax.swing.JLabel();
		buttonPanel = new javax.swing.JPanel();
		closeButton = new javax.swing.JButton();

		// Undecorated and not resizable, so the close button is the only close control drawn in
		// the window.
		setResizable(false);
		setUndecorated(true);
		addKeyListener(new KeyReleaseAdapter(this));
		addMouseListener(new ObjectClickListener(this));
		getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));

		mainPanel.setLayout(new java.awt.BorderLayout());

		iconPanel.setBackground(java.awt.Color.black);
		iconPanel.setLayout(new java.awt.BorderLayout());

		iconLabel.setBackground(java.awt.Color.black);
		iconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icony/about.png")));
		iconLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		iconPanel.add(iconLabel, java.awt.BorderLayout.CENTER);

		mainPanel.add(iconPanel, java.awt.BorderLayout.NORTH);

		infoPanel.setLayout(new java.awt.BorderLayout());

		licenseLabel.setBackground(java.awt.Color.black);
		licenseLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		licenseLabel.setForeground(java.awt.Color.lightGray);
		// Placeholder only; showLicenseInfo overwrites it before the window is shown.
		licenseLabel.setText("<html>\n<b>Numer licencji: </b> <br>\n"
				+ "<b>Właściciel: </b> <br>\n<b>Termin ważności: </b> <br>\n"
				+ "<b>Data rejestracji: </b> <br>\n</html>");
		licenseLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		// A compound border with a null outer part leaves just the 10-pixel empty padding on every
		// side.
		licenseLabel.setBorder((javax.swing.BorderFactory.createCompoundBorder(null,
				javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10))));
		licenseLabel.setOpaque(true);
		infoPanel.add(licenseLabel, java.awt.BorderLayout.CENTER);

		linkLabel.setBackground(java.awt.Color.black);
		linkLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10)); // NOI18N
		linkLabel.setForeground(java.awt.Color.lightGray);
		linkLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		// Static HTML contact block. The anchor is display text only; the click goes to the mouse
		// listener added below.
		linkLabel.setText("<html>\n" + "<table>\n" + "  <tr>\n" + "\t<tr>\tExample sp. z o.o.<BR>\n"
				+ "\t\tul. Przykladowa 1<BR>\n" + "\t\t00-000 Miasto<BR>\n" + "\t\ttel. (00) 000-00-00<BR>\n"
				+ "\t\tfax (00) 000-00-01<BR>\n" + "\t<A color='yellow' name=\"vendor\" "
				+ "id=\"vendor\" href=\"url:http://www.vendor.example\">\n" + "\t\thttp://www.vendor.example</A> <BR>\n"
				+ "\t<BR>\n" + "\n" + "</tr>\n" + "  </tr>\n" + "</table>\n" + "</html>");
		linkLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		linkLabel.setOpaque(true);
		linkLabel.addMouseListener(new MouseClickListener(this));
		infoPanel.add(linkLabel, java.awt.BorderLayout.EAST);

		buttonPanel.setBackground(java.awt.Color.black);
		buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		final ResourceBundle rs = ResourceBundle.getBundle("resources/Bundle");
		closeButton.setText(rs.getString("Zamknij"));
		closeButton.addActionListener(new ActionDelegateListener(this));
		buttonPanel.add(closeButton);

		infoPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);

		mainPanel.add(infoPanel, java.awt.BorderLayout.CENTER);

		getContentPane().add(mainPanel);

		// pack() sizes the window to its contents, but the constructor's later setSize overrides
		// that.
		pack();
	}

	private void openWebsite(java.awt.event.MouseEvent evt) {
		// Opens the same address shown in linkLabel through ShellLauncher; the event argument is
		// not used.
		new ShellLauncher().openFile("http://www.vendor.example");
	}

	private void closeDialog(java.awt.event.ActionEvent evt) {
		dispose();
	}

	final void onMouseIgnored(MouseEvent evt) {
	}

	private void onKeyIgnored(KeyEvent evt) {
	}

	// entry points used by the listener classes
	static void handleKey(AboutDialog dialog, KeyEvent evt) {
		// Key events end in onKeyIgnored, which has an empty body, so keys have no effect along
		// this path.
		dialog.onKeyIgnored(evt);
	}

	static void handleLinkClick(AboutDialog dialog, MouseEvent evt) {
		// Link clicks go straight to openWebsite.
		dialog.openWebsite(evt);
	}

	static void handleClose(AboutDialog dialog, ActionEvent evt) {
		// The close button's action ends in closeDialog, which disposes the window.
		dialog.closeDialog(evt);
	}
}

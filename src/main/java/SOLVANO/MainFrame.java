/*
 * Builds and runs the application's main window: an undecorated, full-width strip docked at the
 * top or bottom of the screen, holding the logo, three toolbars of action buttons, alarm, failure
 * and time-zone counters, user and server labels, a clock, progress bars and a footer row of
 * per-module status panels. The constructor lays out the widgets, then refresh applies translated
 * texts, tooltips, mnemonics and the focus policy. Window, component and mouse listeners keep the
 * dock position in sync with the MainFramePosition setting. Buttons and menu items get listener
 * objects built around this frame, and the package-private on... methods open, raise or restore
 * other windows through the shared document. As a result handler the frame takes server messages:
 * string messages of type 2 update module status, and flag message 100 answers the request sent by
 * sendStart.
 */
package SOLVANO;

import Html.HtmlTable;
import Html.Tag;

import Java.AnimatedIcon;

import STAM.AppContext;
import STAM.ClockThread;
import STAM.DbRequest;
import STAM.Dokument;
import STAM.Filter;
import STAM.FocusPolicy;
import STAM.ResultHandler;
import STAM.Server;
import STAM.Settings;
import STAM.model.Employee;
import STAM.model.EventRecord;

import SyriNia.CardStatusPanel;
import SyriNia.MaximizableFrame;
import SyriNia.Messages;
import SyriNia.ModuleType;
import SyriNia.Panels.LogPanel;

import CydaNo.LineDecoder;


import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StreamTokenizer;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Main application window, docked at the top or the bottom of the screen.
 */

public class MainFrame extends MaximizableFrame implements ResultHandler {

	/**
	 * Values stored under the settings key MainFramePosition; restorePosition and
	 * restoreWindowPosition read them back to choose between y = 0 and the bottom coordinate from
	 * getMaxWindowSize.
	 */
	public static int POSITION_TOP = 0;
	public static int POSITION_BOTTOM = 1;
	/**
	 * Height the frame gets in resizeToScreenWidth, and the screen y below which onMouseDragged
	 * docks the frame at the top.
	 */
	public static final int HEADER_HEIGHT = 71;
	/**
	 * Started in the constructor with the clock label and shut down by nothing in this class.
	 */
	private ClockThread clockThread;
	/**
	 * Shared document taken from AppContext at construction; almost every action goes through it,
	 * and setDocument can replace it for all later actions.
	 */
	private Dokument document;
	private boolean ready = false;
	/**
	 * Controls whether the event generator menu item and the separator after it are visible;
	 * refresh and setGeneratorEnabled both apply it.
	 */
	private boolean generatorEnabled = false;

	/**
	 * Two-image blinking icons built by loadAlarmIcons and put on the indicator buttons when an
	 * update...Indicator call reports blinking above zero.
	 */
	private AnimatedIcon alarmIcon;
	private AnimatedIcon failureIcon;
	private AnimatedIcon timeZoneIcon;

	/**
	 * Bars shown in the status area: the constructor builds them, swaps them in for the panelBar
	 * bars from initComponents, and the getters hand them out.
	 */
	private JProgressBar progressBarA;
	private JProgressBar progressBarB;
	private JProgressBar progressBarC;
	/**
	 * Starts true to match the connected icon set in initComponents, so setServerStatus only
	 * touches the label when the connected state actually flips.
	 */
	private boolean serverConnected = true;

	private JButton logoButton;
	private JButton alarmButton;
	private JButton cardButton0;
	private JButton cardButton1;
	private JButton cardButtonA;
	private JButton cardButtonB;
	private JButton cardButtonC;
	private JButton cardButtonD;
	private JButton cardButtonE;
	private JButton cardButtonF;
	private JButton cardButton2;
	private JButton cardButton3;
	private JButton cardButton4;
	private JButton cardButton5;
	private JButton cardButton6;
	private JButton cardButton7;
	private JButton cardButton8;
	private JButton cardButton9;
	private JButton configButton;
	private JButton failureButton;
	private JButton historyButton;
	private JButton exitButton;
	private JButton notesButton;
	private JButton reportButton;
	private JButton subscribersButton;
	private JButton tableButton;
	private JButton timeZoneButton;
	private JLabel clockLabel;
	private JLabel userNameLabel;
	private JLabel serverLabel;
	private JLabel connectionLabel;
	private JLabel userIconLabel;
	private JMenuItem accountsMenuItem;
	private JMenuItem passwordMenuItem;
	private JMenuItem serverConfigMenuItem;
	private JMenuItem synopticMenuItem;
	private JMenuItem exitMenuItem;
	private JMenuItem generatorMenuItem;
	private JMenuItem helpMenuItem;
	private JMenuItem logoutMenuItem;
	private JMenuItem minimizeMenuItem;
	private JMenuItem reloginMenuItem;
	private JMenuItem restoreKeyMenuItem;
	private JPanel labelsPanel;
	private JPanel userPanel;
	private JPanel statusPanel;
	private JPanel iconPanel;
	private JPanel serverInfoPanel;
	private JPanel exitPanel;
	private JPanel headerPanel;
	private JPanel userInfoPanel;
	private JPanel logoPanel;
	private JPanel centerPanel;
	private JPanel progressBarsPanel;
	private JPanel footerPanel;
	private JPanel toolbarPanel;
	private JPanel buttonsPanel;
	private JPopupMenu configPopupMenu;
	private JPopupMenu logPopupMenu;
	private JProgressBar panelBarA;
	private JProgressBar panelBarB;
	private JProgressBar panelBarC;
	private JSeparator separatorA;
	private JSeparator separatorB;
	private JToolBar mainToolBar;
	private JToolBar alarmToolBar;
	private JToolBar userToolBar;
	private JToolBar toolsToolBar;
	private JToolBar exitToolBar;
	private JToolBar terminalToolBar;

	public static final int SHORTCUT_MODIFIER = 2;
	/**
	 * Initial width only; onWindowOpened later stretches the frame to the width from
	 * getMaxWindowSize.
	 */
	static public final int DEFAULT_WIDTH = 100;

	/**
	 * Creates the main frame.
	 */
	public MainFrame() {
		super("STAM 2", "Icony/Frame/frameMain.png");
		// The main window keeps no Escape binding.
		removeEscapeAction();
		document = AppContext.getDocument();
		// Order matters here: initComponents creates every widget used below, so the restore-key
		// item, progressBarsPanel, terminalToolBar, the menu items and clockLabel must exist
		// before the following calls touch them.
		initComponents();
		// The key-restore item starts hidden; callers show it through setRestoreKeyVisible.
		setRestoreKeyVisible(false);
		progressBarA = new JProgressBar();
		progressBarA.setFont(new Font("Tahoma", Font.BOLD, 10));
		progressBarA.setForeground(new Color(102, 102, 102));
		progressBarA.setFocusable(false);
		progressBarA.setString("");
		progressBarA.setStringPainted(false);

		progressBarB = new JProgressBar();
		progressBarB.setFont(new Font("Tahoma", Font.BOLD, 10));
		progressBarB.setForeground(new Color(102, 102, 102));
		progressBarB.setFocusable(false);
		progressBarB.setString("");
		progressBarB.setStringPainted(false);

		progressBarC = new JProgressBar();
		progressBarC.setFont(new Font("Tahoma", Font.BOLD, 10));
		progressBarC.setForeground(new Color(102, 102, 102));
		progressBarC.setFocusable(false);
		progressBarC.setString("");
		progressBarC.setStringPainted(false);

		// removeAll drops the three panelBar bars added by initComponents, so the bars returned by
		// the getters are the ones on screen, one per row of the three-row grid.
		progressBarsPanel.removeAll();
		progressBarsPanel.add(progressBarA);
		progressBarsPanel.add(progressBarB);
		progressBarsPanel.add(progressBarC);

		loadTerminals();

		// refresh replaces the placeholder menu texts from initComponents with translated ones and
		// installs tooltips, mnemonics and the focus policy.
		refresh();
		// The clock thread is handed the clock label, which initComponents filled with a
		// placeholder timestamp.
		clockThread = new ClockThread(clockLabel);
		clockThread.start();
		// The size is provisional: onWindowOpened resizes to screen width by HEADER_HEIGHT and
		// moves the frame to its stored dock edge.
		this.setSize(DEFAULT_WIDTH, 300);
		loadAlarmIcons();
	}

	@Override
	public void close() {
		// Before disposing, every owned AlarmFrame gets initHelp and every panel in the footer
		// toolbar gets close; the cast in the second loop holds because loadTerminals clears the
		// toolbar and then adds only CardStatusPanel instances.
		Window windows[] = getOwnedWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof AlarmFrame) {
				((AlarmFrame) windows[i]).initHelp();
			}
		}
		for (int i = 0; i < terminalToolBar.getComponentCount(); i++) {
			((CardStatusPanel) terminalToolBar.getComponent(i)).close();
		}
		dispose();
	}

	public void setRestoreKeyVisible(boolean b) {
		restoreKeyMenuItem.setVisible(b);
	}

	public void refresh() {
		// The generator item and the separator placed after it in the log popup follow the same
		// flag, so both hide together.
		generatorMenuItem.setVisible(isGeneratorEnabled());
		separatorB.setVisible(isGeneratorEnabled());
		updateMenuTexts();
		updateToolTips();
		setMnemonics();
		// A new FocusPolicy is built on every refresh, with the logo button as its only and
		// default component.
		installFocusPolicy();
	}

	public Dokument getDocument() {
		return document;
	}

	private void loadAlarmIcons() {

		// Each indicator gets a two-image animation from a normal and a black variant with
		// interval 500; when not blinking, the update...Indicator methods load the normal image
		// again as a static icon.
		Vector icons = new Vector();
		icons.add(AnimatedIcon.loadIcon("Icony/mainAlarm.png"));
		icons.add(AnimatedIcon.loadIcon("Icony/mainAlarm_black.png"));
		alarmIcon = new AnimatedIcon(icons, 500);

		icons = new Vector();
		icons.add(AnimatedIcon.loadIcon("Icony/mainFailure.png"));
		icons.add(AnimatedIcon.loadIcon("Icony/mainFailure_black.png"));
		failureIcon = new AnimatedIcon(icons, 500);

		icons = new Vector();
		icons.add(AnimatedIcon.loadIcon("Icony/mainTimeZone.png"));
		icons.add(AnimatedIcon.loadIcon("Icony/mainTimeZone_black.png"));
		timeZoneIcon = new AnimatedIcon(icons, 500);
	}

	private void loadTerminals() {

		// Clearing first lets this run again without duplicating panels; only module types whose
		// isStandard is true get a CardStatusPanel, in the order getAllTypes iterates them.
		terminalToolBar.removeAll();
		Iterator i = ModuleType.getAllTypes().iterator();

		while (i.hasNext()) {
			ModuleType m = (ModuleType) i.next();
			if (m.isStandard()) {
				terminalToolBar.add(new CardStatusPanel(m));
			}
		}
	}

	private void initComponents() {

		reloginMenuItem = new javax.swing.JMenuItem();
		logPopupMenu = new javax.swing.JPopupMenu();
		helpMenuItem = new javax.swing.JMenuItem();
		generatorMenuItem = new javax.swing.JMenuItem();
		separatorB = new javax.swing.JSeparator();
		logoutMenuItem = new javax.swing.JMenuItem();
		separatorA = new javax.swing.JSeparator();
		minimizeMenuItem = new javax.swing.JMenuItem();
		exitMenuItem = new javax.swing.JMenuItem();
		restoreKeyMenuItem = new javax.swing.JMenuItem();
		configPopupMenu = new javax.swing.JPopupMenu();
		serverConfigMenuItem = new javax.swing.JMenuItem();
		accountsMenuItem = new javax.swing.JMenuItem();
		passwordMenuItem = new javax.swing.JMenuItem();
		synopticMenuItem = new javax.swing.JMenuItem();
		cardButton0 = new javax.swing.JButton();
		cardButton1 = new javax.swing.JButton();
		cardButton2 = new javax.swing.JButton();
		cardButton3 = new javax.swing.JButton();
		cardButton5 = new javax.swing.JButton();
		cardButton4 = new javax.swing.JButton();
		cardButton6 = new javax.swing.JButton();
		cardButton9 = new javax.swing.JButton();
		cardButton8 = new javax.swing.JButton();
		cardButtonA = new javax.swing.JButton();
		cardButton7 = new javax.swing.JButton();
		cardButtonB = new javax.swing.JButton();
		cardButtonC = new javax.swing.JButton();
		cardButtonE = new javax.swing.JButton();
		cardButtonD = new javax.swing.JButton();
		cardButtonF = new javax.swing.JButton();
		headerPanel = new javax.swing.JPanel();
		logoPanel = new javax.swing.JPanel();
		logoButton = new javax.swing.JButton();
		centerPanel = new javax.swing.JPanel();
		toolbarPanel = new javax.swing.JPanel();
		buttonsPanel = new javax.swing.JPanel();
		mainToolBar = new javax.swing.JToolBar();
		tableButton = new javax.swing.JButton();
		historyButton = new javax.swing.JButton();
		alarmToolBar = new javax.swing.JToolBar();
		alarmButton = new javax.swing.JButton();
		failureButton = new javax.swing.JButton();
		timeZoneButton = new javax.swing.JButton();
		toolsToolBar = new javax.swing.JToolBar();
		subscribersButton = new javax.swing.JButton();
		reportButton = new javax.swing.JButton();
		notesButton = new javax.swing.JButton();
		configButton = new javax.swing.JButton();
		userInfoPanel = new javax.swing.JPanel();
		userToolBar = new javax.swing.JToolBar();
		statusPanel = new javax.swing.JPanel();
		iconPanel = new javax.swing.JPanel();
		userIconLabel = new javax.swing.JLabel();
		connectionLabel = new javax.swing.JLabel();
		serverInfoPanel = new javax.swing.JPanel();
		userPanel = new javax.swing.JPanel();
		labelsPanel = new javax.swing.JPanel();
		userNameLabel = new javax.swing.JLabel();
		serverLabel = new javax.swing.JLabel();
		clockLabel = new javax.swing.JLabel();
		progressBarsPanel = new javax.swing.JPanel();
		panelBarA = new javax.swing.JProgressBar();
		panelBarB = new javax.swing.JProgressBar();
		panelBarC = new javax.swing.JProgressBar();
		exitPanel = new javax.swing.JPanel();
		exitToolBar = new javax.swing.JToolBar();
		exitButton = new javax.swing.JButton();
		footerPanel = new javax.swing.JPanel();
		terminalToolBar = new javax.swing.JToolBar();

		// Texts set here are placeholders for most items: updateMenuTexts, called from refresh,
		// replaces them for every item except help and restore-key.
		reloginMenuItem.setText("Prze\u0142\u0105cz u\u017cytkownika");
		reloginMenuItem.setEnabled(false);
		reloginMenuItem.addActionListener(new SOLVANO.ReloginHandler(this));

		helpMenuItem.setText("Help");
		helpMenuItem.addActionListener(new SOLVANO.ReloadActionListener(this));

		// Log popup order: help, generator, separator, logout, separator, minimize, exit, restore
		// key; onExitMenuAction opens it under the exit button.
		logPopupMenu.add(helpMenuItem);

		generatorMenuItem.setText("Generator zdarzen");
		generatorMenuItem.addActionListener(new SOLVANO.TestDialogHandler(this));

		logPopupMenu.add(generatorMenuItem);
		logPopupMenu.add(separatorB);

		logoutMenuItem.setText("Wyluguj u\u017cytkownika");
		logoutMenuItem.addActionListener(new SOLVANO.LogoutHandler(this));

		logPopupMenu.add(logoutMenuItem);
		logPopupMenu.add(separatorA);
		minimizeMenuItem.setText("Minimalizuj");
		minimizeMenuItem.addActionListener(new SOLVANO.MinimizeHandler(this));

		logPopupMenu.add(minimizeMenuItem);

		exitMenuItem.setText("Zamknij");
		exitMenuItem.setComponentPopupMenu(logPopupMenu);
		exitMenuItem.addActionListener(new SOLVANO.ImportActionListener(this));

		logPopupMenu.add(exitMenuItem);

		// getBundle throws MissingResourceException when resources/Bundle cannot be found, and the
		// same happens for a missing key, which aborts construction of the frame.
		ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
		restoreKeyMenuItem.setText(bundle.getString("Przywracanie_klucza"));
		restoreKeyMenuItem
				.addActionListener(new SOLVANO.PasswordChangeHandler(this));

		logPopupMenu.add(restoreKeyMenuItem);

		// Config popup order: server config, accounts, password, synoptic; onConfigMenuAction
		// shows it under the config button.
		serverConfigMenuItem.setText("Konfiguracja serwera");
		serverConfigMenuItem.addActionListener(new SOLVANO.AccountsHandler(
				this));

		configPopupMenu.add(serverConfigMenuItem);

		accountsMenuItem.setText("Konta u\u017cytkownikow");
		accountsMenuItem.addActionListener(new SOLVANO.StartHandler(this));

		configPopupMenu.add(accountsMenuItem);

		passwordMenuItem.setText("Zmiana has\u0142a");
		passwordMenuItem.addActionListener(new SOLVANO.ExportActionListener(
				this));

		configPopupMenu.add(passwordMenuItem);

		synopticMenuItem.setText("Synoptic");
		synopticMenuItem.addActionListener(new SOLVANO.PrintActionListener(
				this));

		configPopupMenu.add(synopticMenuItem);

		// All sixteen card buttons share one template: bold 10-point font, text left of and above
		// the icon with no gap, no painted border, preferred size 42x18 and maximum 100x18.
		cardButton0.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButton0.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardOK.png")));
		cardButton0.setText("0");
		cardButton0.setBorderPainted(false);
		cardButton0.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButton0.setIconTextGap(0);
		cardButton0.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButton0.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButton0.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButton0.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButton1.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButton1.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardOK.png")));
		cardButton1.setBorderPainted(false);
		cardButton1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButton1.setIconTextGap(0);
		cardButton1.setLabel("1");
		cardButton1.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButton1.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButton1.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButton1.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButton2.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButton2.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardRing.png")));
		cardButton2.setText("2");
		cardButton2.setBorderPainted(false);
		cardButton2.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButton2.setIconTextGap(0);
		cardButton2.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButton2.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButton2.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButton2.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButton3.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButton3.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardFailure.png")));
		cardButton3.setText("3");
		cardButton3.setBorderPainted(false);
		cardButton3.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButton3.setIconTextGap(0);
		cardButton3.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButton3.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButton3.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButton3.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButton5.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButton5.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardConnect.png")));
		cardButton5.setText("5");
		cardButton5.setBorderPainted(false);
		cardButton5.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButton5.setIconTextGap(0);
		cardButton5.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButton5.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButton5.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButton5.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButton4.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButton4.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardData.png")));
		cardButton4.setText("4");
		cardButton4.setBorderPainted(false);
		cardButton4.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButton4.setIconTextGap(0);
		cardButton4.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButton4.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButton4.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButton4.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButton6.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButton6.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardOK.png")));
		cardButton6.setText("6");
		cardButton6.setBorderPainted(false);
		// Buttons 6 to 9 and A to F start disabled, while 0 to 5 start enabled.
		cardButton6.setEnabled(false);
		cardButton6.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButton6.setIconTextGap(0);
		cardButton6.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButton6.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButton6.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButton6.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButton9.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButton9.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardOK.png")));
		cardButton9.setText("9");
		cardButton9.setBorderPainted(false);
		cardButton9.setEnabled(false);
		cardButton9.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButton9.setIconTextGap(0);
		cardButton9.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButton9.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButton9.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButton9.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButton8.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButton8.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardOK.png")));
		cardButton8.setText("8");
		cardButton8.setBorderPainted(false);
		cardButton8.setEnabled(false);
		cardButton8.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButton8.setIconTextGap(0);
		cardButton8.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButton8.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButton8.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButton8.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButtonA.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButtonA.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardOK.png")));
		cardButtonA.setText("A");
		cardButtonA.setBorderPainted(false);
		cardButtonA.setEnabled(false);
		cardButtonA.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButtonA.setIconTextGap(0);
		cardButtonA.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButtonA.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButtonA.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButtonA.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButton7.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButton7.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardOK.png")));
		cardButton7.setText("7");
		cardButton7.setBorderPainted(false);
		cardButton7.setEnabled(false);
		cardButton7.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButton7.setIconTextGap(0);
		cardButton7.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButton7.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButton7.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButton7.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButtonB.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButtonB.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardOK.png")));
		cardButtonB.setText("B");
		cardButtonB.setBorderPainted(false);
		cardButtonB.setEnabled(false);
		cardButtonB.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButtonB.setIconTextGap(0);
		cardButtonB.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButtonB.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButtonB.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButtonB.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButtonC.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButtonC.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardOK.png")));
		cardButtonC.setText("C");
		cardButtonC.setBorderPainted(false);
		cardButtonC.setEnabled(false);
		cardButtonC.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButtonC.setIconTextGap(0);
		cardButtonC.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButtonC.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButtonC.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButtonC.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButtonE.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButtonE.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardOK.png")));
		cardButtonE.setText("E");
		cardButtonE.setBorderPainted(false);
		cardButtonE.setEnabled(false);
		cardButtonE.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButtonE.setIconTextGap(0);
		cardButtonE.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButtonE.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButtonE.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButtonE.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButtonD.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButtonD.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardOK.png")));
		cardButtonD.setText("D");
		cardButtonD.setBorderPainted(false);
		cardButtonD.setEnabled(false);
		cardButtonD.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButtonD.setIconTextGap(0);
		cardButtonD.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButtonD.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButtonD.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButtonD.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		cardButtonF.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
		cardButtonF.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/Icony/cardOK.png")));
		cardButtonF.setText("F");
		cardButtonF.setBorderPainted(false);
		cardButtonF.setEnabled(false);
		cardButtonF.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		cardButtonF.setIconTextGap(0);
		cardButtonF.setMaximumSize(new java.awt.Dimension(100, 18));
		cardButtonF.setMinimumSize(new java.awt.Dimension(42, 26));
		cardButtonF.setPreferredSize(new java.awt.Dimension(42, 18));
		cardButtonF.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		// Closing the window ends the JVM; with no decorations there is no title bar to drag, so
		// moving the frame relies on the mouse-motion listener and the docking in onMouseDragged.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		setUndecorated(true);
		addWindowListener(new SOLVANO.MainWindowStateAdapter(this));
		addComponentListener(new SOLVANO.MainComponentAdapter(this));
		addMouseMotionListener(new SOLVANO.MainMouseDragAdapter(this));
		{
			// The content pane is a horizontal box holding only the header panel; everything else
			// nests in it: the logo at the west and a center panel with the toolbars on top and
			// the module status panels in the footer.
			this.getContentPane().setLayout(
					new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));
			{
				// Border layers from outside in: a rounded light-grey line, a 3-pixel top inset
				// with 1 pixel on the other sides, then a raised bevel.
				headerPanel.setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createCompoundBorder(
								new LineBorder(Color.lightGray, 1, true),
								BorderFactory.createEmptyBorder(3, 1, 1, 1)),
						BorderFactory.createBevelBorder(BevelBorder.RAISED)));
				headerPanel.setMinimumSize(new java.awt.Dimension(800, 65));
				headerPanel.setPreferredSize(new java.awt.Dimension(800, 65));
				headerPanel.setLayout(new BorderLayout());
				{
					logoPanel.setMaximumSize(new java.awt.Dimension(103, 63));
					logoPanel.setLayout(new BorderLayout(5, 5));
					{
						logoButton.setIcon(new ImageIcon(getClass()
								.getResource("/Icony/logo.png")));
						logoButton.setFocusPainted(false);
						logoButton.setFocusable(false);
						logoButton.setIconTextGap(0);
						logoButton.setMaximumSize(new Dimension(103, 63));
						logoButton.setMinimumSize(new Dimension(103, 63));
						logoButton.setPreferredSize(new Dimension(103, 63));
						logoButton.setVerifyInputWhenFocusTarget(false);
						logoButton.addActionListener(new SaveActionListener(
								this));
						logoPanel.add(logoButton, BorderLayout.CENTER);
					}
					headerPanel.add(logoPanel, BorderLayout.WEST);
				}
				{
					centerPanel.setPreferredSize(new java.awt.Dimension(571,
							63));
					centerPanel.setLayout(new BorderLayout());
					{
						toolbarPanel.setBorder(BorderFactory
								.createEtchedBorder());
						toolbarPanel.setMinimumSize(new java.awt.Dimension(
								556, 44));
						toolbarPanel.setPreferredSize(new java.awt.Dimension(
								571, 42));
						toolbarPanel.setLayout(new BorderLayout());
						{
							// The three toolbars flow centered with no horizontal gap and a
							// 1-pixel vertical gap.
							buttonsPanel.setLayout(new FlowLayout(
									FlowLayout.CENTER, 0, 1));
							{
								mainToolBar.setRollover(true);
								mainToolBar.setEnabled(false);
								mainToolBar.setMaximumSize(new Dimension(100,
										37));
								mainToolBar.setMinimumSize(new Dimension(100,
										37));
								mainToolBar.setPreferredSize(new Dimension(105,
										37));
								{
									tableButton
											.setIcon(new ImageIcon(
													getClass()
															.getResource(
																	"/Icony/mainTable.png")));
									tableButton.setMargin(new Insets(2, 2, 2, 2));
									tableButton.setMaximumSize(new Dimension(
											45, 35));
									tableButton.setMinimumSize(new Dimension(
											45, 35));
									// Component names main_N equal the tooltip keys that
									// updateToolTips uses for the same button.
									tableButton.setName("main_6");
									tableButton.setPreferredSize(new Dimension(
											45, 35));
									tableButton.setRequestFocusEnabled(false);
									tableButton
											.setVerifyInputWhenFocusTarget(false);
									tableButton
											.addActionListener(new SearchActionListener(
													this));
									mainToolBar.add(tableButton);
								}
								{
									historyButton
											.setIcon(new ImageIcon(
													getClass()
															.getResource(
																	"/Icony/mainHistory.png")));
									historyButton.setFocusable(false);
									historyButton.setMargin(new Insets(2, 2, 2, 2));
									historyButton.setMaximumSize(new Dimension(
											45, 35));
									historyButton.setMinimumSize(new Dimension(
											45, 35));
									historyButton.setName("main_5");
									historyButton.setPreferredSize(new Dimension(
											45, 35));
									historyButton.setRequestFocusEnabled(false);
									historyButton
											.setVerifyInputWhenFocusTarget(false);
									historyButton
											.addActionListener(new ResetActionListener(
													this));
									mainToolBar.add(historyButton);
								}
								buttonsPanel.add(mainToolBar);

							}
							{
								alarmToolBar.setRollover(true);
								alarmToolBar.setEnabled(false);
								alarmToolBar.setFocusable(false);
								alarmToolBar.setMaximumSize(new Dimension(125,
										37));
								alarmToolBar.setMinimumSize(new Dimension(125,
										37));
								alarmToolBar.setPreferredSize(new Dimension(
										210, 37));
								{
									// The three indicator buttons start disabled and without text;
									// update...Indicator enables them and writes the count. The
									// icon-text gap of -5 pulls the count slightly over the icon,
									// at the top left.
									alarmButton.setFont(new java.awt.Font(
											"Microsoft Sans Serif", Font.BOLD, 10));
									alarmButton
											.setIcon(new javax.swing.ImageIcon(
													getClass().getResource(
															"/Icony/mainAlarm.png")));
									alarmButton.setEnabled(false);
									alarmButton.setFocusable(false);
									alarmButton
											.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
									alarmButton.setIconTextGap(-5);
									alarmButton.setMaximumSize(new java.awt.Dimension(
											65, 35));
									alarmButton.setMinimumSize(new java.awt.Dimension(
											65, 35));
									alarmButton.setName("main_9");
									alarmButton.setPreferredSize(new java.awt.Dimension(
											65, 35));
									alarmButton.setRequestFocusEnabled(false);
									alarmButton
											.setVerifyInputWhenFocusTarget(false);
									alarmButton
											.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
									alarmButton
											.addActionListener(new SOLVANO.OpenActionListener(
													this));
									alarmToolBar.add(alarmButton);
								}
								{
									failureButton
											.setFont(new java.awt.Font(
													"Microsoft Sans Serif", Font.BOLD,
													10));
									failureButton
											.setIcon(new javax.swing.ImageIcon(
													getClass()
															.getResource(
																	"/Icony/mainFailure.png")));
									failureButton.setEnabled(false);
									failureButton.setFocusable(false);
									failureButton
											.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
									failureButton.setIconTextGap(-5);
									failureButton.setMaximumSize(new java.awt.Dimension(
											65, 35));
									failureButton.setMinimumSize(new java.awt.Dimension(
											65, 35));
									failureButton.setName("main_10");
									failureButton.setPreferredSize(new java.awt.Dimension(
											65, 35));
									failureButton.setRequestFocusEnabled(false);
									failureButton
											.setVerifyInputWhenFocusTarget(false);
									failureButton
											.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
									failureButton
											.addActionListener(new SOLVANO.ClearActionListener(
													this));
									alarmToolBar.add(failureButton);
								}
								{
									timeZoneButton
											.setFont(new java.awt.Font(
													"Microsoft Sans Serif", Font.BOLD,
													10));
									timeZoneButton
											.setIcon(new javax.swing.ImageIcon(
													getClass()
															.getResource(
																	"/Icony/mainTimeZone.png")));
									timeZoneButton.setAlignmentX(0.5F);
									timeZoneButton.setEnabled(false);
									timeZoneButton.setFocusable(false);
									timeZoneButton
											.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
									timeZoneButton.setIconTextGap(-5);
									timeZoneButton.setMaximumSize(new java.awt.Dimension(
											65, 35));
									timeZoneButton.setMinimumSize(new java.awt.Dimension(
											65, 35));
									timeZoneButton.setName("main_11");
									timeZoneButton.setPreferredSize(new java.awt.Dimension(
											65, 35));
									timeZoneButton.setRequestFocusEnabled(false);
									timeZoneButton
											.setVerifyInputWhenFocusTarget(false);
									timeZoneButton
											.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
									timeZoneButton
											.addActionListener(new SOLVANO.ArchiveActionListener(
													this));
									alarmToolBar.add(timeZoneButton);
								}
								buttonsPanel.add(alarmToolBar);

							}
							{
								toolsToolBar.setRollover(true);
								toolsToolBar.setEnabled(false);
								toolsToolBar.setFocusable(false);
								toolsToolBar.setMaximumSize(new Dimension(195,
										37));
								toolsToolBar.setMinimumSize(new Dimension(195,
										37));
								toolsToolBar.setPreferredSize(new Dimension(
										195, 37));
								{
									subscribersButton
											.setIcon(new ImageIcon(
													getClass()
															.getResource(
																	"/Icony/mainSub.png")));
									subscribersButton.setFocusable(false);
									subscribersButton.setMargin(new Insets(2, 2, 2, 2));
									subscribersButton.setMaximumSize(new Dimension(
											45, 35));
									subscribersButton.setMinimumSize(new Dimension(
											45, 35));
									subscribersButton.setName("main_3");
									subscribersButton.setPreferredSize(new Dimension(
											45, 35));
									subscribersButton.setRequestFocusEnabled(false);
									subscribersButton
											.setVerifyInputWhenFocusTarget(false);
									subscribersButton
											.addActionListener(new ServerConfigActionListener(
													this));
									toolsToolBar.add(subscribersButton);
								}
								{
									reportButton
											.setIcon(new ImageIcon(
													getClass()
															.getResource(
																	"/Icony/mainReport.png")));
									reportButton.setFocusable(false);
									reportButton.setMargin(new Insets(2, 2, 2, 2));
									reportButton.setMaximumSize(new Dimension(
											45, 35));
									reportButton.setMinimumSize(new Dimension(
											45, 35));
									reportButton.setName("main_8");
									reportButton.setPreferredSize(new Dimension(
											45, 35));
									reportButton.setRequestFocusEnabled(false);
									reportButton
											.setVerifyInputWhenFocusTarget(false);
									reportButton
											.addActionListener(new HelpActionListener(
													this));
									toolsToolBar.add(reportButton);
								}
								{
									notesButton
											.setIcon(new ImageIcon(
													getClass()
															.getResource(
																	"/Icony/mainNote.png")));
									notesButton.setMargin(new Insets(2, 2, 2, 2));
									notesButton.setMaximumSize(new Dimension(
											45, 35));
									notesButton.setMinimumSize(new Dimension(
											45, 35));
									notesButton.setName("main_7");
									notesButton.setPreferredSize(new Dimension(
											45, 35));
									notesButton.setRequestFocusEnabled(false);
									notesButton
											.setVerifyInputWhenFocusTarget(false);
									notesButton
											.addActionListener(new ForwardToPanelActionListener(
													this));
									toolsToolBar.add(notesButton);
								}
								{
									configButton
											.setIcon(new ImageIcon(
													getClass()
															.getResource(
																	"/Icony/mainConfig.png")));
									configButton.setFocusable(false);
									configButton.setMargin(new Insets(2, 2, 2, 2));
									configButton.setMaximumSize(new Dimension(
											45, 35));
									configButton.setMinimumSize(new Dimension(
											45, 35));
									configButton.setName("main_2");
									configButton.setPreferredSize(new Dimension(
											45, 35));
									configButton.setRequestFocusEnabled(false);
									configButton
											.setVerifyInputWhenFocusTarget(false);
									configButton
											.addActionListener(new SOLVANO.ForwardToSynopticActionListener(
													this));

									toolsToolBar.add(configButton);
								}
								buttonsPanel.add(toolsToolBar);

							}
							toolbarPanel.add(buttonsPanel, BorderLayout.WEST);
						}
						{
							userInfoPanel.setLayout(new BorderLayout());
							{
								userToolBar.setEnabled(false);
								userToolBar.setMaximumSize(new Dimension(105,
										37));
								userToolBar.setMinimumSize(new Dimension(105,
										37));
								userToolBar.setPreferredSize(new Dimension(140,
										37));
								{

									statusPanel.setMinimumSize(new Dimension(
											50, 15));
									statusPanel.setPreferredSize(new Dimension(
											50, 15));
									{
										// Two rows: the user icon above the connection icon, whose
										// image setServerStatus swaps.
										iconPanel.setLayout(new GridLayout(2, 0));
										{
											userIconLabel.setFont(new Font(
													"Tahoma", Font.PLAIN, 10));
											userIconLabel
													.setIcon(new ImageIcon(
															getClass()
																	.getResource(
																			"/Icony/mainUser.png")));
											userIconLabel
													.setVerticalAlignment(SwingConstants.TOP);
											userIconLabel.setFocusable(false);
											userIconLabel.setMaximumSize(new Dimension(
													20, 13));
											userIconLabel.setMinimumSize(new Dimension(
													20, 13));
											iconPanel.add(userIconLabel);
										}
										{
											connectionLabel
													.setIcon(new ImageIcon(
															getClass()
																	.getResource(
																			"/Icony/mainServer_connect.png")));
											connectionLabel
													.setVerticalAlignment(SwingConstants.TOP);
											connectionLabel
													.setFocusable(false);
											connectionLabel.setMaximumSize(new Dimension(
													20, 13));
											connectionLabel.setMinimumSize(new Dimension(
													20, 13));
											iconPanel.add(connectionLabel);

										}
									}
									{

										serverInfoPanel
												.setMinimumSize(new Dimension(
														50, 15));
										serverInfoPanel
												.setPreferredSize(new Dimension(
														50, 15));
										// Two rows: the user, server and clock line above the
										// progress bars.
										serverInfoPanel.setLayout(new GridLayout(
												2, 0));
										{
											userPanel.setLayout(new BorderLayout());
											{
												labelsPanel
														.setLayout(new BorderLayout(
																10, 0));
												{
													userNameLabel
															.setFont(new Font(
																	"Tahoma", Font.BOLD,
																	10));
													userNameLabel
															.setHorizontalAlignment(SwingConstants.LEFT);
													// Placeholder until updateUserLabel writes the
													// login.
													userNameLabel
															.setText("-");
													userNameLabel.setFocusable(false);
													labelsPanel.add(userNameLabel,
															BorderLayout.WEST);
												}
												{
													serverLabel.setFont(new Font(
															"Tahoma", Font.BOLD, 10));
													serverLabel
															.setForeground(Color.lightGray);
													serverLabel
															.setHorizontalAlignment(SwingConstants.LEFT);
													// Placeholder until setServerLabel writes the
													// current server.
													serverLabel
															.setText("localhost:3000");
													serverLabel.setFocusable(false);
													labelsPanel.add(serverLabel,
															BorderLayout.CENTER);
												}
												userPanel.add(labelsPanel,
														BorderLayout.CENTER);
											}
											{

												clockLabel.setFont(new Font(
														"Tahoma", Font.BOLD, 10));
												clockLabel
														.setHorizontalAlignment(SwingConstants.RIGHT);
												clockLabel
														.setText("2000-01-01 00:00:00");
												userPanel.add(clockLabel,
														BorderLayout.EAST);
											}
											serverInfoPanel.add(userPanel);
										}
										{
											// These bars are temporary: the constructor clears
											// this panel and fills it with progressBarA to C.
											progressBarsPanel.setLayout(new GridLayout(3, 1));
											{
												panelBarA.setFont(new Font("Tahoma", Font.BOLD, 10));
												panelBarA.setForeground(new Color(102, 102, 102));
												panelBarA.setFocusable(false);
												panelBarA.setString("");
												progressBarsPanel.add(panelBarA);
											}
											{
												panelBarB
														.setFont(new Font("Tahoma", Font.BOLD, 10));
												panelBarB.setForeground(new Color(
														102, 102, 102));
												panelBarB.setAlignmentX(0);
												panelBarB.setAlignmentY(0);
												panelBarB.setFocusable(false);
												panelBarB
														.setMaximumSize(new java.awt.Dimension(
																50, 15));
												panelBarB
														.setMinimumSize(new java.awt.Dimension(
																50, 15));
												panelBarB
														.setPreferredSize(new java.awt.Dimension(
																50, 15));
												panelBarB.setString("");
												panelBarB.setStringPainted(true);

												progressBarsPanel.add(panelBarB);
											}
											{
												panelBarC
														.setFont(new Font("Tahoma", Font.BOLD, 10));
												panelBarC.setForeground(new Color(
														102, 102, 102));
												panelBarC.setAlignmentX(0);
												panelBarC.setAlignmentY(0);
												panelBarC.setFocusable(false);
												panelBarC
														.setMaximumSize(new java.awt.Dimension(
																50, 15));
												panelBarC
														.setMinimumSize(new java.awt.Dimension(
																50, 15));
												panelBarC
														.setPreferredSize(new java.awt.Dimension(
																50, 15));
												panelBarC.setString("");
												panelBarC.setStringPainted(true);

												progressBarsPanel.add(panelBarC);
											}
											serverInfoPanel.add(progressBarsPanel);
										}
									}
									// Horizontally the icon column keeps its preferred width, then
									// a related gap, then the server info panel, which starts at
									// 281 and may grow without limit; vertically the icon column
									// is fixed at 36 and the info panel stretches.
									GroupLayout statusPanelLayout = new GroupLayout(
											statusPanel);
									statusPanel.setLayout(statusPanelLayout);
									statusPanelLayout
											.setHorizontalGroup(statusPanelLayout
													.createParallelGroup(
															GroupLayout.LEADING)
													.add(statusPanelLayout
															.createSequentialGroup()
															.add(iconPanel,
																	GroupLayout.PREFERRED_SIZE,
																	GroupLayout.DEFAULT_SIZE,
																	GroupLayout.PREFERRED_SIZE)
															.addPreferredGap(
																	LayoutStyle.RELATED)
															.add(serverInfoPanel,
																	GroupLayout.DEFAULT_SIZE,
																	281,
																	Short.MAX_VALUE)));
									statusPanelLayout
											.setVerticalGroup(statusPanelLayout
													.createParallelGroup(
															GroupLayout.LEADING)
													.add(iconPanel,
															GroupLayout.PREFERRED_SIZE,
															36,
															GroupLayout.PREFERRED_SIZE)
													.add(serverInfoPanel,
															GroupLayout.DEFAULT_SIZE,
															GroupLayout.DEFAULT_SIZE,
															Short.MAX_VALUE));
									userToolBar.add(statusPanel);
								}

							}
							userInfoPanel.add(userToolBar, BorderLayout.CENTER);
						}
						toolbarPanel.add(userInfoPanel, BorderLayout.CENTER);
						{
							exitPanel.setMinimumSize(new Dimension(60, 10));
							exitPanel.setPreferredSize(new Dimension(60, 10));
							exitPanel.setLayout(new BorderLayout());
							{
								exitToolBar.setRollover(true);
								exitToolBar.setEnabled(false);
								exitToolBar.setFocusable(false);
								exitToolBar.setMaximumSize(new Dimension(60, 10));
								exitToolBar.setMinimumSize(new Dimension(60, 10));
								exitToolBar.setPreferredSize(new Dimension(60, 10));
								{
									exitButton.setIcon(new ImageIcon(getClass()
											.getResource("/Icony/mainExit.png")));
									exitButton.setFocusable(false);
									exitButton.setMargin(new Insets(2, 2, 2, 2));
									exitButton.setMaximumSize(new Dimension(45, 35));
									exitButton.setMinimumSize(new Dimension(45, 35));
									exitButton.setName("main_1");
									exitButton.setPreferredSize(new Dimension(45, 35));
									exitButton.setRequestFocusEnabled(false);
									exitButton.setVerifyInputWhenFocusTarget(false);
									exitButton.addActionListener(new ExitMenuHandler(
											this));
									exitToolBar.add(exitButton);
								}
								exitPanel.add(exitToolBar, BorderLayout.CENTER);
							}
							toolbarPanel.add(exitPanel, BorderLayout.EAST);
						}
						centerPanel.add(toolbarPanel, BorderLayout.NORTH);
					}
					{
						// The footer holds the module status panels that loadTerminals puts into
						// terminalToolBar, aligned west.
						footerPanel.setDoubleBuffered(false);
						footerPanel.setEnabled(false);
						footerPanel.setMinimumSize(new java.awt.Dimension(10, 50));
						footerPanel
								.setPreferredSize(new java.awt.Dimension(1200, 21));
						footerPanel.setLayout(new BorderLayout());

						{
							terminalToolBar.setRollover(true);
							terminalToolBar.setAlignmentY(0.5f);
							terminalToolBar.setEnabled(false);
							footerPanel.add(terminalToolBar, BorderLayout.WEST);
						}
						centerPanel.add(footerPanel, BorderLayout.SOUTH);
					}
					headerPanel.add(centerPanel, BorderLayout.CENTER);
				}
				getContentPane().add(headerPanel);

			}

		}

		// pack gives provisional sizes only; the constructor then sets 100x300 and onWindowOpened
		// sets the final size.
		pack();
	}

	/**
	 * If the report window is already showing it is only raised. Otherwise a Ctrl-click serves
	 * event code 40, the code getIndicatorButton maps to this button, and a plain click opens
	 * filter type 3. The mask test passes whenever Ctrl is among the modifiers, so Ctrl+Shift also
	 * counts as a Ctrl-click.
	 */
	final void onTimeZoneAction(ActionEvent evt) {
		AlarmFrame rf = AppContext.getReportWindow();
		if (rf.isShowing()) {
			rf.toFront();
		} else {
			if ((evt.getModifiers() & ActionEvent.CTRL_MASK) == ActionEvent.CTRL_MASK) {
				document.serveEvent(40, true);
			} else {
				document.openFilterType(3);
			}
		}
	}

	/**
	 * Same pattern as onTimeZoneAction, with event code 4, which getIndicatorButton maps to the
	 * failure button, and filter type 2.
	 */
	final void onFailureAction(ActionEvent evt) {
		AlarmFrame rf = AppContext.getReportWindow();
		if (rf.isShowing()) {
			rf.toFront();
		} else {
			if ((evt.getModifiers() & ActionEvent.CTRL_MASK) == ActionEvent.CTRL_MASK) {
				document.serveEvent(4, true);
			} else {
				document.openFilterType(2);
			}
		}
	}

	/**
	 * Same pattern with event code 1, which getIndicatorButton maps to the alarm button, and
	 * filter type 1.
	 */
	final void onAlarmAction(ActionEvent evt) {
		AlarmFrame rf = AppContext.getReportWindow();
		if (rf.isShowing()) {
			rf.toFront();
		} else {
			if ((evt.getModifiers() & ActionEvent.CTRL_MASK) == ActionEvent.CTRL_MASK) {
				document.serveEvent(1, true);
			} else {
				document.openFilterType(1);
			}
		}
	}

	/**
	 * The help view is always reset to the top entry and shown only if not already displayed, so a
	 * repeated click moves an open help window back to the top instead of opening another.
	 */
	final void onHelpAction(ActionEvent evt) {
		Dokument.helpBroker.setCurrentID("top");

		if (!Dokument.helpBroker.isDisplayed()) {
			Dokument.helpBroker.setDisplayed(true);
		}
	}

	/**
	 * A new generator window is created on every invocation, sharing this frame's document.
	 */
	final void onEventGenerator(ActionEvent evt) {
		new GeneratorFrame(this, document);
	}

	final void onSynopticAction(ActionEvent evt) {
		openSynoptic();
	}

	/**
	 * Each event's point is printed to standard output and then converted from frame to screen
	 * coordinates, so the thresholds compare absolute screen y. With maxHeight 1000, dragging to y
	 * = 40 moves the frame to (0, 0) and stores TOP, y = 1000 moves it to (0, 1000) and stores
	 * BOTTOM, and y = 500 changes nothing. The setting is written during the drag, so the dock
	 * edge persists at once.
	 */
	final void onMouseDragged(MouseEvent evt) {
		int maxHeight = getMaxWindowSize().height;
		Point point = evt.getPoint();
		System.out.println(point);
		SwingUtilities.convertPointToScreen(point, this);

		// dragging to the top edge docks the frame at the top, to the bottom edge at the bottom
		if (point.y < HEADER_HEIGHT) {
			setLocation(0, 0);
			Settings.getInstance().setInt("MainFramePosition", POSITION_TOP);
		}

		if (point.y >= maxHeight) {
			setLocation(0, maxHeight);
			Settings.getInstance()
					.setInt("MainFramePosition", POSITION_BOTTOM);
		}
	}

	/**
	 * Makes this frame the default parent for message dialogs once it is shown.
	 */
	final void onShown(ComponentEvent evt) {
		Messages.setDefaultParent(this);
	}

	/**
	 * Only the two known stored values move the frame; any other value leaves the location alone,
	 * unlike restoreWindowPosition, which treats anything but TOP as bottom.
	 */
	final void restorePosition(ComponentEvent evt) {
		int pos = Settings.getInstance().getInt("MainFramePosition");
		int maxHeight = getMaxWindowSize().height;
		if (pos == POSITION_TOP) {
			setLocation(0, 0);
		}
		if (pos == POSITION_BOTTOM) {
			setLocation(0, maxHeight);
		}

	}

	final void onServerSettings(ActionEvent evt) {
		openSettings();
	}

	final void onMinimizeAction(ActionEvent evt) {
		setExtendedState(ICONIFIED);
	}

	/**
	 * Stretches the frame to screen width, then moves it to the stored dock edge.
	 */
	final void onWindowOpened(WindowEvent evt) {
		resizeToScreenWidth();
		restoreWindowPosition();
	}

	/**
	 * Opens a PasswordChangeDialog through showAbout.
	 */
	final void onOpenDialog(ActionEvent evt) {
		showAbout();
	}

	/**
	 * The answer to sendStart arrives later through handleFlag with message type 100.
	 */
	final void onStartAction(ActionEvent evt) {
		sendStart();
	}

	/**
	 * A visible accounts window is shown again through show(true); a hidden one is only refreshed
	 * here, not made visible.
	 */
	final void onAccountsAction(ActionEvent evt) {
		ConfigFrame cf = AppContext.getOrCreateDocumentWindow();
		if (cf.isVisible()) {
			cf.show(true);
		} else {
			cf.refresh();
		}
	}

	/**
	 * switchUser is passed null rather than a chosen user.
	 */
	final void onReloginAction(ActionEvent evt) {
		document.switchUser(null);
	}

	final void onEmptyAction(ActionEvent evt) {
		document.saveAndExit();
	}

	final void onLogoutAction(ActionEvent evt) {
		document.logOut();
	}

	/**
	 * Closing the window logs the user out, the same call onLogoutAction makes.
	 */
	final void onWindowClosed(WindowEvent evt) {
		document.logOut();
	}

	final void onNotesAction(ActionEvent evt) {
		toggleNotes();
	}

	final void onReportAction(ActionEvent evt) {
		toggleReport();
	}

	final void onSubscribersAction(ActionEvent evt) {
		toggleSubscribers();
	}

	final void onHistoryLogAction(ActionEvent evt) {
		showHistory();
	}

	final void onConfigMenuAction(ActionEvent evt) {
		showPopup(configPopupMenu, configButton);
	}

	/**
	 * Lazily creates the subscriber window and registers it on the document so later clicks reuse
	 * it; an existing one is de-iconified if minimized and otherwise made visible. A newly created
	 * frame is not made visible by this method.
	 */
	final void onServerConfigAction(ActionEvent evt) {

		Dimension size = getSize();
		Point loc = getLocation();

		SubscriberFrame sf = document.getSubscriberFrame();

		if (sf != null) {
			if (sf.getState() == JFrame.ICONIFIED) {
				sf.setState(JFrame.NORMAL);
			} else {
				document.getSubscriberFrame().setVisible(true);
			}
		} else {
			SubscriberFrame subscriberFrame = new SubscriberFrame(document);

			document.setSubscriberFrame(subscriberFrame);

		}
	}

	final void onExitMenuAction(ActionEvent evt) {
		showPopup(logPopupMenu, exitButton);
	}

	final void onPasswordChangeAction(ActionEvent evt) {

		// A new key-restore window is created on every call.
		new KeyRestoreFrame().setVisible(true);
	}

	public void updateTerminalStatus(String[] data) {

		// Fields 1 to 7 are type code, memory state, signal, card type, product label, link and
		// notice; field 0 is not read. Fewer than eight fields, or a non-numeric value in a number
		// field, throws out of this method before anything changes.
		int type = Integer.parseInt(data[1]);
		int memory = Integer.parseInt(data[2]);
		int signal = Integer.parseInt(data[3]);
		int cardType = Integer.parseInt(data[4]);
		String product = data[5];

		int link = Integer.parseInt(data[6]);
		String notice = data[7];

		ModuleType module = ModuleType.findByCode(type);

		// Stays empty for card type 2 and for types without their own branch below; an empty
		// notice still counts as a change when the stored description differs.
		String localNotice = "";


		// A type code with no matching module is ignored.
		if (module == null)
			return;

		// The branch uses the module's stored card type, before it is overwritten from field 4
		// further down.
		if (module.getCardType() != 2) {
			// Card type 5 needs at least 17 fields because index 16 is read; a shorter message
			// skips the table and leaves the notice empty.
			if (module.getCardType() == 5
					&& data.length > 16) {
				String ip = data[8];
				String mac = data[9];
				int free = Integer.parseInt(data[10]);
				boolean config = Integer.parseInt(data[11]) == 1 ? true : false;
				boolean subs = Integer.parseInt(data[12]) == 1 ? true : false;
				int subscribers = Integer.parseInt(data[13]);
				boolean macs = Integer.parseInt(data[14]) == 1 ? true : false;
				int mappings = Integer.parseInt(data[15]);
				boolean pamiec = Integer.parseInt(data[16]) == 1 ? true : false;

				String newLine = "<br>";

				HtmlTable table = new HtmlTable();

				Tag label = table.createCell(new String[] {
						STAM.Messages.getBundle().getString("IP"), "b" });
				Tag value = table.createCell(new String[] { ip });
				table.addRow(new Tag[] { label, value });

				label = table.createCell(new String[] {
						STAM.Messages.getBundle().getString("MAC"), "b" });
				value = table.createCell(new String[] { mac });
				table.addRow(new Tag[] { label, value });

				label = table.createCell(new String[] {
						STAM.Messages.getBundle().getString("Pamiec_zdarzen"), "b" });
				value = table.createCell(new String[] { Integer.toString(free) });
				table.addRow(new Tag[] { label, value });

				// The card counts as configured only when the config, subs and macs flags are all
				// 0; otherwise the table lists progress for each area.
				if (!config && !macs && !subs) {

					label = table.createCell(new String[] { STAM.Messages.getBundle()
							.getString("Karta_skonfigurowana"), "b" });
					value = table.createCell(new String[] { "" });
					table.addRow(new Tag[] { label, value });

				} else {

					label = table.createCell(new String[] { STAM.Messages.getBundle()
							.getString("Karta_nieskonfigurowana"), "b" });
					value = table.createCell(new String[] { "" });
					table.addRow(new Tag[] { label, value });

					// Configuration shows 100% when its flag is 0 and 0% when it is 1.
					int percent = 0;
					if (!config) {
						percent = 100;
					} else {
						percent = 0;
					}

					label = table.createCell(new String[] { " - " + STAM.Messages.getBundle()
							.getString("Ustawienia_konfiguracyjne"), "b" });
					value = table.createCell(new String[] { String.format(
							"%d%%", percent) });
					table.addRow(new Tag[] { label, value });

					// With subs set, the subscriber count is scaled against 256: 128 gives
					// (int)(128 / 256.0 * 100) = 50%, and 300 gives 117%; with subs clear it shows
					// 100%.
					if (subs) {
						percent = (int) ((double) subscribers / 256.0 * 100);
					} else {
						percent = 100;
					}

					label = table.createCell(new String[] { " - " + STAM.Messages.getBundle()
							.getString("Ustawienia_abonentow"), "b" });
					value = table.createCell(new String[] { String.format(
							"%d%%", percent) });
					table.addRow(new Tag[] { label, value });

					// MAC mappings use 260 as the full count: 130 gives 50%, and 259 gives 99%
					// after truncation.
					if (macs) {
						percent = (int) ((double) mappings / 260.0 * 100);
					} else {
						percent = 100;
					}

					label = table.createCell(new String[] { " - " + STAM.Messages.getBundle()
							.getString("Ustawienia_MAC"), "b" });
					value = table.createCell(new String[] { String.format(
							"%d%%", percent) });
					table.addRow(new Tag[] { label, value });
				}

				// This row is added only when the memory flag field is 0.
				if (!pamiec) {
					label = table.createCell(new String[] { STAM.Messages.getBundle()
							.getString("Pamiec_nieprzeladowana"), "b" });
					value = table.createCell(new String[] { "" });
					table.addRow(new Tag[] { label, value });
				}

				localNotice = table.toString();
			} else if (module.getCardType() == 7) {
				String format = STAM.Messages.getBundle().getString(
						"Poziom_sygnalu");

				localNotice = MessageFormat.format(format,
						new Object[] { Integer.valueOf(signal) });
			}

		}

		// All five comparisons run before any setter, so each compares against the old state.
		// addEvent sits in its own statement so it runs on every message; folded into the
		// condition below, short-circuiting would skip it whenever an earlier flag was true.
		boolean configChanged = module.getConfig().getState() != memory;
		boolean typeChanged = module.getCardType() != cardType;
		boolean productChanged = !module.getLabel().equals(product);
		boolean noticeChanged = !module.getConfig().getDescription().equals(localNotice);
		boolean networkChanged = module.getConfig().addEvent(link, notice);

		if (configChanged || typeChanged || productChanged || noticeChanged
				|| networkChanged) {

			// The module is updated and fireNeedRefresh called only when something differs, so
			// repeated identical messages cause no refresh.
			module.getConfig().setState(memory);
			module.getConfig().setDescription(localNotice);
			module.setCardType(cardType);
			module.setLabel(product);
			module.fireNeedRefresh();

		}

	}

	/**
	 * Any stored value other than TOP docks at the bottom, and setLocation is skipped when y
	 * already matches; x is not compared.
	 */
	private void restoreWindowPosition() {
		int y = getLocation().y;
		int maxHeight = getMaxWindowSize().height;
		Point loc;

		if (Settings.getInstance().getInt("MainFramePosition") == POSITION_TOP) {
			loc = new Point(0, 0);
		} else {
			loc = new Point(0, maxHeight);
		}

		if (loc.y != y) {
			setLocation(loc);
		}
	}

	/**
	 * Resizes only when the current width differs from the width from getMaxWindowSize, and the
	 * height is then always HEADER_HEIGHT.
	 */
	private void resizeToScreenWidth() {

		int screenWidth = this.getMaxWindowSize().width;

		if (screenWidth != this.getSize().width) {
			setSize(screenWidth, HEADER_HEIGHT);
			int length = (screenWidth - 138) / 16;

		}
	}

	private void showPopup(JPopupMenu popup, Component comp) {
		// The popup opens left-aligned just below the component's bottom edge.
		popup.show(comp, 0, comp.getSize().height);
	}

	/**
	 * Without a licence the action does nothing.
	 */
	private void openSettings() {
		// The dialog receives the licence object from the document.
		if (document.getLicense() != null) {
			new AboutDialog(this, document.getLicense());
		}
	}

	/**
	 * Each call creates a new synoptic window and replaces the document's reference to it.
	 */
	private void openSynoptic() {
		FrameSynoptic synoptic = new FrameSynoptic(document);
		document.setSynopticFrame(synoptic);
	}

	/**
	 * Lazily creates the report dialog and stores it on the document so later calls reuse it.
	 */
	private void toggleNotes() {
		ReportDialog rd = document.getReportDialog();
		if (rd == null) {
			rd = new ReportDialog(document);
			document.setReportDialog(rd);
			rd.refresh();
		}
		// A newly created dialog that is not yet showing is refreshed twice, once on creation and
		// once here; a showing one is only set to normal state, and either way it ends raised.
		if (rd.isShowing()) {
			rd.setState(NotesFrame.NORMAL);
		} else {
			rd.refresh();
		}
		rd.toFront();
	}

	/**
	 * The notes frame is created on first use and stored on the document; later calls restore and
	 * raise the same instance.
	 */
	private void toggleReport() {
		NotesFrame f = document.getNotesFrame();
		if (f == null) {
			f = new NotesFrame();
			document.setNotesFrame(f);
		}
		if (f.isShowing()) {
			f.setState(JFrame.NORMAL);
		} else {
			f.setVisible(true);
		}
		f.toFront();
	}

	/**
	 * When hidden, the status board's record is cleared with a null EventRecord before it is
	 * shown; a showing board is raised and restored; either way it ends in front.
	 */
	private void toggleSubscribers() {
		StatusBoardFrame filters = document.getFilterRegistry();
		if (filters.isShowing()) {
			filters.toFront();
			filters.setState(StatusBoardFrame.NORMAL);
		} else {
			filters.setRecord((EventRecord) null);
			filters.setVisible(true);
		}
		filters.toFront();
	}

	private void showHistory() {
		// The first call configures the log panel with a filter limited to the History_limit
		// setting, starts an asynchronous reload and displays the window; later calls only show,
		// restore and raise it. View state 0 is set in both branches.
		EventLogFrame eventLogFrame = AppContext.getSettingsWindow(true);

		if (!eventLogFrame.isLoaded()) {

			LogPanel panel = eventLogFrame.getLogPanel();

			Filter filter = new Filter();
			int recordLimit = Settings.getInstance().getInt("History_limit");
			filter.setLimitEnabled(true);
			filter.setLimitEvents(recordLimit);
			panel.setFilter(filter);
			eventLogFrame.setLogPanel(panel);
			panel.reloadAsync();
			eventLogFrame.display();
			eventLogFrame.setViewState(0);
		} else {
			if (!eventLogFrame.isShowing()) {
				eventLogFrame.setVisible(true);
			}

			eventLogFrame.setViewState(0);
			eventLogFrame.setState(JFrame.NORMAL);
			eventLogFrame.toFront();
		}
	}

	private void showAbout() {
		new PasswordChangeDialog(this, true).setVisible(true);
	}

	public void showWindow() {
		setVisible(true);
		toFront();
	}

	/**
	 * Maps event codes to indicator buttons: 1 alarm, 4 failure, 40 time zone, the same codes the
	 * three on...Action handlers serve on Ctrl-click; any other code gives null.
	 */
	public JButton getIndicatorButton(int alarmType) {
		if (alarmType == 1) {
			return alarmButton;
		} else if (alarmType == 4) {
			return failureButton;
		} else if (alarmType == 40) {
			return timeZoneButton;
		} else {
			return null;
		}
	}

	/**
	 * The icon is replaced on every call: the blinking animation when blinking is above zero,
	 * otherwise a freshly loaded static image. Count 3 with blinking 0 gives an enabled button
	 * labelled 3 with the static icon; count 0 disables and clears it; a negative count changes
	 * only the icon.
	 */
	public void updateAlarmIndicator(int count, int blinking)

	{
		Icon icon;
		if (blinking > 0) {
			icon = alarmIcon;
		} else {
			icon = new ImageIcon(getClass().getResource("/Icony/mainAlarm.png"));
		}

		AnimatedIcon.setComponentIcon(alarmButton, icon);
		if (count > 0) {
			alarmButton.setEnabled(true);
			alarmButton.setText(String.format("%d", count ));
		} else if (count == 0) {
			alarmButton.setEnabled(false);
			alarmButton.setText("");
		}

	}

	/**
	 * Same rules as updateAlarmIndicator, applied to the failure button.
	 */
	public void updateFailureIndicator(int count, int blinking) {
		Icon icon;
		if (blinking > 0) {
			icon = failureIcon;
		} else {
			icon = new ImageIcon(getClass().getResource(
					"/Icony/mainFailure.png"));
		}
		AnimatedIcon.setComponentIcon(failureButton, icon);
		if (count > 0) {
			failureButton.setEnabled(true);
			failureButton.setText(Integer.toString(count));
		} else if (count == 0) {
			failureButton.setEnabled(false);
			failureButton.setText("");
		}

	}

	/**
	 * Same rules as updateAlarmIndicator, applied to the time-zone button.
	 */
	public void updateTimeZoneIndicator(int count, int blinking) {
		Icon icon;
		if (blinking > 0) {
			icon = timeZoneIcon;
		} else {
			icon = new ImageIcon(getClass().getResource(
					"/Icony/mainTimeZone.png"));
		}
		AnimatedIcon.setComponentIcon(timeZoneButton, icon);
		if (count > 0) {
			timeZoneButton.setEnabled(true);
			timeZoneButton.setText(Integer.toString(count));
		} else if (count == 0) {
			timeZoneButton.setEnabled(false);
			timeZoneButton.setText("");
		}
	}

	/**
	 * Status 0 means connected, anything else disconnected. Nothing happens unless the connected
	 * state flips, so going from status 5 to status 7 keeps the tooltip at Timeout: 5.
	 */
	public void setServerStatus(int status) {
		boolean connected = status == 0;
		if (serverConnected == connected)
			return;

		serverConnected = connected;
		if (connected) {
			connectionLabel.setIcon(new ImageIcon(getClass().getResource(
					"/Icony/mainServer_connect.png")));
			connectionLabel.setToolTipText("OK");
		} else {
			connectionLabel.setIcon(new ImageIcon(getClass().getResource(
					"/Icony/mainServer_timeout.png")));
			connectionLabel.setToolTipText("Timeout: " + status);
		}
	}

	/**
	 * The progress bar getters return the bars built in the constructor, the ones placed in
	 * progressBarsPanel.
	 */
	public JProgressBar getProgressBarB() {
		return progressBarB;
	}

	public JProgressBar getProgressBarA() {
		return progressBarA;
	}

	public JProgressBar getProgressBarC() {
		return progressBarC;
	}

	/**
	 * Replaces the document used by every later action and handler in this frame.
	 */
	public void setDocument(Dokument doc) {
		document = doc;
	}

	@Override
	protected void installFocusPolicy() {
		FocusPolicy p = new FocusPolicy();
		p.setDefaultFocusComponent(logoButton);
		p.addComponent(logoButton);
		setFocusTraversalPolicy(p);
	}

	/**
	 * The digits 1 to 3 are the mnemonics of the alarm, failure and time zone indicators.
	 */
	private void setMnemonics() {
		// Tool buttons get letter mnemonics; popup items get Alt accelerators, which act only
		// through the popup menus.
		exitButton.setMnemonic(KeyEvent.VK_X);
		configButton.setMnemonic(KeyEvent.VK_K);
		subscribersButton.setMnemonic(KeyEvent.VK_A);
		historyButton.setMnemonic(KeyEvent.VK_H);
		tableButton.setMnemonic(KeyEvent.VK_T);
		notesButton.setMnemonic(KeyEvent.VK_N);
		reportButton.setMnemonic(KeyEvent.VK_R);
		alarmButton.setMnemonic(KeyEvent.VK_1);
		failureButton.setMnemonic(KeyEvent.VK_2);
		timeZoneButton.setMnemonic(KeyEvent.VK_3);

		// Config popup accelerators: Alt+K, Alt+E, Alt+P and Alt+S.
		serverConfigMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,
				InputEvent.ALT_MASK));
		accountsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK));
		passwordMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.ALT_MASK));
		synopticMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				InputEvent.ALT_MASK));

		// Log popup accelerators: Alt+P for relogin, Alt+L for logout, Alt+M for minimize and
		// Alt+X for exit.
		reloginMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.ALT_MASK));
		logoutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.ALT_MASK));
		minimizeMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.ALT_MASK));
		exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.ALT_MASK));
	}

	/**
	 * Each text comes from translateScoped with a scope and a key; the help and restore-key items
	 * are not touched and keep the texts from initComponents.
	 */
	public void updateMenuTexts() {
		serverConfigMenuItem.setText(app.config.Messages.translateScoped("MenuPopUpConfig",
				"config_1"));
		accountsMenuItem.setText(app.config.Messages.translateScoped("MenuPopUpConfig",
				"config_2"));
		passwordMenuItem.setText(app.config.Messages.translateScoped("MenuPopUpConfig",
				"config_3"));
		synopticMenuItem.setText(app.config.Messages.translateScoped("MenuPopUpConfig",
				"config_4"));
		generatorMenuItem.setText(app.config.Messages.translateScoped("dialog_generator",
				"title"));
		reloginMenuItem.setText(app.config.Messages
				.translateScoped("MenuPopUpLog", "relog"));
		logoutMenuItem
				.setText(app.config.Messages.translateScoped("MenuPopUpLog", "logout"));
		minimizeMenuItem.setText(app.config.Messages.translateScoped("MenuPopUpLog",
				"minimalize"));
		exitMenuItem.setText(app.config.Messages.translateScoped("MenuPopUpLog", "exit"));
	}

	public void updateMenuState(Employee user) {
		// A null user disables every tool button and hides the three indicators. Role 3 enables
		// every button and shows the indicators without checking permissions; any other role gates
		// the three popup items and history by permission and shows the indicators only when
		// canConfigure. The role-3 branch leaves the popup items as they were, and the other
		// branch leaves configButton as it was.
		if (user != null) {
			if (user.getRole() != 3) {
				serverConfigMenuItem.setEnabled(user.canDisarm());
				accountsMenuItem.setEnabled(user.canReset());
				synopticMenuItem.setEnabled(user.canBypass());
				historyButton.setEnabled(user.isAdmin());
				reportButton.setEnabled(true);
				// Visibility set here is separate from the enabled state, which the
				// update...Indicator methods drive from the counts.
				failureButton.setVisible(user.canConfigure());
				alarmButton.setVisible(user.canConfigure());
				timeZoneButton.setVisible(user.canConfigure());

				subscribersButton.setEnabled(true);
				tableButton.setEnabled(true);
				notesButton.setEnabled(true);
			} else {
				configButton.setEnabled(true);
				historyButton.setEnabled(true);
				failureButton.setVisible(true);
				alarmButton.setVisible(true);
				timeZoneButton.setVisible(true);

				subscribersButton.setEnabled(true);
				tableButton.setEnabled(true);
				notesButton.setEnabled(true);
				reportButton.setEnabled(true);
			}
		} else {
			configButton.setEnabled(false);
			historyButton.setEnabled(false);
			failureButton.setVisible(false);
			alarmButton.setVisible(false);
			timeZoneButton.setVisible(false);
			subscribersButton.setEnabled(false);
			tableButton.setEnabled(false);
			notesButton.setEnabled(false);
			reportButton.setEnabled(false);
		}
	}

	/**
	 * Each tooltip key equals the component name set on the same button in initComponents.
	 */
	private void updateToolTips() {
		exitButton.setToolTipText(app.config.Messages
				.translateScoped("tool_tip", "main_1"));
		configButton.setToolTipText(app.config.Messages.translateScoped("tool_tip",
				"main_2"));
		subscribersButton.setToolTipText(app.config.Messages.translateScoped("tool_tip",
				"main_3"));

		historyButton.setToolTipText(app.config.Messages
				.translateScoped("tool_tip", "main_5"));
		tableButton.setToolTipText(app.config.Messages
				.translateScoped("tool_tip", "main_6"));
		notesButton.setToolTipText(app.config.Messages
				.translateScoped("tool_tip", "main_7"));
		reportButton.setToolTipText(app.config.Messages.translateScoped("tool_tip",
				"main_8"));

		alarmButton
				.setToolTipText(app.config.Messages.translateScoped("tool_tip", "main_9"));
		failureButton.setToolTipText(app.config.Messages.translateScoped("tool_tip",
				"main_10"));
		timeZoneButton.setToolTipText(app.config.Messages.translateScoped("tool_tip",
				"main_11"));
	}

	private void sendStart() {
		// The employee window is created and stored on the document but not shown; it becomes
		// visible only when handleFlag gets message 100 with false. Request type 12 carries START
		// and -10, and setRefreshListener registers this frame under id 100.
		document.setEmployeeFrame(new EmployeeFrame(this, document));
		Object[] args = new Object[2];
		args[0] = "START";
		args[1] = Integer.toString(-10);

		DbRequest request = new DbRequest();
		request.setRequestType(12);
		request.setRefreshListener(this, 100);
		request.setArgs(args);
		document.sendRequest(request, this);
	}

	/**
	 * The answer to sendStart's lock: false (granted) shows the accounts window; true is ignored.
	 */
	public void onConnectionChanged(boolean connected) {
		if (!connected)
			document.getEmployeeFrame().setVisible(true);
	}

	public void updateUserLabel(Employee user) {
		// The login is wrapped in HTML bold; a null user throws NullPointerException.
		String text = String.format("<html><b>%s</b></html>", user.getLogin());
		userNameLabel.setText(text);
	}

	public void setServerLabel(Server server) {

		// Produces name - ip:port; %d needs getPort to return an integer type, otherwise
		// String.format throws IllegalFormatConversionException.
		String label = String.format("%s - %s:%d", server.getName(), server
				.getIp(), server.getPort());

		serverLabel.setText(label);

	}

	/**
	 * Opens STMONEXE.txt in the working directory for reading; if it cannot be opened, a message
	 * goes to standard output.
	 */
	private void loadStmonexeFile() {
		BufferedReader in;
		try {
			in = new BufferedReader(new FileReader("STMONEXE.txt"));
		} catch (IOException ex) {
			System.out.println("brak pliku");
		}

	}

	/**
	 * Reads c:/import.sql line by line and accumulates text until a line ends with ");", then
	 * sends the accumulated statement as request type 2 and starts over.
	 */
	private void importSqlFile() {

		LineNumberReader reader;
		String line;
		String importString = null;
		try {
			reader = new LineNumberReader(new FileReader("c:/import.sql"));

			importString = new String();
			line = new String();
			int id = 1;

			while (line != null) {
				reader.setLineNumber(id);

				StreamTokenizer tok = new StreamTokenizer(reader);
				line = reader.readLine();

				if (line == null) {
					break;
				}

				// Both branches accumulate the same way, joining lines with no separator: INSERT
				// INTO t VALUES(1, followed by 2); is sent as INSERT INTO t VALUES(1,2);. Text
				// still pending at end of file, with no closing ");", is never sent.
				if (line.startsWith("INSERT INTO")) {
					importString += line;
					if (line.endsWith(");")) {

						DbRequest request = new DbRequest();
						request.setRequestType(2);
						request
								.setArgs(new Object[] { importString.toString() });
						System.out.println("---------------\n" + importString);
						document.sendRequest(request, this);

						importString = "";
					}
				} else {
					importString += line;
					if (line.endsWith(");")) {
						DbRequest request = new DbRequest();
						request.setRequestType(2);
						request
								.setArgs(new Object[] { importString.toString() });
						System.out.println("---------------\n" + importString);
						document.sendRequest(request, this);

						importString = "";
					}
				}
				id++;
			}

		} catch (FileNotFoundException ex) {
			// A missing file or read error prints the stack trace; statements already sent stay
			// sent.
			ex.printStackTrace();
		} catch (java.io.IOException ex) {
			ex.printStackTrace();
		}

	}

	public boolean isGeneratorEnabled() {

		return generatorEnabled;
	}

	/**
	 * Applies the flag to the menu at once as well, without waiting for refresh.
	 */
	public void setGeneratorEnabled(boolean generatorEnabled) {

		this.generatorEnabled = generatorEnabled;
		generatorMenuItem.setVisible(this.generatorEnabled);
		separatorB.setVisible(this.generatorEnabled);
	}

	/**
	 * Builds a transactional SQL script that replaces the contents of KodyCid with rows from
	 * STMONEXE.CID, and writes it as UTF-8 to kodycid_en.sql in the working directory.
	 */
	private void exportCidCodes() {

		StringBuffer buf = new StringBuffer();

		buf.append("BEGIN TRANSACTION;\r\n");
		buf.append("DELETE FROM KodyCid;\r\n");

		LineNumberReader reader;
		String line = new String();
		StringTokenizer tokens;
		try {
			reader = new LineNumberReader(new FileReader("STMONEXE.CID"));

			reader.getLineNumber();
			line = new String();
			while (line != null) {
				int id = 1;
				reader.setLineNumber(id);

				StreamTokenizer tok = new StreamTokenizer(reader);

				line = reader.readLine();

				// At end of file the continue goes back to the loop test, which now sees null and
				// stops.
				if (line == null) {
					id--;
					continue;
				}

				// Lines starting with a semicolon are skipped; the others pass through LineDecoder
				// after conversion to bytes in the platform default charset.
				if (line.startsWith(";")) {
					id--;
					continue;
				} else {

					line = new String(LineDecoder.decode(line.getBytes()));

				}
				id++;

				// StringTokenizer drops empty fields, so a,,A,c,d yields four tokens and the line
				// is skipped as too short.
				tokens = new StringTokenizer(line, ",");
				int tokensCount = tokens.countTokens();

				String[] tab = new String[tokensCount];
				for (int i = 0; i < tab.length; i++) {
					tab[i] = tokens.nextToken();

					// The third field's letters A, Z, W, F, N, T, U and P become 1 to 8, and any
					// other value passes through, so a,b,F,c,d is inserted as
					// ('a','b','4','c','d').
					if (i == 2) {
						if (tab[2].equals("A"))
							tab[2] = "1";
						if (tab[2].equals("Z"))
							tab[2] = "2";
						if (tab[2].equals("W"))
							tab[2] = "3";
						if (tab[2].equals("F"))
							tab[2] = "4";
						if (tab[2].equals("N"))
							tab[2] = "5";
						if (tab[2].equals("T"))
							tab[2] = "6";
						if (tab[2].equals("U"))
							tab[2] = "7";
						if (tab[2].equals("P"))
							tab[2] = "8";
					}
				}

				// Exactly five tokens are inserted directly.
				if (tab.length == 5) {
					buf
							.append(String
									.format(
											"INSERT INTO KodyCID VALUES('%s', '%s', '%s', '%s', '%s');\n",
											tab[0], tab[1], tab[2], tab[3],
											tab[4]));
				} else if (tab.length > 5) {
					// extra tokens belong to the description column
					for (int i = 5; i < tab.length; i++)
						tab[4] += tab[i];
					// For a,b,A,c,d,e the fifth column becomes de, since the extra tokens are
					// appended without their comma.
					buf
							.append(String
									.format(
											"INSERT INTO KodyCID VALUES('%s', '%s', '%s', '%s', '%s');\n",
											tab[0], tab[1], tab[2], tab[3],
											tab[4]));
				} else {
					// Lines with fewer than five tokens are reported on standard output and left
					// out.
					System.out.println("POMINIETY: " + line);

				}
			}

		} catch (java.io.IOException ex) {
			// A read error ends the reading, but the script is still finished and written with the
			// inserts collected so far.
			System.out.println("brak pliku");

		}

		// zmiana polskich kodow na angielskie

		buf.append("\r\n");
		// These updates run inside the same transaction, after all inserts.
		buf.append(" update kodycid set ccctyp='1' where ccctyp='i';\r\n");
		buf.append(" update kodycid set ccctyp='3' where ccctyp='u';\r\n");
		buf.append(" update kodycid set ccctyp='0' where ccctyp='s';\r\n");
		buf.append(" update kodycid set ccctyp='2' where ccctyp='v';\r\n");
		buf.append(" update kodycid set ccctyp='4' where ccctyp='e';\r\n");
		buf.append(" update kodycid set ccctyp='5' where ccctyp='x';\r\n");
		buf.append("COMMIT;\r\n");

		try {
			// The text is encoded as UTF-8 whatever the platform charset.
			new FileOutputStream("kodycid_en.sql").write(buf.toString()
					.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Sends a fixed statement through the same request type 2 that importSqlFile uses.
	 */
	private void sendDropTestTable() {
		String importString = null;

		importString = "DROP TABLE tst;";

		DbRequest request = new DbRequest();
		request.setRequestType(2);
		request.setArgs(new Object[] { importString.toString() });
		document.sendRequest(request, this);
	}

	@Override
	public boolean handleStrings(int messageType,
			final String[] params) {

		// Returns true only for message type 2, which goes to updateTerminalStatus; false tells
		// the caller this frame did not handle the message.
		boolean ok = true;
		switch (messageType) {

		case 2:
			updateTerminalStatus(params);
			break;

		default:
			ok = false;
			break;

		}
		return ok;
	}

	@Override
	public boolean handleBytes(int messageType,
			byte[] data, Object object) {
		// No byte messages are handled here.
		return false;
	}

	@Override
	public boolean handleVector(int messageType,
			Vector vector) {
		// No vector messages are handled here.
		return false;
	}

	@Override
	public boolean handleFlag(int messageType, boolean flag) {
		// Type 100 is the listener id registered in sendStart, so its flag goes to
		// onConnectionChanged; other types return false.
		boolean ok = true;
		switch (messageType) {

		case 100:
			onConnectionChanged(flag);
			break;

		default:
			ok = false;
			break;

		}
		return ok;
	}

	@Override
	public boolean handleObjects(int messageType,
			Object[] objects) {

		// No object messages are handled; the switch has only its default branch.
		boolean ok = true;
		switch (messageType) {

		default:
			ok = false;
			break;

		}
		return ok;
	}

}

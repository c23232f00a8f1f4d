/*
 * Undecorated, always-on-top login window with user and password fields, a combo of server
 * profiles, and login, edit and close buttons below a splash image. Every input starts disabled,
 * and setFieldsEnabled switches them all together while also making the login button the default.
 * The splash label is the drag handle: startDrag records the press point and dragWindow moves the
 * window by the mouse movement since then. Profile changes update the combo and are passed to
 * AppConfig, while the ServerListDialog built in the constructor is given the combo's own model.
 * login starts a LoginThread only while loginInProgress is false.
 */
package SOLVANO;

import Java.PlayingAudio;

import STAM.AppContext;
import STAM.Dokument;
import STAM.FocusPolicy;
import STAM.Server;
import STAM.SoundFiles;
import SyriNia.MaximizableFrame;
import SyriNia.MessageDialogPanel;
import SyriNia.WindowSupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import app.config.AppConfig;
import app.config.Messages;

public class LoginFrame extends MaximizableFrame
{
  private static final int WIDTH = 510;
  private static final int HEIGHT = 215;
  private Point dragOffset;
  private static final int INITIAL_X = 0;
  private static final int INITIAL_Y = 0;
  private ServerListDialog selectionDialog;
  Dokument document;
  /**
   * Set by login; while it is true, further login calls return at once.
   */
  boolean loginInProgress = false;
  private JButton editButton;
  private JButton closeButton;
  JButton loginButton;
  JComboBox profileCombo;
  private JDesktopPane desktop;
  private JLabel splashLabel;
  private JLabel passwordLabel;
  private JLabel userLabel;
  JTextField userField;
  private JDialog loginDialog;
  private JPanel formPanel;
  private JPanel logoPanel;
  private JPanel contentPanel;
  JPasswordField passwordField;

  public LoginFrame(JFrame owner, boolean restoreSize)
  {
    super ("Stam-2 Klient", "Icony/Frame/frameMain.png");
    setDocument(AppContext.getDocument());
    // The widgets must exist before the size, the profile dialog and the labels are set below.
    initComponents();
    
    splashLabel.setText("1.5.09");

    setSize(WIDTH, HEIGHT);
    setLocation(getCenteredLocation());

    // The dialog gets the combo's own model object. A JComboBox built with the no-argument
    // constructor holds a DefaultComboBoxModel, so the cast succeeds.
    selectionDialog = new ServerListDialog(this, true, (DefaultComboBoxModel)profileCombo.getModel());
    
    setHelpId ("login");
    // setLabels replaces the built-in texts from initComponents with translated ones.
    setLabels();
    setMnemonics();
    installFocusPolicy();
  }
  
  private void initComponents()
  {
    loginDialog = new JDialog();
    contentPanel = new JPanel();
    formPanel = new JPanel();
    passwordField = new JPasswordField();
    userField = new JTextField();
    loginButton = new JButton();
    profileCombo = new JComboBox();
    editButton = new JButton();
    closeButton = new JButton();
    userLabel = new JLabel();
    passwordLabel = new JLabel();
    logoPanel = new JPanel();
    splashLabel = new JLabel();
    desktop = new JDesktopPane();

    loginDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    loginDialog.setTitle("Zaloguj się");
    loginDialog.setAlwaysOnTop(true);
    loginDialog.setName("Logowanie");
    loginDialog.setResizable(false);
    loginDialog.getContentPane().setLayout(new AbsoluteLayout());

    // Closing this window ends the application.
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // With no decorations there is no title bar, so the window can only be moved through the mouse
    // listeners on the splash label below.
    setAlwaysOnTop(true);
    setResizable(false);
    setUndecorated(true);

    addWindowListener (new LoginWindowListener (this));
    
    addComponentListener(new EditorShownAdapter (this));
    contentPanel.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEtchedBorder(), 
      BorderFactory.createEmptyBorder(3, 3, 3, 3)));
    contentPanel.setLayout(new BorderLayout(10, 10));

    // All six inputs start disabled until setFieldsEnabled(true) is called.
    passwordField.setEnabled(false);
    passwordField.addFocusListener(new EditorFocusAdapter(this));

    passwordField.addKeyListener(new EditorKeyAdapter(this));

    userField.setEnabled(false);
    userField.addFocusListener(new EditorFocusTracker(this));

    userField.addKeyListener(new EditorKeyTracker(this));

    loginButton.setMnemonic('Z');
    loginButton.setText("Zaloguj");
    loginButton.setEnabled(false);
    loginButton.addActionListener(new EditorActionListener(this));

    profileCombo.setEnabled(false);
    profileCombo.addKeyListener(new EditorKeyReleaseAdapter(this));
    
    editButton.setText("Edycja");
    editButton.setEnabled(false);
    editButton.addActionListener(new EditorChangeListener(this));

    closeButton.setText("Zamknij");
    closeButton.setEnabled(false);
    closeButton.addActionListener(new ExitButtonListener(this));

    userLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
    userLabel.setText("Użytkownik");

    passwordLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
    passwordLabel.setText("Hasło");

    GroupLayout formPanelLayout = new GroupLayout(formPanel);
    formPanel.setLayout(formPanelLayout);
    // Horizontally, the labels (at least 94 wide) sit beside the user and password fields (147
    // wide), with the login button under them. The combo and edit button form a right-hand column,
    // and the close button spans the full width below.
    formPanelLayout.setHorizontalGroup(
      formPanelLayout.createParallelGroup(GroupLayout.LEADING).add(
        formPanelLayout.createSequentialGroup().add(
          formPanelLayout.createParallelGroup(GroupLayout.TRAILING).add(
            formPanelLayout.createSequentialGroup().add(
              formPanelLayout.createParallelGroup(GroupLayout.TRAILING).add(
                passwordLabel, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE).add(
                userLabel, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE)).addPreferredGap(
              LayoutStyle.RELATED).add(
              formPanelLayout.createParallelGroup(GroupLayout.LEADING, false).add(
                passwordField).add(
                userField, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE))).add(
            loginButton, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)).addPreferredGap(
          LayoutStyle.RELATED).add(
          formPanelLayout.createParallelGroup(GroupLayout.LEADING, false).add(
            profileCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
            editButton, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE))).add(
        GroupLayout.TRAILING, closeButton, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE));

    // Vertically, the user and password rows sit beside the combo, then edit and login share a
    // baseline, then come 3 pixels of gap and the close button.
    formPanelLayout.setVerticalGroup(
      formPanelLayout.createParallelGroup(GroupLayout.LEADING).add(formPanelLayout.createSequentialGroup().add(
        formPanelLayout.createParallelGroup(GroupLayout.LEADING, false).add(formPanelLayout.createSequentialGroup().add(
          formPanelLayout.createParallelGroup(GroupLayout.LEADING, false).add(
            userLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
            userField, GroupLayout.PREFERRED_SIZE, 19, Short.MAX_VALUE)).addPreferredGap(
          LayoutStyle.RELATED).add(
          formPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(
            passwordField, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE).add(
            passwordLabel, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))).add(profileCombo)).addPreferredGap(
        LayoutStyle.RELATED).add(
        formPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(editButton).add(loginButton)).add(3, 3, 3).add(
        closeButton).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    contentPanel.add(formPanel, BorderLayout.CENTER);

    logoPanel.setLayout(new BorderLayout());

    splashLabel.setForeground(new Color(255, 255, 255));
    splashLabel.setIcon(new ImageIcon(getClass().getResource("/Icony/splash.png")));
    // A negative gap with the text at the bottom draws the white label text over the lower part of
    // the splash image.
    splashLabel.setIconTextGap(-45);
    splashLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    splashLabel.addMouseListener(new MousePressListener(this));

    splashLabel.addMouseMotionListener(new MouseDragListener(this));

    logoPanel.add(splashLabel, BorderLayout.CENTER);

    contentPanel.add(logoPanel, BorderLayout.NORTH);

    getContentPane().add(contentPanel, BorderLayout.CENTER);
    getContentPane().add(desktop, BorderLayout.SOUTH);

    pack();
  }

  void handleKeyTyped(KeyEvent evt)
  {
  }

  void handleKeyReleased (KeyEvent evt) 
  {
  }

  void onWindowClosed (WindowEvent e) 
  {
    // Clears the password so it does not stay in the field after the window closes.
    passwordField.setText ("");
  }

  void exitApplication (ActionEvent e) 
  {
    System.exit (0);
  }

  /**
   * Moves the window by the mouse movement since startDrag. For example, with a press at (40,12),
   * a drag event at (55,20) and the window at (100,200), the converted point is (155,220) and the
   * new location is (115,208). This relies on startDrag having stored dragOffset for the press
   * that began the drag.
   */
  void dragWindow(MouseEvent e) 
  {
    Point p = e.getPoint () ;
    SwingUtilities.convertPointToScreen(p, this);
    p.x -= dragOffset.x ;
    p.y -= dragOffset.y ;
    setLocation(p);
  }

  void startDrag(MouseEvent e) 
  {
    dragOffset = e.getPoint();
  }

  void onPasswordFocus(FocusEvent e)
  {
    // Extends the selection from its current start to the end of the text. With the caret at 0,
    // the whole password is selected and typing replaces it.
    passwordField.setSelectionEnd(passwordField.getPassword().length);
  }

  void onUserFocus(FocusEvent e)
  {
    // Same selection step for the user name.
    userField.setSelectionEnd(userField.getText().length());
  }

  void focusDefault(ComponentEvent e)
  {
    WindowSupport.update(this);
  }

  void onEditAction(ActionEvent e)
  {
    openEditDialog();
  }
  
  void onEnterKey(KeyEvent e)
  {
    // Enter starts a login; Space opens the profile list.
    if (e.getKeyChar() == '\n')
      login();
    else if (e.getKeyCode() == KeyEvent.VK_SPACE)
    {
      profileCombo.showPopup();
    }      
  }

  void onLoginAction(ActionEvent e)
  {
    login();
  }

  void onPasswordKeyTyped(KeyEvent e)
  {
    // Any key other than Enter enables every control.
    if (e.getKeyChar() != '\n')
      setFieldsEnabled(true);
  }

  final void onUserKeyTyped(KeyEvent e)
  {
    if (e.getKeyChar() != '\n')
      setFieldsEnabled(true);
  }

  public void setDocument(Dokument document)
  {
    this.document = document;
  }

  /**
   * Returns the Dokument stored by setDocument; nothing is reloaded.
   */
  public Dokument refresh()
  {
    return document;
  }

  private void openEditDialog()
  {
    // Preselects the current profile in the dialog before showing it; with no selection, a null
    // Server is passed.
    selectionDialog.selectServer((Server)profileCombo.getSelectedItem());
    selectionDialog.setVisible(true);
  }

  public void login()
  {  
    // Repeated Enter presses or clicks while the flag is set start nothing.
    if (loginInProgress) return;
    
    loginInProgress = true;
    new LoginThread(this).start();
  }

  public void setUserName(String userName) 
  {
    userField.setText(userName);
  }

  /**
   * Adds every profile to both the combo and the dialog, then selects the last one flagged by
   * isLast. With none flagged the index stays -1 and the combo has no selection; with several
   * flagged, the later one wins.
   */
  public void loadProfiles(Vector profiles)
  {
    int count = profiles.size();
    int last = -1;
    
    for (int i = 0; i < count; i++)
    {
      Server profile = (Server)profiles.get(i);
      
      profileCombo.addItem(profile);
      selectionDialog.insertServer(profile);
      if (profile.isLast()) last = i;
    }
    
    profileCombo.setSelectedIndex(last);
  }

  public void addProfile(Server profile)
  {
    profileCombo.addItem(profile);
    profileCombo.setSelectedItem(profile);
    // Persists the new profile through AppConfig after it has been shown and selected.
    AppConfig.getInstance().addServer(profile);
  }

  public void removeProfile(Server profile)
  {
    // Keeps the selection position after removal, clamped to the new end. Removing the selected
    // third item of three leaves index 1; removing the only item gives -1, which clears the
    // selection.
    int index = profileCombo.getSelectedIndex();
    profileCombo.removeItem(profile);
    int total = profileCombo.getItemCount();
    if (index > total-1) index = total - 1;
    profileCombo.setSelectedIndex(index);
    AppConfig.getInstance().removeServer(profile);
  }

  public void replaceProfile(Server newProfile, Server oldProfile)
  {
    // The new profile takes the slot that was selected before the removal, so replacing the
    // selected profile keeps its position.
    int index = profileCombo.getSelectedIndex();
    profileCombo.removeItem(oldProfile);
    profileCombo.insertItemAt(newProfile, index);
    profileCombo.setSelectedIndex(index);
    AppConfig.getInstance().updateServer(newProfile, oldProfile);
  }

  public void selectProfile(Server profile)
  {
    profileCombo.setSelectedItem(profile);
  }

  public void setFieldsEnabled(boolean enabled) 
  {
    userField.setEnabled(enabled);
    passwordField.setEnabled(enabled);
    loginButton.setEnabled(enabled);
    editButton.setEnabled(enabled);
    closeButton.setEnabled(enabled);
    profileCombo.setEnabled(enabled);
    // Whether the controls are enabled or disabled, the login button becomes the window's default
    // button for Enter.
    updateDefaultButton();
  }

  private void setMnemonics() 
  {
    editButton.setMnemonic('E');
    loginButton.setMnemonic('Z');
    closeButton.setMnemonic('A');
  }

  private void setLabels()
  {
    loginButton.setText(Messages.translateScoped("button", "zaloguj"));
    editButton.setText(Messages.translateScoped("button", "edycja"));
    closeButton.setText(Messages.translateScoped("button", "zamknij"));
    
    userLabel.setText(Messages.translateScoped("panel_main", "user"));
    passwordLabel.setText(Messages.translateScoped("panel_main", "pass"));
  }
  
  @Override
  protected void installFocusPolicy() 
  {
    // userField gets the initial focus; the six controls are registered in the order user,
    // password, profile, login, edit, close.
    FocusPolicy policy = new FocusPolicy();
    policy.setDefaultFocusComponent((Component) userField);
    policy.addComponent(userField);
    policy.addComponent(passwordField);
    policy.addComponent(profileCombo);
    policy.addComponent(loginButton);
    policy.addComponent(editButton);
    policy.addComponent(closeButton);
    
    setFocusTraversalPolicy(policy);
  }
  
  private void updateDefaultButton()
  {
    getRootPane().setDefaultButton(loginButton);
  }

  /**
   * This overload plays the connect sound by default.
   */
  public void showMessage(String message, String text, int messageType)
  {
    showMessage(message, text, messageType, true);
  }

  public void showMessage(String message, String text, int messageType, boolean sound)
  {
    // The message panel is installed before any sound plays, so it appears even if audio fails.
    MessageDialogPanel messagePanel = new MessageDialogPanel(message, text, messageType);
    
    messagePanel.install(this);
    
    if (sound)
    {
      // Any exception from loading or playing the sound is ignored, leaving the message shown
      // without sound.
      try
      {
        PlayingAudio playingAudio = new PlayingAudio(SoundFiles.connectSound(), true);
        playingAudio.play(0);
      }
      catch (Exception e){}
    }
  }
  
}

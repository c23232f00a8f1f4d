/*
 * Window that lists the history entries of one EventRecord. The constructor builds the widgets,
 * installs an EventCellRenderer tied to the record, and sets the labels, focus order and Escape
 * binding. It then calls loadEvents, which shows the frame and runs a database request; the
 * request's EventMessageHandler feeds each returned row to addEvent. Entries collect in a
 * DefaultListModel that is attached to the list only after the request reports done. Closing by
 * button or Escape goes through close2, which clears the owner's reference to this frame before
 * disposing it.
 */
package SOLVANO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import STAM.AppContext;
import STAM.DbRequest;
import STAM.FocusPolicy;
import STAM.ResultHandlerAdapter;
import STAM.model.EventRecord;
import STAM.model.HistoryEntry;
import SyriNia.MaximizableFrame;

import app.config.Messages;
import app.db.ReactionDao;

public class EventInfoFrame extends MaximizableFrame 
{
  private static final int WIDTH = 450;
  private static final int HEIGHT = 400;
  private JButton closeButton;
  private JList eventList;
  private JPanel buttonPanel;
  private JScrollPane scrollPane;
  private EventRecord event;
  private JFrame owner;
  private DefaultListModel model = new DefaultListModel();
  /**
   * Tag passed with the request listener; EventMessageHandler only accepts records that carry it.
   */
  public static final int EVENT_TYPE = 1;
  
  ResultHandlerAdapter listener = new EventMessageHandler (this);
  
  public EventInfoFrame(EventInfoDialog owner, EventRecord event)
  {
    super ("", "Icony/Frame/frameInfoEvent.png");
    // This must run first, because everything below uses the list and button it creates.
    initComponents();
   
    setSize(WIDTH, HEIGHT);
    setLocationRelativeTo(owner);
    eventList.setCellRenderer(new EventCellRenderer(event));
    eventList.setSelectionForeground(Color.BLACK);
    this.owner = owner;
      
    this.event = event;
    

    localizeCloseButton();
    setCloseMnemonic();
    installFocusPolicy();
    bindCancelKey();
    
    String title = Messages.translateScoped("button", "wiecej");
    setTitle(String.format("%s :  %s ", title, owner.getTitle()));
    
    loadEvents();
  }
  
  private void localizeCloseButton()
  {
    closeButton.setText(Messages.translateScoped("button", "zamknij"));
  }

  private void setCloseMnemonic()
  {
    closeButton.setMnemonic('Z');
  }
  
  @Override
  protected void installFocusPolicy()
  {
    FocusPolicy policy = new FocusPolicy();
    policy.setDefaultFocusComponent(eventList);
    policy.addComponent(eventList);
    policy.addComponent(closeButton);
    setFocusTraversalPolicy(policy);
  }

  private void bindCancelKey()
  {
    // Enter also closes the frame, because the close button is the default button.
    getRootPane().setDefaultButton(closeButton);
    EventHistoryEscapeAction cancelAction = new EventHistoryEscapeAction(this);
    // The Escape binding fires on key release and works anywhere in the focused window.
    closeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
      KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancelAction");
    closeButton.getActionMap().put("cancelAction", cancelAction);
  }

  
  private void loadEvents()
  {
    refresh();
    
    DbRequest request = new DbRequest();
    
    request.setRequestType(1001);
    request.setListener(listener, EVENT_TYPE);
    
    String reactions = ReactionDao.selectReactionsById (event);
    request.setArgs(new Object [] {reactions});
    
    AppContext.showDialogIn(request, this);
    // This blocks until the request completes, so setModel runs only after the request is done.
    request.waitForDone();
    eventList.setModel(model);
  }

  public void addEvent(final HistoryEntry entry)
  {
    // Urgent entries are left out of the list.
    if (entry.isUrgent()) return;
    
    model.addElement(entry);
  }

  public void refresh()
  {
    setVisible(true);
  }

  /**
   * Clears the owning dialog's reference to this frame, then disposes it. The cast holds because
   * the constructor only accepts an EventInfoDialog owner and nothing else sets the field.
   */
  public void close2()
  {
    ((EventInfoDialog)owner).setInfoFrame(null);
    dispose();
  }
  
  private void initComponents()
  {
    scrollPane = new JScrollPane();
    eventList = new JList();
    buttonPanel = new JPanel();
    closeButton = new JButton();

    setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
  
    setName("event");
    eventList.setBackground(new Color(212, 208, 200));
    eventList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    eventList.setSelectionBackground(new Color(204, 255, 204));
    scrollPane.setViewportView(eventList);
    getContentPane().add(scrollPane, BorderLayout.CENTER);
    
    buttonPanel.setPreferredSize(new Dimension(10, 33));
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    // Placeholder text, replaced by the translated label in localizeCloseButton.
    closeButton.setText("Zamknij");
    closeButton.addActionListener (new EventHistoryCloseListener(this));
    buttonPanel.add(closeButton);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    pack();
  }

  void onCloseAction(ActionEvent event)
  {
     close2();
  }
}

/*
 * Window that lists the current employee's notes in a table and shows the selected note's text
 * below it. Notes live in a NoteList, and every change made through it fires an event that
 * NoteModelListener turns into a row change or a fresh table model, while NoteDao calls store each
 * change in the database first. Selecting a row refreshes the detail text and enables edit and
 * delete only for a note visible to the current employee. Showing the window or pressing refresh
 * reloads from the database, and moves and resizes are saved to Settings, from which the
 * constructor restores them.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import STAM.AppContext;
import STAM.Settings;
import STAM.model.Employee;
import STAM.model.Note;
import SyriNia.Messages;
import app.db.NoteDao;
import validation.ValidationException;

/**
 * Okno wiadomości 
 */
public class NotesFrame extends JFrame {
        
    //
    // Pola
    //

    private NotesDialog noteDialog;    
    /**
     * Holds the rows' notes; NoteModelListener and NoteTableModel read it to rebuild the table
     * model.
     */
    NoteList notes;


    //
    // Pola GUI
    //

    private javax.swing.JButton refreshButton;
    private javax.swing.JButton closeButton;
    private javax.swing.JButton deleteButton;
    private javax.swing.JButton editButton;
    private javax.swing.JButton newButton;    
    private javax.swing.JButton timeButton;
    private javax.swing.JEditorPane noteText;
    private javax.swing.JPanel cardPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JPanel detailPanel;
    private javax.swing.JScrollPane textScroll;
    private javax.swing.JScrollPane tableScroll;
    private javax.swing.JSeparator separator1;
    private javax.swing.JSeparator separator2;
    private javax.swing.JSeparator separator3;    
    /**
     * Package visible so NoteModelListener can update it or swap its model.
     */
    JTable table;

    //
    // Metody
    //

    /** 
     * Typowy konstruktor
     */
    public NotesFrame() {      
      setIconImage( new ImageIcon( "Icony/Frame/frameNote.png" ).getImage() );      
      // Must run first: it creates the table and buttons that every later step uses.
      initComponents();

      // Registered on the selection model, which JTable keeps across setModel, so it still works
      // after reload replaces the model.
      table.getSelectionModel().addListSelectionListener(new NoteSelectionListener(this));

      
      // Size and position come from the keys that saveSize and savePosition write.
      setSize( Settings.getInstance().getDimension( "Messages_frame_size" ) );
      setLocation( Settings.getInstance().getPoint( "Messages_frame_position" ) );

      // The dialog's parent is the application's main frame, not this window.
      setNoteDialog(new NotesDialog(AppContext.getDocument().getMainFrame(), false, AppContext.getDocument()));
      
      setMnemonics();
      bindCancelKey();

      // Przygotuj obiekt notatek

      notes = new NoteList();
      // Replaces the placeholder DefaultTableModel from initComponents; it starts empty because
      // the list is empty.
      table.setModel( new NoteTableModel( this, notes ) );

      // Added after a NoteTableModel is installed, since the listener casts the table's model to
      // that type.
      notes.addPropertyChangeListener( new NoteModelListener(this) );
    }

    /**
     * Destruktor okna
     */
    public void disposeAll() {
      // The dialog belongs to the main frame, so disposing this window alone would leave it alive.
      noteDialog.dispose();
      dispose();      
    }

    /**
     * Wczytuje notatki z bazy danych
     */
    private void reload() {
      // The clear event rebuilds an empty model, then the bulk add event rebuilds it again from
      // the fetched notes.
      notes.clearNotes();
      // Only notes fetched for the current employee are loaded.
      notes.addNotes( new NoteDao().getNotesByAuthor( AppContext.getCurrentEmployee() ) );      

      // Installing a model built from the same list leaves the table matching the list whatever
      // the listener did.
      NoteTableModel model = new NoteTableModel( this, notes );
      table.setModel( model );
    }

    /**
     * Po nacisnieciu przycisku NA CZAS
     * Pokazuj dany komunikat
     */
    private void showNoteDialog() {
      // When initHelp returns false, the dialog stays hidden and an information message is shown
      // instead.
      if ( getNoteDialog().initHelp() ) {
        getNoteDialog().setVisible( true );
        getNoteDialog().toFront();
      }
      else
        Messages.showMessage( this, "headInfoNote_2", "messInfoNote_2", 3 );
    }

    /**
     * Ukrywa okno
     */
    final void hideWindow() {
      setVisible( false );
    }

    /**
     * Odswieza zaznaczona wiadomosc
     */
    public void updateDetails() {
      Note note = getSelectedNote();

      // With no selection the detail text is cleared; the buttons are refreshed in either case.
      if( note != null )
        noteText.setText( note.getExtra() );
      else
        noteText.setText( "" );

      updateButtons();
    }

    /**
     * Stan przyciskow
     */
    private void updateButtons() {
      Note note = getSelectedNote();
      Employee current = AppContext.getCurrentEmployee();

      // Edit and delete need a selected note that isVisibleTo the current employee; with no
      // selection both are disabled.
      boolean before = note != null && note.isVisibleTo( current );
      boolean enable = note != null;

       editButton.setEnabled( enable && before );
       deleteButton.setEnabled( enable && before );
    }

    /**
     * Zwraca zaznaczona notatke
     */
    private Note getSelectedNote() {
      // A null row from the model yields a null note, meaning nothing is selected.
      NoteRow row = (NoteRow) ((NoteTableModel) table.getModel()).getSelectedObject( table );

      if( row != null )
        return row.getNote();
      else
        return null;
    }
    
    /**
     * Ustawia podkreslenia na przyciskach
     */
    private void setMnemonics() {
      // Each button gets an Alt-key mnemonic, so a relabelled button may need a matching key here.
      deleteButton.setMnemonic( java.awt.event.KeyEvent.VK_S );
      closeButton.setMnemonic( java.awt.event.KeyEvent.VK_Z );
      newButton.setMnemonic( java.awt.event.KeyEvent.VK_N );
      editButton.setMnemonic( java.awt.event.KeyEvent.VK_E );
      timeButton.setMnemonic( java.awt.event.KeyEvent.VK_C );
    }
    
    /**
     * Ustawia wywolanie akcji ukrywajacej okno podczas nacisniecia klawisza ESCAPE
     */
    private void bindCancelKey() {
      NotesCancelAction cancelAction = new NotesCancelAction(this);

      // WHEN_IN_FOCUSED_WINDOW lets Escape work wherever focus is in this window, not only on the
      // close button.
      InputMap im1 = closeButton.getInputMap( JButton.WHEN_IN_FOCUSED_WINDOW );
      // The final true binds the key release rather than the press.
      KeyStroke esc1 = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, true );
      im1.put( esc1, "cancelAction" );

      ActionMap am1 = closeButton.getActionMap();
      // This key string must match the one put in the input map above.
      am1.put( "cancelAction", cancelAction );
    }

    public NotesDialog getNoteDialog() {
      return noteDialog;
    }

    public void setNoteDialog( NotesDialog noteDialog ) {
      this.noteDialog = noteDialog;
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        mainPanel = new javax.swing.JPanel();
        tableScroll = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();
        detailPanel = new javax.swing.JPanel();
        buttonPanel = new javax.swing.JPanel();
        refreshButton = new javax.swing.JButton();
        separator3 = new javax.swing.JSeparator();
        timeButton = new javax.swing.JButton();
        separator1 = new javax.swing.JSeparator();
        newButton = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        separator2 = new javax.swing.JSeparator();
        closeButton = new javax.swing.JButton();
        cardPanel = new javax.swing.JPanel();
        textScroll = new javax.swing.JScrollPane();
        noteText = new javax.swing.JEditorPane();

        // The title-bar close disposes the window, while the close button and Escape only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Notatki");
        // Saves position and size on move and resize, and reloads notes each time the window is
        // shown.
        addComponentListener(new NotesFrameAdapter(this));

        mainPanel.setLayout(new java.awt.BorderLayout());

        tableScroll.setPreferredSize(new java.awt.Dimension(20, 100));
        // With autoCreateRowSorter on, each setModel call also installs a new sorter for the new
        // model.
        table.setAutoCreateRowSorter(true);
        // Placeholder only; the constructor replaces it with a NoteTableModel.
        table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tableScroll.setViewportView(table);

        mainPanel.add(tableScroll, java.awt.BorderLayout.CENTER);

        // The detail border title and all button labels come from this bundle.
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        detailPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("Tresc"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        detailPanel.setPreferredSize(new java.awt.Dimension(163, 250));
        detailPanel.setLayout(new java.awt.BorderLayout());

        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        refreshButton.setText(bundle.getString("Odswiez"));
        refreshButton.addActionListener(new RefreshListener(this));

        buttonPanel.add(refreshButton);

        separator3.setOrientation(javax.swing.SwingConstants.VERTICAL);
        separator3.setPreferredSize(new java.awt.Dimension(5, 20));
        buttonPanel.add(separator3);

        timeButton.setText(bundle.getString("Na_czas"));
        timeButton.addActionListener(new ShowNotesListener(this));

        buttonPanel.add(timeButton);

        separator1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        separator1.setPreferredSize(new java.awt.Dimension(5, 20));
        buttonPanel.add(separator1);

        newButton.setText(bundle.getString("Nowa"));
        newButton.addActionListener(new NewNoteListener(this));

        buttonPanel.add(newButton);

        editButton.setText(bundle.getString("Edycja"));
        // Disabled until updateButtons finds a suitable selected note.
        editButton.setEnabled(false);
        editButton.addActionListener(new EditNoteListener(this));

        buttonPanel.add(editButton);

        deleteButton.setText(bundle.getString("Skasuj"));
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(new DeleteNoteListener(this));

        buttonPanel.add(deleteButton);

        separator2.setOrientation(javax.swing.SwingConstants.VERTICAL);
        separator2.setPreferredSize(new java.awt.Dimension(5, 20));
        buttonPanel.add(separator2);

        closeButton.setText(bundle.getString("Zamknij"));
        closeButton.addActionListener(new NotesCloseListener(this));

        buttonPanel.add(closeButton);

        detailPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);

        cardPanel.setLayout(new java.awt.CardLayout());

        noteText.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 13));
        textScroll.setViewportView(noteText);

        cardPanel.add(textScroll, "card3");

        detailPanel.add(cardPanel, java.awt.BorderLayout.CENTER);

        mainPanel.add(detailPanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

        // pack sets a preferred size, which the constructor then overrides with the saved size.
        pack();
    }//GEN-END:initComponents

    void onShowNotes( ActionEvent event ) {
      showNoteDialog();
    }

    void onEdit( ActionEvent event ) {
      // Opens the note dialog on the selected note; other results leave everything as it was.
      Note i = getSelectedNote();            
      NoteDialog d = new NoteDialog( this, i );      

      if( d.getResult() == 1 ) {
        Note n = d.initHelp();
        // Keeping the original id makes the update target the same record and keeps the same row
        // key.
        n.setNoteId( i.getNoteId() );
                
        try {
          // If validation fails, the list is left unchanged and the exception's message is shown.
          new NoteDao().updateNote( n );
          // Remove must come before add: both notes share an id, so adding first would update the
          // existing row and the removal would then delete it.
          notes.removeNote( i );        
          notes.addNote( n );
        }
        catch ( ValidationException ex ) {
          Messages.showMessage( this, ex.getTitle(), ex.getMessage(), ex.getMessageType() );
        }
      }      
    }

    void onDelete( ActionEvent event ) {
      Note n = getSelectedNote();

      // The note leaves the list only after the DAO call returns.
      new NoteDao().deleteNote( n );
      notes.removeNote( n );
    }

    final void onNew( ActionEvent event ) {
      NoteDialog d = new NoteDialog( this, null );

      // Only result 1 counts as confirmation; any other result adds nothing.
      if( d.getResult() == 1 ) {
        Note n = d.initHelp();

        try {
          // The note returned by the DAO, not the dialog's, goes into the list and supplies the
          // row key.
          n = new NoteDao().addNote( n );
          notes.addNote( n );
        }
        catch ( ValidationException ex ) {
          Messages.showMessage( this, ex.getTitle(), ex.getMessage(), ex.getMessageType() );
        }
      }
    }

    final void onClose( ActionEvent event ) {
      hideWindow();
    }

    final void onRefresh( ActionEvent event ) {
      reload();
    }

    void onShown( ComponentEvent event ) {
      // Runs on every show, so reopening the window always fetches fresh notes.
      reload();
    }

    void savePosition( ComponentEvent event ) {
      // Written under the key the constructor reads back.
      Settings.getInstance().setPoint( "Messages_frame_position", getLocation() );
    }

    void saveSize( ComponentEvent event ) {
      // Written under the key the constructor reads back.
      Settings.getInstance().setDimension( "Messages_frame_size", getSize() );
    }
}

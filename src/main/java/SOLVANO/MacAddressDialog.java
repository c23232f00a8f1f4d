/*
 * Manages the MAC addresses stored for one card index. Construction builds the form and table,
 * installs the address mask, loads the card's records from MacDao into the table, shows the window
 * and filters the table to that card. Releasing a key or mouse button on the table refills the
 * number and address fields from the selected row and disables Save; typing in the address field
 * enables it again. Save builds a record from the fields, validates it and, after a uniqueness
 * scan, adds it or replaces the selected row; Delete removes the selected row and Clear, once
 * confirmed, removes all of the card's rows. Every change goes to MacDao before the table is
 * updated.
 */
package SOLVANO;

import STAM.model.MacRecord;
import SyriNia.DataTable;
import SyriNia.HelpDialog;
import SyriNia.MessageDialogPanel;
import SyriNia.Messages;
import SyriNia.TypedTableModel;
import Util.MaskFormatter;
import app.db.MacDao;
import validation.ValidationException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Okno zarzadzania adresami MAC przypisanymi do danego indeksu zwiazanego z karta.
 */
public class MacAddressDialog extends HelpDialog
{
    /**
     * Holds every record loaded for the card; it can be sorted through its row sorter and is
     * filtered to cardIndex by initSelection.
     */
    private DataTable macTable;

    /**
     * Column names, classes and editability all come from MacRecord, and the model starts with
     * zero rows.
     */
    private TypedTableModel tableModel;

    /**
     * Read when loading, filtering, building a new record and clearing all; setCardIndex changes
     * it without reloading or refiltering the table.
     */
    private int cardIndex;                  // indeks karty macierzystej;

    private JButton clearButton;

    private JButton closeButton;

    private JButton deleteButton;

    private JButton saveButton;

    /**
     * Masked by installMask; typing here enables Save, and updateFields overwrites its text on
     * every selection refresh.
     */
    private JFormattedTextField macField;

    private JLabel macLabel;

    private JLabel indexLabel;

    private JPanel inputPanel;

    private JPanel eastPanel;

    private JScrollPane tableScrollPane;

    /**
     * Disabled, so it only ever holds text written by updateFields: the selected row's second
     * part, or empty when nothing is selected.
     */
    private JTextField indexField;

    /**
     * Applied after pack in both constructors, so this size replaces the packed one.
     */
    private static final int DIALOG_WIDTH = 430;
    private static final int DIALOG_HEIGHT = 400;

    /**
     * Tworzy nowe okno dla danego indeksu karty macierzystej.
     * @param parent okno wywolujace
     * @param cardIndex indeks karty macierzystej
     */
    public MacAddressDialog( JDialog parent, int cardIndex )
    {
        super( parent );
        this.cardIndex = cardIndex;

        // Order matters: initTable places the table in the scroll pane built by initComponents,
        // installMask needs macField, and loadEntries runs last because it fills the table and
        // shows the window.
        initComponents();
        initTable();
        installMask();

        setSize( DIALOG_WIDTH, DIALOG_HEIGHT );
        setLocationRelativeTo( parent );
        loadEntries();
    }

    /**
     * Tworzy nowe okno dla danego indeksu karty macierzystej.
     * @param parent okno wywolujace
     * @param cardIndex indeks karty macierzystej
     */
    public MacAddressDialog( JFrame parent, int cardIndex )
    {
        super( parent );
        this.cardIndex = cardIndex;

        // Same build order as the constructor above; only the type of the parent window differs.
        initComponents();
        initTable();
        installMask();

        setSize( DIALOG_WIDTH, DIALOG_HEIGHT );
        setLocationRelativeTo( parent );
        loadEntries();
    }

    private void initComponents()
    {
        tableScrollPane = new JScrollPane();
        eastPanel = new JPanel();
        inputPanel = new JPanel();
        macLabel = new JLabel();
        macField = new JFormattedTextField();
        indexLabel = new JLabel();
        indexField = new JTextField();
        saveButton = new JButton();
        deleteButton = new JButton();
        closeButton = new JButton();
        clearButton = new JButton();
        ResourceBundle bundle = ResourceBundle.getBundle( "resources/Bundle" );
        setTitle( bundle.getString( "Adresy_MAC" ) );
        // The table takes the center and the form panel the east side, with 5 pixel gaps between
        // the regions.
        getContentPane().setLayout( new BorderLayout( 5, 5 ) );
        getContentPane().add( tableScrollPane, "Center" );
        eastPanel.setPreferredSize( new Dimension( 210, 130 ) );
        eastPanel.setLayout( new BorderLayout() );
        inputPanel.setMinimumSize( new Dimension( 210, 123 ) );
        inputPanel.setOpaque( false );
        inputPanel.setPreferredSize( new Dimension( 200, 150 ) );
        macLabel.setText( bundle.getString( "Adres_MAC" ) );
        // A monospaced font keeps the masked groups aligned.
        macField.setFont( new Font( "Courier New", Font.PLAIN, 12 ) );
        macField.addKeyListener( new MacFieldKeyListener( this ) );
        indexLabel.setText( bundle.getString( "Lp" ) );
        // Not editable: the number comes only from the selected row, so the parse in createEntry
        // always gets text written by Integer.toString.
        indexField.setEnabled( false );
        saveButton.setText( bundle.getString( "Zapisz" ) );
        saveButton.addActionListener( new SaveListener( this ) );
        deleteButton.setText( bundle.getString( "Usun" ) );
        deleteButton.addActionListener( new DeleteListener( this ) );
        closeButton.setText( bundle.getString( "Zamknij" ) );
        closeButton.addActionListener( new CloseListener( this ) );
        clearButton.setText( bundle.getString( "Czysc" ) );
        clearButton.addActionListener( new ClearListener( this ) );
        GroupLayout layout = new GroupLayout( inputPanel );
        inputPanel.setLayout( layout );
        // Here PREFERRED_SIZE fixes each control at the given width, and 32767 lets the
        // trailing gap take any extra width.
        layout.setHorizontalGroup( layout.createParallelGroup( GroupLayout.LEADING ).add( layout.createSequentialGroup().add( layout.createParallelGroup( GroupLayout.LEADING ).add( layout.createSequentialGroup().addContainerGap().add( indexLabel ).addPreferredGap( LayoutStyle.UNRELATED ).add( indexField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE ) ).add( layout.createSequentialGroup().add( 10, 10, 10 ).add( macField, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE ) ).add( layout.createSequentialGroup().add( 10, 10, 10 ).add( saveButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE ).add( 10, 10, 10 ).add( deleteButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE ) ).add( layout.createSequentialGroup().add( 10, 10, 10 ).add( clearButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE ).add( 10, 10, 10 ).add( closeButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE ) ).add( layout.createSequentialGroup().addContainerGap().add( macLabel ) ) ).addContainerGap( 10, 32767 ) ) );
        // Index label and field share a baseline, then the address label and field follow, with 20
        // pixels before the Save/Delete row and 7 before the Clear/Close row.
        layout.setVerticalGroup( layout.createParallelGroup( GroupLayout.LEADING ).add( layout.createSequentialGroup().add( 10, 10, 10 ).add( layout.createParallelGroup( GroupLayout.BASELINE ).add( indexLabel ).add( indexField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).addPreferredGap( LayoutStyle.RELATED ).add( macLabel ).addPreferredGap( LayoutStyle.RELATED ).add( macField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).add( 20, 20, 20 ).add( layout.createParallelGroup( GroupLayout.LEADING ).add( saveButton ).add( deleteButton ) ).add( 7, 7, 7 ).add( layout.createParallelGroup( GroupLayout.LEADING ).add( clearButton ).add( closeButton ) ) ) );
        // South anchors the form to the bottom of the east panel, leaving any spare height above
        // it.
        eastPanel.add( inputPanel, "South" );
        getContentPane().add( eastPanel, "East" );
        pack();
    }

    void handleClose( ActionEvent evt )
    {
        close();
    }

    void handleClearAll( ActionEvent evt )
    {
        confirmClearAll();
    }

    void handleDelete( ActionEvent evt )
    {
        deleteSelected();
    }

    final void handleSave( ActionEvent evt )
    {
        saveEntry();
    }

    /**
     * Any typed key enables Save; the next updateFields call disables it again.
     */
    void onKeyTyped( KeyEvent evt )
    {
        setSaveEnabled( true );
    }

    private void initTable()
    {

        String[] columnNames = MacRecord.columnNames();
        Class[] columnClasses = MacRecord.columnClasses();
        boolean[] canEdit = MacRecord.columnEditable();
        // Zero initial rows; records arrive later through addRecord in loadEntries.
        tableModel = new TypedTableModel ( columnNames, 0, columnClasses, canEdit );

        macTable = new DataTable( tableModel );
        macTable.setAutoCreateRowSorter( true );
        macTable.setSuspended( true );
        macTable.setName( "Mac" );

        // Key and mouse releases on the table both refresh the form from the current selection.
        macTable.addKeyListener( new TableKeyListener( this ) );
        macTable.addMouseListener( new TableMouseListener( this ) );

        tableScrollPane.setViewportView( macTable );
    }

    /**
     * The first part is always the card index; the second part is parsed from indexField only when
     * that field is non-empty, so with no row selected it keeps MacRecord's initial value.
     * Example: after selecting a row numbered 4, indexField reads "4" and the new record gets
     * second part 4.
     */
    private MacRecord createEntry()
    {
        MacRecord rv = new MacRecord();
        rv.setFirstPart( getCardIndex() );
        if( indexField.getText().length() > 0 )
            rv.setSecondPart( Integer.parseInt( indexField.getText() ) );
        rv.setMacFromText( macField.getText() );
        return rv;
    }

    // laduje adresy MAC karty do tabeli i wyswietla okno
    private void loadEntries()
    {
        MacDao dao = new MacDao();
        // Every record returned for the card is added; the card filter is applied only afterwards,
        // in initSelection.
        List<MacRecord> records = dao.findByCard( cardIndex );

        for( MacRecord rv : records )
            macTable.addRecord( rv );

        setVisible( true );
        // Runs after setVisible, applying the card filter and filling the form from whatever row
        // is then selected.
        initSelection();
    }

    // obsluga przycisku Zapisz
    private void saveEntry()
    {
        MacRecord record = createEntry();
        try
        {
            // A failing validate throws ValidationException, which is shown as a message with its
            // own title and type, and nothing is stored.
            record.validate();
            // -1 marks a record without a list number, which is added; any other number replaces
            // the row currently selected in the table, not a row looked up by that number.
            if( record.getSecondPart() == -1 )
                addEntry( record );
            else
                replaceEntry( record, (MacRecord) macTable.getSelectedRecord() );
        }
        catch ( ValidationException rv )
        {
            Messages.showMessage( this, rv.getTitle(), rv.getMessage(), rv.getMessageType() );
        }
    }

    // obsluga przycisku Usun (usun wybrana pozycje z tabeli)
    private void deleteSelected()
    {
        MacRecord selected = (MacRecord) macTable.getSelectedRecord();
        // With no selected row the button does nothing.
        if( selected != null )
            removeEntry( selected );
    }

    // obsluga przycisku Czysc (usuwa wszystkie pozycje dla wybranej karty)
    private void confirmClearAll()
    {
        int wybor = Messages.showMessage( this,
            ResourceBundle.getBundle( "resources/Bundle" ).getString( "Potwierdzenie" ),
            ResourceBundle.getBundle( "resources/Bundle" ).getString( "Czy_na_pewno_chcesz_usunac_wszystkie_adresy_MAC_dla_tej_karty" ),
            13 );

        // Only a return value of 0 clears the card's addresses; any other value leaves them in
        // place.
        if( wybor == 0 )
            clearAllEntries();
    }

    // obsluga przycisku Zamknij
    private void close()
    {
        dispose();
    }

    /**
     * Incjalizuje filtrowanie tabeli po aktualnym indeksie karty macierzystej.
     */
    private void initSelection()
    {
        // The card index is the only filter value, so the table shows just this card's rows.
        Object[] filterValues = new Object[]{ getCardIndex() };
        macTable.setFilterValues( filterValues );
        macTable.refreshTable();

        // Refreshed afterwards so the fields and buttons match the selection under the new filter.
        updateFields();
    }

    /**
     * Sprawdza, czy podany adres jest unikalny w danym indeksie karty macierzystej.
     *
     * @param record nowy adres
     * @param old aktualny adres
     * @returns true, jezeli adres jest unikalny
     */
    private boolean isUnique( MacRecord record, MacRecord old )
    {
        // Starts true and turns false at the first table record for which matchesEntry fails; old
        // is handed to every comparison, null from addEntry and the row being replaced from
        // replaceEntry.
        boolean rv = true;

        int count = macTable.getRecordCount();
        for( int i = 0; i < count; i++ )
        {
            MacRecord item = (MacRecord) macTable.getRecord( i );
            if( !record.matchesEntry( item, old ) )
            {
                rv = false;
                break;
            }
        }

        // A duplicate is reported here with a message dialog, so callers only need to return when
        // the result is false.
        if( !rv )
        {
            String title = ResourceBundle.getBundle( "resources/Bundle" ).getString( "Nieudana_proba_zapisania_danych" );
            String message = ResourceBundle.getBundle( "resources/Bundle" ).getString( "Istnieje_juz_taki_adres_MAC" );
            MessageDialogPanel dialog = new MessageDialogPanel( title, message, 2 );
            dialog.install( this );
            dialog.setVisible( true );
        }

        return rv;
    }

    /**
     * Dodaje nowy adres MAC.
     */
    private void addEntry( MacRecord entry )
    {
        // Duplicates are rejected before anything reaches MacDao.
        if( !isUnique ( entry, null ) )
            return;

        MacDao dao = new MacDao();
        boolean result = dao.addMac( entry );
        // A false result from addMac shows an error dialog and leaves the table unchanged.
        if( !result )
        {
            String title = ResourceBundle.getBundle( "resources/Bundle" ).getString( "Nieudana_proba_zapisania_danych" );
            String message = ResourceBundle.getBundle( "resources/Bundle" ).getString( "Lista_abonentow_na_karcie_pelna" );
            MessageDialogPanel dialog = new MessageDialogPanel( title, message, 2 );
            dialog.install( this );
            dialog.setVisible( true );
        }
        else
        {
            // Table updates use queueChange(new, old): add passes (entry, null), remove (null,
            // entry), replace (entry, old) and clear-all (null, null), each followed by
            // flushChanges(false).
            macTable.queueChange( entry, null );
            macTable.flushChanges( false );
        }
    }

    /**
     * Usuwa wskazany adres MAC.
     */
    private void removeEntry( MacRecord entry )
    {
        MacDao dao = new MacDao();
        dao.deleteMac( entry );
        macTable.queueChange( null, entry );
        macTable.flushChanges( false );
    }

    private void replaceEntry( MacRecord entry, MacRecord old )
    {
        // Same uniqueness gate as addEntry, but with the replaced row passed along as old.
        if( !isUnique ( entry, old ) )
            return;

        MacDao dao = new MacDao();
        dao.updateMac( entry, old );
        macTable.queueChange( entry, old );
        macTable.flushChanges( false );
    }

    private void clearAllEntries()
    {
        MacDao dao = new MacDao();
        // Removes every address of cardIndex in storage; the table is then told with a single
        // (null, null) change rather than one change per row.
        dao.deleteCardMacs( cardIndex );
        macTable.queueChange( null, null );
        macTable.flushChanges( false );
    }

    /**
     * Uaktualnia pola edycyjne i zawartosc okna zgodnie z aktualnie wybrana pozycja w tabeli.
     */
    final void updateFields()
    {
        // Called on table key and mouse releases and from initSelection. Example: a selected row
        // with second part 2 puts "2" in indexField and its formatted MAC in macField; with no
        // selection both fields are emptied, so the next createEntry reads no list number.
        MacRecord selected = (MacRecord) macTable.getSelectedRecord();

        if( selected != null )
        {
            indexField.setText( Integer.toString( selected.getSecondPart() ) );
            macField.setText( selected.getFormattedMac() );
        }
        else
        {
            indexField.setText( "" );
            macField.setText( "" );
        }

        updateButtons( selected );
    }

    /**
     * Uaktualnia stan przyciskow zgodnie z wybrana pozycja w tabeli.
     *
     * @param selected wybrana pozycja
     */
    private void updateButtons( MacRecord selected )
    {
        if( selected != null )
            deleteButton.setEnabled( true );
        else
            deleteButton.setEnabled( false );

        // Every refresh disables Save, so it stays off until a key is typed in macField.
        setSaveEnabled( false );
    }

    private void setSaveEnabled( boolean state )
    {
        saveButton.setEnabled( state );
    }

    private void installMask()
    {
        // The pattern is six two-character groups separated by dashes, installed into macField
        // once during construction.
        MaskFormatter mask = MaskFormatter.create("HH-HH-HH-HH-HH-HH", '0' );
        mask.install( macField );
    }

    /**
     * Zwraca indeks aktualnej karty macierzystej.
     *
     * @return indeks karty macierzystej
     */
    public int getCardIndex()
    {
        return cardIndex;
    }

    /**
     * Ustawia indeks aktualnej karty macierzystej.
     *
     * @param newIndex indeks karty macierzystej
     */
    public void setCardIndex( int newIndex )
    {
        // Only stores the value; the loaded rows and the table filter are not updated.
        cardIndex = newIndex;
    }
}

/*
 * Lets the user tick station records in a checklist. The constructor wraps each record from all in
 * an IdentifierItem keyed by its station id, ticks those from selected that the list holds, then
 * shows the dialog. Apply and Cancel, wired through ApplyListener and CancelListener, store result
 * 1 or 2 and dispose the window; getSelectedIdentifiers then unwraps the checked items back into
 * their StationRecords.
 */
package SOLVANO;

import Java.SelectableList;
import STAM.Messages;
import STAM.model.StationRecord;
import SyriNia.HelpDialog;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class IdentifierSelectDialog extends HelpDialog
{
    private SelectableList identifierList = new SelectableList();

    private JButton applyButton;

    private JButton cancelButton;

    private JPanel buttonPanel;

    private JScrollPane listScrollPane;


    /**
     * Both lists are raw and their elements are cast to StationRecord, so any other element type
     * fails with ClassCastException.
     */
    public IdentifierSelectDialog( JFrame parent, ArrayList all, ArrayList selected )
    {
        super( Messages.getBundle().getString( "Identyfikatory" ), parent, true );

        initComponents();
        // Set after the pack in initComponents, so this fixed size replaces the packed one.
        setSize( 306, 327 );
        setLocationRelativeTo( parent );

        listScrollPane.setViewportView( identifierList );

        for( Object item: all )
        {
            StationRecord record = (StationRecord) item;
            IdentifierItem newItem = new IdentifierItem( this, record );
            // Items start unchecked and are keyed by station id, the same key used below to tick
            // the preselected records.
            identifierList.addItem( record.getStationId(), newItem, false );
        }

        // oznaczenie zaznaczonych
        for( int i = 0; i < selected.size(); i++ )
        {
            StationRecord r = (StationRecord) selected.get( i );
            IdentifierItem item = (IdentifierItem) identifierList.getValueByIndex( r.getStationId() );
            // A selected record whose id has no entry in the list gives null here and is skipped.
            if( item != null )
                identifierList.setSelectedForIndex( r.getStationId(), true );
        }
            
        setVisible( true );
    }

    public ArrayList getSelectedIdentifiers()
    {
        ArrayList rv = new ArrayList();
        
        ArrayList selected = identifierList.getCheckedValues();
        // Every value in the list is an IdentifierItem because the constructor adds only those, so
        // the cast holds and its wrapped record is returned.
        for( Object item: selected )
            rv.add( ((IdentifierItem) item).getIdentifier() );
        
        return rv;
    }
    
    private void initComponents()
    {
        buttonPanel = new JPanel();
        applyButton = new JButton();
        cancelButton = new JButton();
        listScrollPane = new JScrollPane();
        setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );

        buttonPanel.setPreferredSize( new Dimension( 0, 35 ) );
        buttonPanel.setLayout( new FlowLayout( FlowLayout.RIGHT ) );
        ResourceBundle bundle = ResourceBundle.getBundle( "resources/Bundle" );
        applyButton.setText( bundle.getString( "Zastosuj" ) );
        applyButton.addActionListener( new ApplyListener( this ) );
        buttonPanel.add( applyButton );
        cancelButton.setText( bundle.getString( "Anuluj" ) );
        cancelButton.addActionListener( new CancelListener( this ) );
        buttonPanel.add( cancelButton );
        getContentPane().add( buttonPanel, "Last" );
        getContentPane().add( listScrollPane, "Center" );
        pack();
    }

    void onCancel( ActionEvent evt )
    {
        // Result 2 tells the caller the choice was cancelled; onApply stores 1 instead, and both
        // then close the window.
        setResult( 2 );
        dispose();
    }

    final void onApply( ActionEvent evt )
    {
        setResult( 1 );
        dispose();
    }
}

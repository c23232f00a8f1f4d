/*
 * Lets a user manage floor-plan images and the markers placed on them: a table of FloorPlan
 * records sits on the left, and the selected plan's scaled image is drawn under a transparent
 * panel that holds its SynopticPoint markers. Selecting a plan goes through refreshSelection,
 * which either fetches the image bytes from the database or redraws the plan at once through
 * loadSelected. Saving, deleting and marker edits build SQL and hand each DbRequest to AppContext,
 * and many requests register the shared listener with a numeric code. Answers that arrive later
 * come back into methods such as setMapImage, applyMapIdUpdate, addMapFromRecord and
 * addObjectFromRecord. The editable flag, fixed before the components are built, decides whether
 * the edit form or the read-only footer is shown and whether marker drag-and-drop and the entries
 * popup exist.
 */
package SyriNia.Panels;

import Graphics.FileChooser;

import STAM.Dokument;
import STAM.AppContext;
import STAM.DbRequest;
import STAM.HelpSetter;
import STAM.Settings;
import STAM.model.EventDefinition;
import STAM.model.FloorPlan;
import app.codec.SuffixFilter;
import app.db.MapDao;
import validation.ValidationException;

import SyriNia.DragListener;
import SyriNia.DataTable;
import SyriNia.Messages;
import SyriNia.Positionable;
import SyriNia.ScalableIcon;
import SyriNia.SynopticPoint;
import SyriNia.TypedTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboPopup;

public class MapEditorPanel extends JPanel implements DragListener
{

	/**
	 * Maps each EventDefinition to the EventListItem shown for it in comboBox, so removeComboItem
	 * and replaceComboItem can find the exact item object to take out; entries are matched by the
	 * key's equals/hashCode.
	 */
	private HashMap itemMap = new HashMap(); 
	
	private FileChooser fileChooser;
	
	/**
	 * Last component passed to dragTo; null until a drag has happened.
	 */
	private SynopticPoint selectedObject;

	/**
	 * Image handed in through setDragImage and returned unchanged by getImage; the panel itself
	 * never draws it.
	 */
	private BufferedImage image;
	private BasicComboPopup comboPopup;
	private JComboBox comboBox;
	
	/**
	 * The marker currently highlighted; setFocusedObject turns off the previous one before storing
	 * the new one.
	 */
	private SynopticPoint focusedObject = null;
	private boolean editable;
    /**
     * Passed by setMapId; 0 lets the table accept edits, -1 skips the database load and removes
     * the table filter, and any value is used as the abonent id in SQL and as the eight-character
     * temp-file prefix.
     */
    private int mapId = 0;

    /**
     * One handler object shared by most database requests, each registered with its own numeric
     * code.
     */
    private TestMessageHandler listener = new TestMessageHandler(MapEditorPanel.this);

    DataTable picTable;
	private TypedTableModel tableModel;
	
	private JButton closeButton;
	private JButton deleteButton;
	private JButton entriesButton;
	private JButton previewPanelButton;
	private JButton previewButton;
	private JButton saveButton;
	private JButton browseButton;
	private JLabel descLabel;
	private JLabel fileNameLabel;
	private JLabel imageLabel;
	private JLayeredPane layeredPane;
	private JPanel closePanel;
	private JPanel formPanel;
	private JPanel westPanel;
	private JPanel buttonPanel;
	private JPanel entryButtonsPanel;
	private JPanel mainPanel;
	private JPanel cardPanel;
	private JPanel formCard;
    JPanel objectsPanel;
	private JPanel imageHolder;
	private JPanel footerPanel;
	private JScrollPane tableScroll;
	private JTextField descField;
	private JTextField pathField;

	/**
	 * editable is stored before initComponents and before updateVisibility, updateButtons and the
	 * combo setup below, all of which read it.
	 */
	public MapEditorPanel(boolean editable) 
    {
    	
        setEditable(editable);
    	initComponents();
    	
        if (editable) {
            HelpSetter.setHelpId(this, "config.server.settings.map");
        }

        initFileChooser();
        initTable();
        updateVisibility();
        setMnemonics();
        setSaveEnabled(false);
        updateButtons(null);
        
    	// comboBox and comboPopup are only created here, so addComboItem, removeComboItem,
    	// addObject and the entries popup depend on this branch having run. A null comboBox there
    	// throws NullPointerException.
    	if (Dokument.appVersion() && isEditable())
    	{	
    		comboBox = new JComboBox();
    		comboBox.addActionListener(new TableActionListener(this));
    		
    		comboPopup = new BasicComboPopup(comboBox);
    		// Drops onto the layered pane go to DragPreviewDropListener together with the objects
    		// panel, and both copy and move are accepted.
    		new DropTarget(layeredPane, new DragPreviewDropListener(this, objectsPanel)).setDefaultActions(
                    DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE);
    		
    		objectsPanel.setComponentPopupMenu(comboPopup);
    	}
    }

    public int getMapId() {
        return mapId;
    }

    /**
     * Switches the panel to another map owner: clears the table and this owner's temp files, asks
     * for the owner's maps, then reloads the table with the new filter.
     */
    public void setMapId(int mapId) {
        this.mapId = mapId;
        // Only mapId 0 leaves the table unsuspended; any other id, -1 included, suspends it.
        if (mapId == 0)
        	picTable.setSuspended(false);
        else
        	picTable.setSuspended(true);
        // clearTempFiles also empties the table records, so this runs before any new rows are
        // requested.
        clearTempFiles();
        // With -1 nothing is queried or reloaded, and the table stays empty after the clear above.
        if (mapId == -1) return;
        // Requests the owner's maps using code 2 on the shared listener; rows are expected back
        // through addMapFromRecord.
        DbRequest request = new DbRequest();
        request.setRequestType(1);
        request.setListener(listener, 2);
        String query = MapDao.selectMapsByAbonent(mapId);
        request.setArgs(new Object[] {query});
        AppContext.showDialogIn(request, this);

        reloadPicTable();
    }

    /**
     * Builds the Swing tree: the table scroll on the west, the layered image and marker area in
     * the centre, and on the south a card panel holding the edit form and the read-only footer.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        mainPanel = new javax.swing.JPanel();
        layeredPane = new javax.swing.JLayeredPane();
        objectsPanel = new javax.swing.JPanel();
        imageHolder = new javax.swing.JPanel();
        imageLabel = new javax.swing.JLabel();
        tableScroll = new javax.swing.JScrollPane();
        cardPanel = new javax.swing.JPanel();
        formCard = new javax.swing.JPanel();
        formPanel = new javax.swing.JPanel();
        fileNameLabel = new javax.swing.JLabel();
        pathField = new javax.swing.JTextField();
        browseButton = new javax.swing.JButton();
        descField = new javax.swing.JTextField();
        descLabel = new javax.swing.JLabel();
        buttonPanel = new javax.swing.JPanel();
        saveButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        previewButton = new javax.swing.JButton();
        entryButtonsPanel = new javax.swing.JPanel();
        entriesButton = new javax.swing.JButton();
        footerPanel = new javax.swing.JPanel();
        westPanel = new javax.swing.JPanel();
        previewPanelButton = new javax.swing.JButton();
        closePanel = new javax.swing.JPanel();
        closeButton = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        mainPanel.setMinimumSize(new java.awt.Dimension(282, 251));
        mainPanel.setPreferredSize(new java.awt.Dimension(431, 295));
        mainPanel.setLayout(new BorderLayout(10, 10));

        // Keeps the marker panel the full size of the pane and the image holder inset 10 pixels on
        // each side; for a 600x450 pane that gives 600x450 and 580x430.
        layeredPane.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                onResize(evt);
            }
        });

        // A null layout lets each SynopticPoint keep the bounds it sets for itself, and being
        // non-opaque lets the image below show through.
        objectsPanel.setBorder(BorderFactory.createTitledBorder(""));
        objectsPanel.setName("PanelObjects");
        objectsPanel.setOpaque(false);
        objectsPanel.setPreferredSize(new Dimension(50, 0));
        objectsPanel.setLayout(null);
        objectsPanel.setBounds(0, 0, 520, 400);
        // Both children share DEFAULT_LAYER; imageHolder, added later with no position, goes below
        // objectsPanel, so markers paint over the map image.
        layeredPane.add(objectsPanel, JLayeredPane.DEFAULT_LAYER);

        imageHolder.setLayout(new java.awt.BorderLayout());

        imageLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        imageLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        imageLabel.setDoubleBuffered(true);
        imageLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        imageLabel.setMaximumSize(new java.awt.Dimension(710, 430));
        imageLabel.setMinimumSize(new java.awt.Dimension(100, 100));
        imageLabel.setPreferredSize(new java.awt.Dimension(100, 100));
        // A resize of the image label reruns loadSelected while the panel is showing, so the image
        // is rescaled and the markers are re-added for the new size.
        imageLabel.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                onShown(evt);
            }
        });
        // Any property change on the label, including a new icon, repaints the whole panel.
        imageLabel.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });

        imageHolder.add(imageLabel, java.awt.BorderLayout.CENTER);
        imageHolder.setBounds(10, 10, 500, 380);
        layeredPane.add(imageHolder, JLayeredPane.DEFAULT_LAYER);

        mainPanel.add(layeredPane, java.awt.BorderLayout.CENTER);

        tableScroll.setPreferredSize(new java.awt.Dimension(150, 200));
        mainPanel.add(tableScroll, java.awt.BorderLayout.WEST);

        // formCard and footerPanel are both cards here, and updateVisibility shows exactly one of
        // them depending on editable.
        cardPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        cardPanel.setMinimumSize(new java.awt.Dimension(0, 0));
        cardPanel.setPreferredSize(new java.awt.Dimension(200, 75));
        cardPanel.setLayout(new java.awt.CardLayout());

        // Labels come from the resources/Bundle resource bundle; a missing key throws
        // MissingResourceException while the panel is built.
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        fileNameLabel.setText(bundle.getString("Nazwa_pliku"));

        pathField.setEnabled(false);
        pathField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                onPathKeyTyped(evt);
            }
        });

        browseButton.setText("...");
        browseButton.setEnabled(false);
        browseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onBrowseClicked(evt);
            }
        });

        descField.setEnabled(false);
        descField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onDescKeyTyped(evt);
            }
        });

        descLabel.setText(bundle.getString("Opis"));

        buttonPanel.setLayout(new java.awt.GridBagLayout());

        saveButton.setText(bundle.getString("Zapisz"));
        saveButton.setEnabled(false);
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSaveClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        buttonPanel.add(saveButton, gridBagConstraints);

        deleteButton.setText(bundle.getString("Usun"));
        deleteButton.setEnabled(false);
        // The delete button runs onPreviewClicked, which leads through previewMap to deleteMap for
        // the selected plan.
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onPreviewClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        buttonPanel.add(deleteButton, gridBagConstraints);

        previewButton.setText(bundle.getString("Podglad"));
        previewButton.setEnabled(false);
        // The preview button runs onReloadClicked, which calls refreshSelection to fetch or redraw
        // the selected plan.
        previewButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onReloadClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 53;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        buttonPanel.add(previewButton, gridBagConstraints);

        entryButtonsPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 1, 1, 1));
        entryButtonsPanel.setLayout(new java.awt.GridLayout(2, 0));

        entriesButton.setText(bundle.getString("Wejscia"));
        // Opens the combo popup of event entries under this button; it needs comboPopup from the
        // constructor's app-version branch.
        entriesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showPopupMenu(evt);
            }
        });
        entryButtonsPanel.add(entriesButton);

        org.jdesktop.layout.GroupLayout formPanelLayout = new org.jdesktop.layout.GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(formPanelLayout.createSequentialGroup()
                .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(fileNameLabel)
                    .add(descLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(descField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 518, Short.MAX_VALUE)
                    .add(pathField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 518, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(browseButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(buttonPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(entryButtonsPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, formPanelLayout.createSequentialGroup()
                .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, entryButtonsPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, formPanelLayout.createSequentialGroup()
                        .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                .add(fileNameLabel)
                                .add(pathField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(browseButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(10, 10, 10)
                        .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(descLabel)
                            .add(descField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, buttonPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE))
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout formCardLayout = new org.jdesktop.layout.GroupLayout(formCard);
        formCard.setLayout(formCardLayout);
        formCardLayout.setHorizontalGroup(
            formCardLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(formCardLayout.createSequentialGroup()
                .addContainerGap()
                .add(formPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        formCardLayout.setVerticalGroup(
            formCardLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(formPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Card names are only used as keys here; nothing else in the class looks a card up by
        // name.
        cardPanel.add(formCard, "card2");

        footerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        footerPanel.setMinimumSize(new java.awt.Dimension(0, 0));
        footerPanel.setPreferredSize(new java.awt.Dimension(200, 40));
        footerPanel.setLayout(new java.awt.BorderLayout());

        westPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        previewPanelButton.setText(bundle.getString("Podglad"));
        previewPanelButton.setMinimumSize(new java.awt.Dimension(75, 23));
        previewPanelButton.setPreferredSize(new java.awt.Dimension(77, 23));
        // The footer's preview button also leads to refreshSelection, like the form's preview
        // button.
        previewPanelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRefreshClicked(evt);
            }
        });
        westPanel.add(previewPanelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 135, -1));

        footerPanel.add(westPanel, java.awt.BorderLayout.WEST);

        closePanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 0, 0));

        closeButton.setText(bundle.getString("Zamknij"));
        // The close button only reaches onEntriesChanged, which is an empty hook for subclasses to
        // override.
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onEntriesClicked(evt);
            }
        });
        closePanel.add(closeButton);

        footerPanel.add(closePanel, java.awt.BorderLayout.CENTER);

        cardPanel.add(footerPanel, "card3");

        mainPanel.add(cardPanel, java.awt.BorderLayout.SOUTH);

        add(mainPanel, java.awt.BorderLayout.CENTER);
    }

    /**
     * Repaints the whole panel instead of just the label, so the markers on the overlay are
     * redrawn too.
     */
    void onPropertyChange(PropertyChangeEvent evt) {
        repaint();
    }

    void onAddClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onAddClicked
    	addObject();
    }//GEN-LAST:event_onAddClicked

    /**
     * Shows the popup just below the entries button, offset by the button's height; for a 23-pixel
     * button it appears at y=23 relative to it.
     */
    private void showPopupMenu(java.awt.event.ActionEvent evt) {
    	int h = this.entriesButton.getSize().height;
    	comboPopup.show(entriesButton, 0, h);
    }

    /**
     * Sizes are set directly because the layered pane uses no layout manager for these two
     * children.
     */
    void onResize(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_onResize
    	objectsPanel.setSize(new Dimension(layeredPane.getWidth(), layeredPane.getHeight()));
    	imageHolder.setSize(new Dimension(layeredPane.getWidth()-20, layeredPane.getHeight()-20));
    }//GEN-LAST:event_onResize

    /**
     * The isShowing check stops loadSelected from running on resize events while the panel is not
     * on screen.
     */
    void onShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_onShown
        if (isShowing()) loadSelected();
    }//GEN-LAST:event_onShown

    void onDescKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_onDescKeyTyped
        setSaveEnabled(true);
    }//GEN-LAST:event_onDescKeyTyped

    void onPathKeyTyped(KeyEvent evt) {//GEN-FIRST:event_onPathKeyTyped
        setSaveEnabled(true);
    }//GEN-LAST:event_onPathKeyTyped

    /**
     * The result is not read here; the chooser's listener from initFileChooser receives the
     * approve event and forwards it.
     */
    void onBrowseClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onBrowseClicked
        fileChooser.showOpenDialog(this);
    }//GEN-LAST:event_onBrowseClicked

    void onRefreshClicked(ActionEvent evt) {//GEN-FIRST:event_onRefreshClicked
        refreshSelection();
    }//GEN-LAST:event_onRefreshClicked


    /**
     * Deletes the selected plan through previewMap and deleteMap.
     */
    final void onPreviewClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onPreviewClicked
        previewMap();
    }//GEN-LAST:event_onPreviewClicked

    final void onSaveClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onSaveClicked
        saveMap();
    }//GEN-LAST:event_onSaveClicked

    /**
     * Only runs the onEntriesChanged hook, which does nothing in this class.
     */
    final void onEntriesClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onEntriesClicked
        onEntriesChanged();
    }//GEN-LAST:event_onEntriesClicked

    final void onReloadClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onReloadClicked
        refreshSelection();
    }//GEN-LAST:event_onReloadClicked

    /**
     * Wraps the entry in a new list item and records it in itemMap, so later removals can find the
     * same object in the combo.
     */
    public void addComboItem(EventDefinition entry)
    {
    	EventListItem item = new EventListItem(this, entry);
    	itemMap.put(entry, item);
    	comboBox.addItem(item);
    }

    /**
     * Looks the item up through itemMap; the mapping itself is kept, so a later add of the same
     * entry replaces it.
     */
    public void removeComboItem(EventDefinition entry)
    {
    	EventListItem item = (EventListItem)itemMap.get(entry);
    	comboBox.removeItem(item);
    }

    /**
     * Swaps the item for from with one for to, in both itemMap and the combo; the new item goes to
     * the end of the combo list, not to the old position.
     */
    public void replaceComboItem(EventDefinition to, EventDefinition from)
    {
    	EventListItem fromItem = (EventListItem)itemMap.get(from);
    	EventListItem item = new EventListItem(this, to);
    	itemMap.remove(from);
    	itemMap.put(to, item);
    	comboBox.removeItem(fromItem);
    	comboBox.addItem(item);
    }

    /**
     * Clears itemMap and the combo together so the two stay in step.
     */
    public void clearComboItems()
    {
    	itemMap.clear();
    	comboBox.removeAllItems();		System.out.println("clear combo ");
    }

    /**
     * Removes every combo item whose entry's kind equals the argument, and drops it from itemMap
     * as well.
     */
    public void removeComboItemsForMap(int kind)
    {	
    	int count = comboBox.getItemCount();
    	// The bound is re-read on each pass because items are removed inside the loop.
    	for (int i = 0; i < comboBox.getItemCount(); i++)
    	{
    		EventListItem item = (EventListItem)comboBox.getItemAt(i);
    		if (item.getEntry().getKind() == kind)
    		{
    			// Stepping i back before the removal makes the following i++ land on the same
    			// index, which now holds the next item. Example with kinds [1,2,2,3] and kind 2:
    			// index 1 is removed twice, leaving [1,3].
    			i--;
    			itemMap.remove(item.getEntry());
    			comboBox.removeItem(item);
    		}
    	}

    }
    
    /**
     * Places the chosen combo entry on the selected plan as a new marker, or highlights the marker
     * already there for it.
     */
    private void addObject()
    {   	
    	FloorPlan map = (FloorPlan)picTable.getSelectedRecord();
    	EventListItem item = (EventListItem)comboBox.getSelectedItem();
    	// Needs both a selected plan and a chosen combo entry; with either missing nothing
    	// happens.
    	if (map == null || item == null) return;
    	SynopticPoint selectedPoint  = new SynopticPoint(this, map.getPlanId(), item.getEntry(), isEditable());
		
    	// findWidget checks whether the plan already holds an equivalent marker, so the same entry
    	// is not placed twice.
    	SynopticPoint point = map.findWidget(selectedPoint);
    	if (point == null)
    	{
    		// A new marker goes into the plan's widget list, onto the overlay, and into the
    		// database through its own insert SQL.
    		map.getWidgets().add(selectedPoint);
	    	objectsPanel.add(selectedPoint);
	    	selectedPoint.repaint();
	    	
	    	DbRequest request = new DbRequest(); 
	    	request.setRequestType(2);
	    	String query = selectedPoint.buildInsertSql();
	        	request.setArgs(new Object[] {query});
	    	AppContext.showDialog(request);
    	}
    	else
    		setFocusedObject(point);
    }
    
    /**
     * Stores a marker's changed state by sending the SQL from its buildUpdateSql.
     */
    void sendObjectChange(SynopticPoint point)
    {
    	DbRequest request = new DbRequest(); 
    	request.setRequestType(3);
    	String query = point.buildUpdateSql();
    	request.setArgs(new Object[] {query});
    	AppContext.showDialog(request);
    }
    
    /**
     * A null point is ignored; otherwise the point leaves the overlay and the plan and its own
     * delete SQL is sent.
     */
    public void removeObject(SynopticPoint point)
    {
        if (point == null) return;
        // The point is removed from the panel and the selected map's widget list before the delete
        // is sent.
        objectsPanel.remove(point);
        FloorPlan map = (FloorPlan)picTable.getSelectedRecord();
        if (map != null) map.getWidgets().remove(point);
    	DbRequest request = new DbRequest(); 
    	request.setRequestType(3);
    	String query = point.buildDeleteSql();
    	request.setArgs(new Object[] {query});
    	AppContext.showDialog(request);
    	// Repaints so the area the removed marker covered is redrawn.
    	objectsPanel.repaint();
    }

    /**
     * Only an approve command changes anything: the chosen file is shown as a preview, its path
     * fills the path field that createMapFromFields later reads, and save is enabled.
     */
    final void onFileApproved(java.awt.event.ActionEvent evt) {
        if (evt.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
            File file = fileChooser.getSelectedFile();
            showImageFile(file);
            pathField.setText(file.getPath());
            setSaveEnabled(true);
        }
    }

    /**
     * The chooser's actions go to a ToolbarAddListener that holds this panel.
     */
    private void initFileChooser() {
        fileChooser = new FileChooser("");
        fileChooser.addActionListener(new ToolbarAddListener(MapEditorPanel.this));
    }

    /**
     * saveButton and closeButton share 'Z', and the two preview buttons share 'P'; in each pair
     * one button sits in formCard and the other in footerPanel, which updateVisibility never shows
     * at the same time.
     */
    private void setMnemonics() {     
        closeButton.setMnemonic('Z');
        previewPanelButton.setMnemonic('P');
        browseButton.setMnemonic('F');
        saveButton.setMnemonic('Z');
        deleteButton.setMnemonic('U');
        previewButton.setMnemonic('P');
    }

    /**
     * Needs the panel to be inside a root pane already, since getRootPane() is used without a null
     * check.
     */
    public void updateDefaultButton() {
        if (footerPanel.isVisible()) {
            getRootPane().setDefaultButton(previewPanelButton);
        } else {
            getRootPane().setDefaultButton(saveButton);
        }
    }
    
    public DataTable getPicTable(){
       return picTable;
    }

    /**
     * Editable mode shows the form and hides the footer; read-only mode does the opposite.
     */
    private void updateVisibility() {
        footerPanel.setVisible(!isEditable());
        formCard.setVisible(isEditable());
    }

    protected void onEntriesChanged() {
    }

    /**
     * Table columns, their classes and their editable flags all come from FloorPlan, so the table
     * always matches what FloorPlan records supply.
     */
    private void initTable() {
        String[] headers = FloorPlan.defaultHeaders();
        Class[] columnClasses = FloorPlan.columnClasses();
        boolean[] editableFlags = FloorPlan.editableFlags();
        tableModel = new TypedTableModel(headers, 0, columnClasses, editableFlags);
        picTable = new DataTable(tableModel);
        picTable.setAutoCreateRowSorter(true);
        // The table starts suspended; setMapId unsuspends it only for mapId 0.
        picTable.setSuspended(true);
        picTable.setName("Picture");
        picTable.addKeyListener(new EnterKeyAdapter(this));
        picTable.addMouseListener(new DoubleClickAdapter(this));
        // Refreshes of the table are reported to the shared listener with code 100.
        picTable.setRefreshTarget(listener, 100);
        tableScroll.setViewportView(picTable);
    }

    /**
     * Redraws the editor from the current table selection: image, description and markers for a
     * selected plan, or the pending file preview or a blank form when nothing is selected.
     */
    public void loadSelected() {

    	// All markers are removed first so the ones from the previous plan don't stay on the
    	// overlay.
    	objectsPanel.removeAll();

    	FloorPlan map = (FloorPlan)picTable.getSelectedRecord();
       
        
        if (map != null) {
            pathField.setText("");
            descField.setText(map.getDescription());
            // The scale used to fit the image into the holder is stored on the plan so the markers
            // can be placed at that scale.
            Double scale = showImageBytes(map.getImageBytes());
            map.setScale(scale);
            for (SynopticPoint point : (Collection<SynopticPoint>) map.getWidgets())
            	objectsPanel.add(point);
            objectsPanel.invalidate();
        }
        else
        {
        	// With no selection, a non-empty path field means a new plan is being entered, so its
        	// file is shown again at the current size.
        	if (pathField.getText().length() != 0)
    		{
        		showImageFile(new File(pathField.getText()));
    		}		
        	else
        	{
	    		pathField.setText("");
	            descField.setText("");
	            imageLabel.setIcon(null);
        	}
        }
     
        // Save is turned off after each reload, and typing in either field or approving a file
        // turns it on again.
        updateButtons(map);
        setSaveEnabled(false);
        onStateChanged(false);
    } 

    protected void onStateChanged(boolean state) {
    }

    /**
     * Sets the button states for the given plan, which may be null when nothing is selected.
     */
    private void updateButtons(FloorPlan map) {
        boolean locked = false, present = false, withoutImage = false;
        if (map != null) {
            // A plan counts as locked when its plan index is above 0; for example an index of 3
            // allows the entries button, 0 hides it.
            locked = map.getPlanIndex() > 0;
            present = true;
            withoutImage = map.getImageBytes() == null;
        }
        pathField.setEnabled(true);
        browseButton.setEnabled(true);
        descField.setEnabled(true);
        deleteButton.setEnabled(present);
        // Both preview buttons are enabled only for a selected plan whose image bytes are not
        // loaded yet, which is the case where refreshSelection fetches data.
        previewPanelButton.setEnabled(present && withoutImage);
        previewButton.setEnabled(present && withoutImage);
        
       
        // The entries button is only shown in the app-version build, in editable mode, for a
        // selected and locked plan.
        entriesButton.setVisible(Dokument.appVersion() && this.editable && present && locked);
        
    }

   

    /**
     * Takes the new database id from record[1] and sets it on the first element of the first
     * queued change, which insertMap and updateMap queue before they send their SELECT id query.
     */
    public void applyMapIdUpdate(String[] record) {
        int mapId = Integer.parseInt(record[1]);
        Object[] changeData = (Object[]) picTable.getPendingChanges().get(0);
        FloorPlan map = (FloorPlan) changeData[0];
        map.setPlanId(mapId);
    }

    public void addMapFromRecord(String[] data) {    	
        FloorPlan map = new FloorPlan(data);
        picTable.addRecord(map);
    }

    /**
     * Builds a marker from a result row and attaches it to the selected plan if no equivalent
     * marker is there; it is not added to the overlay until loadSelected runs.
     */
    void addObjectFromRecord(String[] data) 
    {    	 	
		FloorPlan activePlan = (FloorPlan)picTable.getSelectedRecord();
		int pointId = Integer.parseInt(data[1]);
		// Row fields 5 to 12 are copied into slots 1 to 8 of a nine-slot array, leaving slot 0
		// null, so the row needs at least 13 fields; data[1] is the marker id and data[4] its
		// position.
		String[] objDataArray = new String[9];
		System.arraycopy(data, 5, objDataArray, 1, 8);  
		EventDefinition eventObj = new EventDefinition(objDataArray);
		Point point1 = SynopticPoint.parsePoint(data[4]);
		SynopticPoint point = new SynopticPoint(this, pointId, eventObj, point1,  isEditable());
		// The point is built before this check, but with no selected plan it is dropped.
		if (activePlan == null) return;
		SynopticPoint foundPoint  = activePlan.findWidget(point);
		if (foundPoint == null)
		{
			activePlan.getWidgets().add(point);
		}
    }

    /**
     * Walks every marker of every plan in the table and updates those whose definition kind equals
     * kind and whose zone equals ccc, passing prop1 and prop2 to updateSubValue.
     */
    public void updateObjectsByKey(int prop1, int kind, String ccc, int prop2)
    {

    	for (Iterator itP = picTable.getRecords().iterator(); itP.hasNext(); ) {
			FloorPlan map = (FloorPlan)itP.next();
			for (Iterator itW = map.getWidgets().iterator(); itW.hasNext(); ) {
				
				SynopticPoint w = (SynopticPoint)itW.next();
				if (w.getDef().getKind() == kind && 
					    w.getDef().getZone().equals(ccc))
					w.updateSubValue(prop1, prop2);
			}
    	}
    }

    /**
     * Row layout: data[1] is prop1, data[2] the kind, data[3] the zone string and data[4] prop2;
     * parsing fails with NumberFormatException on non-numeric fields.
     */
    void updateObjectsFromRecord(String[] data) 
    {    	 	
    	updateObjectsByKey(Integer.parseInt(data[1]), 
    							Integer.parseInt(data[2]),
    								data[3], 
    								Integer.parseInt(data[4]));
     }
    
    /**
     * Refilters the table by the current owner and selects and opens its first plan.
     */
    public void reloadPicTable()
    {
    	Object[] objects = null;
        // For -1 the filter values stay null, and what DataTable does with a null filter decides
        // which rows appear.
        if (mapId != -1) {
            objects = (new Object[] {mapId});
        }
        picTable.setFilterValues(objects);
        picTable.refreshTable();
        picTable.grabFocus();
        // The first record's row data is used to find and select its row, and the plan is opened
        // only if that selection succeeded.
        if (picTable.getRecordCount() > 0) {
            Object[] data = ((FloorPlan) picTable.getRecord(0)).getRowData();
            picTable.selectRowMatching(data);
            if (picTable.getSelectedRecord() != null) refreshSelection();
        }
    }
   
    /**
     * Opens the selected plan, going to the database only when its image bytes are still missing.
     */
    final void refreshSelection() 
    {
    	FloorPlan map = (FloorPlan) picTable.getSelectedRecord();
        if (map == null) return;
        onStateChanged(true);
        // The table is disabled while data is fetched; setMapImage enables it again when the bytes
        // arrive.
        if (map.getImageBytes() == null) 
        {
            picTable.setEnabled(false);
            
            queryMapData(map);
        } else 
        {
            loadSelected();
        }
    }

    /**
     * The new plan takes the panel's mapId as its plan index, the description field, and an image
     * read from the path field.
     */
    private FloorPlan createMapFromFields() {
        FloorPlan map = new FloorPlan();

        map.setPlanIndex(mapId);
        map.setDescription(descField.getText());
        map.loadImage(new File(pathField.getText()));

        return map;
    }

    private void onItemSelected(EventListItem item)
    {
    }
    
    /**
     * Validates the form into a new plan, then inserts it when nothing is selected or replaces the
     * selected plan otherwise.
     */
    private void saveMap() 
    {
        
    	try 
    	{
            onStateChanged(true);
            FloorPlan map = (FloorPlan)picTable.getSelectedRecord();
            FloorPlan newMap = createMapFromFields();
            // Validation errors, and those raised by insertMap and updateMap, all end up in the
            // catch below.
            newMap.validate();
            if (map == null) {
                insertMap(newMap);
            } else {
                updateMap(newMap, map);
            }
            // When mapId is 0 the new image bytes are also broadcast as a "SystemMapChanged"
            // setting change.
            if (mapId == 0) Settings.getInstance().notifyChange("SystemMapChanged", newMap.getImageBytes());
        } catch (ValidationException e) 
        {
            // Only the failure path resets the state hook to false here; a successful save leaves
            // it set to true.
            Messages.showMessage(this, e.getTitle(), e.getMessage(), e.getMessageType());
            onStateChanged(false);
        }
    }

    /**
     * Fits the image bytes into the holder's current size and returns the scale used; null bytes
     * clear the icon and return 1.0.
     */
    private Double showImageBytes(byte[] bytes) 
    {
    	Double scale = 1.0;
        if (bytes != null) 
        {
        	
        	ScalableIcon bufWSIcon = new ScalableIcon(new ImageIcon(bytes));
        	Dimension size = bufWSIcon.scaledSize(imageHolder.getWidth(), imageHolder.getHeight());
        	// The scale depends on imageHolder's current width and height, so a holder that has
        	// not been laid out yet gives a different result; resizes call this again through
        	// loadSelected.
        	scale = bufWSIcon.computeScale(imageHolder.getWidth(), imageHolder.getHeight());  
        	imageLabel.setPreferredSize(size);
           	imageLabel.setIcon(bufWSIcon.scaledCopy(size, this));
        } 
        else imageLabel.setIcon(null);
        return scale;
    }

    /**
     * Same fitting as showImageBytes but from a file path and without returning a scale; a null
     * file clears the icon.
     */
    private void showImageFile(File file) 
    {
        if (file != null) {
        	 ScalableIcon bufWSIcon = new ScalableIcon(file.toString());
        	 Dimension size = bufWSIcon.scaledSize(imageHolder.getWidth(), imageHolder.getHeight());
        	 imageLabel.setPreferredSize(size);
        	 imageLabel.setIcon(bufWSIcon.scaledCopy(size, this));
        } else imageLabel.setIcon(null);
    }

    /**
     * Needs a selected plan, since deleteMap reads its id; the delete button is only enabled when
     * one is selected.
     */
    private void previewMap() {
    	FloorPlan map = (FloorPlan) picTable.getSelectedRecord();
        onStateChanged(true);
        deleteMap(map);
    }

    /**
     * Stores the fetched bytes on the selected plan and re-enables the table that refreshSelection
     * disabled; it needs a plan to still be selected.
     */
    public void setMapImage(byte[] bytes) {
    	FloorPlan map = (FloorPlan) picTable.getSelectedRecord();
        map.setImageBytes(bytes);
        picTable.setEnabled(true);
    }

    /**
     * Issues in order a request for the plan's image data, the marker and event queries when they
     * apply, and a final refresh request.
     */
    private void queryMapData(FloorPlan map) 
    {
    	 
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        request.setListener(listener, 1);
        // The image row is looked up by the plan index and the quoted description, and the temp
        // file name from the plan is passed along with the statement.
        String rawSql = "SELECT data FROM Maps WHERE abonent_id='%d' AND desc='%s';";
        String stmt = String.format(rawSql, Integer.valueOf(map.getPlanIndex()), quoteSql(map.getDescription()));
        request.setArgs(stmt, map.buildTempFileName());
        AppContext.showDialog(request);
       
        // Marker rows, using code 4, are only requested in the app-version build and for a
        // positive mapId.
        if (Dokument.appVersion() && mapId>0)
        {
	        DbRequest request1 = new DbRequest();
	        request1.setRequestType(1);
	        request1.setListener(listener, 4);
	        String rawSql1 = SynopticPoint.buildSelectSql(map.getPlanId());
	        request1.setArgs(new Object[] {rawSql1});
	        AppContext.showDialog(request1);


	        // In read-only mode event rows for this owner are also requested, using code 5.
	        if (!isEditable())
	        {
	        	DbRequest request2 = new DbRequest();
	        	request2.setRequestType(1);
	        	request2.setListener(listener, 5);
	        	String rawSql2 = "SELECT id, ident, ccc, obsl FROM zdarzenie WHERE obsl!=%d AND abonent_id=%d AND ccctype=%d GROUP BY CCC;";
	        	String stmt2 = String.format(rawSql2, Integer.valueOf(18), mapId, Integer.valueOf(1));
	        	request2.setArgs(new Object[] {stmt2});
	        	AppContext.showDialog(request2);
	        	
	        }
        }
        // A final type-100 request is sent with the listener as its refresh listener, after the
        // data requests above.
        DbRequest request2 = new DbRequest();
        request2.setRefreshListener(listener, 100);
        request2.setRequestType(100);
        AppContext.showDialog(request2);
    }

    /**
     * Rejects a duplicate description or a plan without an image by throwing ValidationException
     * with message type 12; otherwise inserts the plan and asks for its new id.
     */
    private void insertMap(FloorPlan map) throws ValidationException 
    {
        // The plan is passed as both the candidate and the exception, as it is not in the table
        // yet.
        if (!isDescriptionUnique(map, map)) {
            String title = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych");
            String message = ResourceBundle.getBundle("resources/Bundle").getString("Opis_jest_identyczny_z_istniejacym");
            throw new ValidationException(title, message, 12);
        }
        if (map.getImageBytes() == null) {
            String title = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych");
            String message = ResourceBundle.getBundle("resources/Bundle").getString("Nie_wybrano_pliku_graficznego");
            throw new ValidationException(title, message, 12);
        }
                                                 
        // The image bytes fill the single ? placeholder; the description is quoted through
        // quoteSql.
        String rawSql = "INSERT INTO Maps VALUES(NULL, %d, '%s', ?);";
        String query = String.format(rawSql, Integer.valueOf(map.getPlanIndex()), quoteSql(map.getDescription()));
  
        picTable.isEnabled();
        // Queued before the SELECT id query, so applyMapIdUpdate finds this plan as the first
        // pending change.
        picTable.queueChange(map, null);
        DbRequest request = new DbRequest();
        request.setRequestType(6);
        request.setArgs(query, map.getImageBytes());
        AppContext.showDialog(request);
        // The new id is found by mapId and description, which is why descriptions must be unique;
        // the answer uses code 3, and the table is refreshed after.
        DbRequest request1 = new DbRequest();
        request1.setRequestType(1);
        String rawSql1 = "SELECT id FROM Maps WHERE abonent_id='%d' AND desc='%s';";
        String query1 = String.format(rawSql1, Integer.valueOf(mapId), quoteSql(map.getDescription()));
        request1.setListener(listener, 3);
        request1.setRefreshListener(picTable, 100);
        request1.setArgs(query1, map.getImageBytes());
        AppContext.showDialog(request1);
    }

    /**
     * Replaces oldMap with newMap: if no new image was chosen only the fields are updated,
     * otherwise the old row is deleted and a new row is inserted with the new image.
     */
    private void updateMap(FloorPlan newMap, FloorPlan oldMap) throws ValidationException 
    {
    	String query = new String();
        if (!isDescriptionUnique(newMap, oldMap)) {
            String title = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych");
            String message = ResourceBundle.getBundle("resources/Bundle").getString("Opis_jest_identyczny_z_istniejacym");
            throw new ValidationException(title, message, 12);
        }
        // Queued before the requests so applyMapIdUpdate can set the reinserted row's id on
        // newMap.
        picTable.queueChange(newMap, oldMap);

        // Without new image bytes, newMap takes over the old bytes and id so the table keeps
        // showing the same image under the same id.
        if (newMap.getImageBytes() == null) {
            String rawSql = "UPDATE Maps SET abonent_id='%d', desc='%s' WHERE id='%d';";
            query = String.format(rawSql, Integer.valueOf(newMap.getPlanIndex()),
                    quoteSql(newMap.getDescription()),
                    Integer.valueOf(oldMap.getPlanId())
            );
            newMap.setImageBytes(oldMap.getImageBytes());
            newMap.setPlanId(oldMap.getPlanId());
            DbRequest request = new DbRequest();
            request.setRequestType(3);
            request.setRefreshListener(picTable, 100);
            request.setArgs(new Object[] {query});
            AppContext.showDialog(request);
        } else 
        {
            // With a new image the row is deleted, inserted again, and its new id fetched using
            // code 3, the same way insertMap does.
            String rawSql = "DELETE FROM Maps WHERE id='%d';";
            query = String.format(rawSql, oldMap.getPlanId());
           
            DbRequest request = new DbRequest();
            request.setRequestType(3);
            request.setArgs(new Object[] {query});
            AppContext.showDialog(request);

            rawSql = "INSERT INTO Maps VALUES(NULL, %d, '%s', ?);";
            query = String.format(rawSql, newMap.getPlanIndex(), quoteSql(newMap.getDescription()));
            DbRequest request2 = new DbRequest();
            request2.setRequestType(6);
            request2.setArgs(query, newMap.getImageBytes());
            AppContext.showDialog(request2);

            DbRequest request3 = new DbRequest();
            request3.setRequestType(1);
            rawSql = "SELECT id FROM Maps WHERE abonent_id='%d' AND desc='%s';";
            query = String.format(rawSql, Integer.valueOf(mapId), quoteSql(newMap.getDescription()));
            request3.setListener(listener, 3);
            request3.setRefreshListener(picTable, 100);
            request3.setArgs(query, newMap.getImageBytes());
            
            AppContext.showDialog(request3);
        }
    }

    /**
     * Queues the plan's removal from the table and sends the DELETE by its id, with a table
     * refresh after it.
     */
    private void deleteMap(FloorPlan map) {
        picTable.queueChange(null, map);
        String rawSql = "DELETE FROM Maps WHERE id='%d';";    	
        String query = String.format(rawSql, Integer.valueOf(map.getPlanId()));
        DbRequest request = new DbRequest();
        request.setRequestType(4);
        request.setRefreshListener(picTable, 100);
        request.setArgs(new Object[] {query});
        AppContext.showDialog(request);
    }

    // Doubles single quotes so the value can be placed inside a quoted SQL literal.
    private static String quoteSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns false as soon as canReplace fails for any table record, and true for an empty table.
     */
    public boolean isDescriptionUnique(FloorPlan map, FloorPlan exceptMap) {
        boolean result = true;
        int recCount = picTable.getRecordCount();
        for (int i = 0; i < recCount; i++) 
        {
        	FloorPlan probeMap = (FloorPlan) picTable.getRecord(i);
        	if (!map.canReplace(probeMap,exceptMap)) 
        	{
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Empties the table and deletes the .tmp files in temp/ whose name starts with mapId written
     * as eight zero-padded digits, for example "00000042" for 42.
     */
    public void clearTempFiles() 
    {
        picTable.clearRecords();
	    SuffixFilter filter = new SuffixFilter(".tmp");
	    File dir = new File("temp/");
	    String match = String.format("%1$08d", mapId);    
	    String[] files = dir.list(filter);
	    // A missing temp/ directory gives null from list, and no matching files ends the method
	    // too.
	    if (files == null || files.length == 0) return;
	    for (int i = 0; i < files.length; i++)    
	    {
	        File file = new File("temp/" + files[i]);
	        String name = file.getName();
	        // Only the first eight characters are compared, so a mapId of 42 does not match a file
	        // starting with "00000420".
	        if (name.substring(0,8).equals(match)) 
	        {
	        	file.delete();
	        }
	            
	    }		
    }
    
    /**
     * Unlike clearTempFiles, this leaves the temp files in place.
     */
    public void clearPicTable() {
    	picTable.clearRecords();
    }

    /**
     * Save is enabled on typing or file approval and disabled by loadSelected and by the
     * constructor.
     */
    public void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }
    
    public BufferedImage getImage() 
    {
    	return image;
    }
    
    /**
     * Called through DragListener; the image is only stored.
     */
    @Override
    public void setDragImage(BufferedImage image) 
    {
    	this.image = image;

    }
    
    public SynopticPoint getSelectedObject()  
    {
    	return selectedObject;
    }
    
    /**
     * Takes the dragged component as the selected object and moves it onto the drag layer of the
     * layered pane.
     */
    @Override
    public void dragTo(Positionable zone, Point xy) 
    {

    	selectedObject = (SynopticPoint)zone;

    	if (selectedObject == null) return;
    	Point oOrygin = zone.getLocation();
    	// The offset is added back to xy below, so the location set is the component's own current
    	// location; for origin (40,30) and xy (10,5), dX=30 and dY=25 give (40,30) again.
    	int dX = oOrygin.x - xy.x;
    	int dY = oOrygin.y - xy.y;
    	System.out.println("Orygin: " + xy + " loc: " + oOrygin + "   AX: " + dX + "   AY: " + dY);
    	zone.setLocation(xy.x + dX, xy.y + dY);
    	zone.setSize(selectedObject.getWidth(),selectedObject.getHeight());	
    	// Adding to the layered pane takes the component out of objectsPanel, since a Swing
    	// component has only one parent.
    	layeredPane.add(selectedObject, JLayeredPane.DRAG_LAYER);
    }

    public SynopticPoint getFocusedObject() 
    {
    	return focusedObject;
    }

    /**
     * The argument must not be null, because it is highlighted before it is stored.
     */
    public void setFocusedObject(SynopticPoint focusedObject) 
    {
    	if (this.focusedObject != null) this.focusedObject.setHighlighted(false);
    	focusedObject.setHighlighted(true);
    	this.focusedObject = focusedObject;
    }

	public boolean isEditable() {
		return editable;
	}

	/**
	 * Setting it later does not rerun updateVisibility or updateButtons, so the form and footer
	 * keep the mode chosen in the constructor.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}



}

/*
 * Settings window for a StatusBoardFrame that edits three options: object size (a slider from 1 to
 * 3), map view (a checkbox, view mode 2 when checked and 1 otherwise) and whether empty objects
 * are visible. Each control's listener calls an on-handler that compares the control with the
 * board's current value or the stored setting, sets a pending flag and calls updateButtons.
 * updateButtons records whether anything is pending in the inherited maximized flag and enables OK
 * to match. Apply and OK run applyChanges, which writes each changed option to Settings, pushes it
 * to the board and clears its flag. Close disposes the window without saving.
 */
package SOLVANO;

import STAM.DbRequest;
import STAM.Dokument;
import STAM.FocusPolicy;
import STAM.ReportSession;
import STAM.Settings;

import SyriNia.MaximizableFrame;
import SyriNia.Panels.MapEditorPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class BoardSettingsFrame extends MaximizableFrame implements ReportSession {
    /**
     * Initial window size in pixels, set in the constructor after pack has sized the frame to its
     * layout.
     */
    private static final int WIDTH = 850, HEIGHT = 800;
    /**
     * Pending-change flags, one per option; each is true while its control differs from the value
     * it was compared with, and applyChanges clears it after writing.
     */
    boolean sizeChanged, viewChanged, emptyObjectsChanged;
    private Dokument document;
    private MapEditorPanel mapPanel;
    /**
     * Board whose size and view modes seed the controls and receive applied changes; it is also
     * reported as this window's owner.
     */
    private StatusBoardFrame pControlPanel;
    private JButton applyButton;
    private JButton closeButton;
    private JButton okButton;
    private JCheckBox emptyObjectsCheckBox;
    private JCheckBox mapViewCheckBox;
    private JLabel smallLabel;
    private JLabel largeLabel;
    private JPanel sizePanel;
    private JPanel buttonPanel;
    private JPanel sliderPanel;
    private JPanel mapTabPanel;
    private JPanel optionsPanel;
    private JSlider sizeSlider;
    private JTabbedPane tabbedPane;

    public BoardSettingsFrame(final StatusBoardFrame engine, final Dokument document) {
        super(ResourceBundle.getBundle("resources/Bundle").getString("Konfiguracja"), "Icony/Frame/frameConfig.png");
        this.document = document;
        this.pControlPanel = engine;
        // The controls must exist before the lines below set their values, and those setters fire
        // listeners that read pControlPanel, so it is assigned first.
        initComponents();

        // The map-view checkbox is shown only when Dokument.appVersion() is true; its selection is
        // set again from the board's view mode further down, and that later value is the one the
        // window opens with.
        mapViewCheckBox.setVisible(Dokument.appVersion());
        mapViewCheckBox.setSelected(Dokument.appVersion());

        // The map tab holds a MapEditorPanel whose picture table is not editable, reset to map id
        // 0 after its temp files are cleared.
        mapPanel = new MapEditorPanel(true);
        mapPanel.getPicTable().setEditable(false);
        mapTabPanel.add(mapPanel);
        mapPanel.updateDefaultButton();
        initHook();
        installFocusPolicy();
        setSize(WIDTH, HEIGHT);
        setLocationRelativeTo(engine);
        mapPanel.clearTempFiles();
        mapPanel.setMapId(0);
        // Seeding the controls fires their listeners, but each control is set to the value its
        // handler compares against, so the flags end up false, e.g. board size mode 2 gives slider
        // 2 and sizeChanged false (likewise for view modes 1 and 2).
        sizeSlider.setValue(engine.getSizeMode());
        mapViewCheckBox.setSelected(engine.getViewMode() == 2);
        emptyObjectsCheckBox.setSelected(Settings.getInstance().getBoolean("Table_frame_empty_object_visible"));
        // The constructor shows the window itself.
        setVisible(true);
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code "> 
    private void initComponents() {
        tabbedPane = new JTabbedPane();
        mapTabPanel = new JPanel();
        optionsPanel = new JPanel();
        sizePanel = new JPanel();
        smallLabel = new JLabel();
        sliderPanel = new JPanel();
        sizeSlider = new JSlider();
        largeLabel = new JLabel();
        mapViewCheckBox = new JCheckBox();
        emptyObjectsCheckBox = new JCheckBox();
        buttonPanel = new JPanel();
        closeButton = new JButton();
        applyButton = new JButton();
        okButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        final ResourceBundle rb = ResourceBundle.getBundle("resources/Bundle");
        setTitle(rb.getString("Konfiguracja"));

        mapTabPanel.setLayout(new BorderLayout());

        tabbedPane.addTab(rb.getString("Mapa"), mapTabPanel);

        sizePanel.setBorder(BorderFactory.createTitledBorder(rb.getString("Rozmiar_obiektow")));
        smallLabel.setText(rb.getString("Male"));

        sliderPanel.setLayout(new BorderLayout());

        // The 1 to 3 range bounds getValue to a size mode, which onSizeChanged compares with the
        // board's mode.
        sizeSlider.setMajorTickSpacing(1);
        sizeSlider.setMaximum(3);
        sizeSlider.setMinimum(1);
        sizeSlider.setMinorTickSpacing(1);
        sizeSlider.setPaintTicks(true);
        sizeSlider.setSnapToTicks(true);
        sizeSlider.addChangeListener(new SizeChangeListener(this));
        sliderPanel.add(sizeSlider, BorderLayout.CENTER);

        largeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        largeLabel.setText(rb.getString("Duze"));
        largeLabel.setHorizontalTextPosition(SwingConstants.RIGHT);

        final GroupLayout sizePanelLayout = new GroupLayout(sizePanel);
        sizePanel.setLayout(sizePanelLayout);
        sizePanelLayout.setHorizontalGroup(
                sizePanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(sizePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(sizePanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(sliderPanel, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE)
                .add(sizePanelLayout.createSequentialGroup()
                .add(smallLabel)
                .addPreferredGap(LayoutStyle.RELATED, 125, Short.MAX_VALUE)
                .add(largeLabel)
                .addContainerGap()))));
        sizePanelLayout.setVerticalGroup(
                sizePanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(sizePanelLayout.createSequentialGroup()
                .add(sliderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(sizePanelLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(smallLabel)
                .add(largeLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        mapViewCheckBox.setText(rb.getString("Mapa"));
        mapViewCheckBox.setMargin(new Insets(0, 0, 0, 0));
        mapViewCheckBox.addItemListener(new ViewChangeListener(this));

        emptyObjectsCheckBox.setText(rb.getString("Widoczne_puste_obiekty"));
        emptyObjectsCheckBox.addItemListener(new EmptyObjectsListener(this));

        final GroupLayout optionsPanelLayout = new GroupLayout(optionsPanel);
        optionsPanel.setLayout(optionsPanelLayout);
        optionsPanelLayout.setHorizontalGroup(
                optionsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(optionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(optionsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(emptyObjectsCheckBox)
                .add(mapViewCheckBox)
                .add(sizePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(660, Short.MAX_VALUE)));
        optionsPanelLayout.setVerticalGroup(
                optionsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(optionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(mapViewCheckBox)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(sizePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(emptyObjectsCheckBox)
                .addContainerGap(314, Short.MAX_VALUE)));

        tabbedPane.addTab(rb.getString("Opcje"), optionsPanel);

        getContentPane().add(tabbedPane, BorderLayout.CENTER);

        buttonPanel.setPreferredSize(new Dimension(100, 30));

        closeButton.setText(rb.getString("Zamknij"));
        // Close, Apply and OK each get a forwarding listener that calls onClose, onApply or onOk
        // on this frame.
        closeButton.addActionListener(new BoardSettingsCloseListener(this));

        applyButton.setText(rb.getString("Zastosuj"));
        applyButton.addActionListener(new BoardSettingsApplyListener(this));

        okButton.setText(rb.getString("OK"));
        okButton.addActionListener(new OkListener(this));

        final GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
                buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap(697, Short.MAX_VALUE)
                .add(applyButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(okButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(closeButton)
                .addContainerGap()));
        buttonPanelLayout.setVerticalGroup(
                buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(buttonPanelLayout.createSequentialGroup()
                .add(buttonPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(closeButton)
                .add(okButton)
                .add(applyButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // pack computes a preferred size, which the constructor then replaces with WIDTH by
        // HEIGHT.
        pack();
    }
    // </editor-fold> 

    void onSizeChanged(final ChangeEvent e) {
        // The flag is set only while the slider differs from the board's current mode: with the
        // board at 2, moving 2 to 3 sets it and moving back to 2 clears it.
        sizeChanged = pControlPanel.getSizeMode() != sizeSlider.getValue();
        updateButtons();
    }

    void onEmptyObjectsToggled(final ItemEvent e) {
        final boolean isEmptyObjectVisible = emptyObjectsCheckBox.isSelected();
        // Compared with the stored setting rather than the board, so toggling the box twice
        // returns the flag to false.
        emptyObjectsChanged = Settings.getInstance().getBoolean("Table_frame_empty_object_visible") != isEmptyObjectVisible;
        updateButtons();
    } 

    void onMapViewToggled(final ItemEvent e) {
        // Checked maps to view mode 2 and unchecked to 1, the same values applyChanges writes.
        final int t = mapViewCheckBox.isSelected() ? 2 : 1;
        viewChanged = pControlPanel.getViewMode() != t;
        updateButtons();
    }

    void onApply(final ActionEvent e) {
        applyChanges();
    }

    void onClose(final ActionEvent e) {
        // refresh disposes the window, so pending changes are dropped without being written.
        refresh();
    }

    void onOk(final ActionEvent e) {
        // Changes are written before disposal; with nothing pending applyChanges does nothing and
        // the window just closes.
        applyChanges();
        dispose();
    }

    @Override
    protected void installFocusPolicy() {
        // FocusPolicy
        final FocusPolicy fp = new FocusPolicy();
        // Window-level traversal cycles through the tab pane, the map panel and the map tab panel,
        // starting at the tab pane.
        fp.setDefaultFocusComponent(tabbedPane);
        fp.addComponent(tabbedPane);
        fp.addComponent(mapPanel);
        fp.addComponent(mapTabPanel);
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(fp);
        final FocusPolicy fp2 = new FocusPolicy();
        fp2.addComponent(sizeSlider);
        // The map tab panel becomes its own focus cycle root with a second policy that holds only
        // the size slider, so traversal inside it follows fp2 instead of the window policy.
        mapTabPanel.setFocusable(false);
        mapTabPanel.setFocusCycleRoot(true);
        mapTabPanel.setFocusTraversalPolicyProvider(true);
        mapTabPanel.setFocusTraversalPolicy(fp2);
    }
    
    private void initHook() {        
    }

    @Override
    public void refresh() {
        // As a ReportSession, a refresh request closes this window.
        dispose();
    }

    @Override
    public int getRowCount() {
        // Reports no rows, and getPrintModel offers the frame itself as the print model.
        return 0;
    }

    @Override
    public MaximizableFrame getPrintModel() {
        return this;
    }

    @Override
    public void setListener(final DbRequest as) {
        // Requests go through the document with this window passed as the session.
        document.sendRequest(as, this);
    }

    private void applyChanges() {
        // isMaximized mirrors the pending state that updateButtons set, so Apply with nothing
        // changed writes nothing.
        if (isMaximized()) {
            if (sizeChanged) {
                // The stored setting and the live board are updated together, so both hold the
                // same size mode.
                Settings.getInstance().setInt("Table_frame_object_size_mode", sizeSlider.getValue());
                pControlPanel.setObjectSizeMode(sizeSlider.getValue());
                sizeChanged = false;
            }
            if (viewChanged) {
                // Unchecked writes view 1 and checked writes view 2, to both the setting key and
                // the board.
                if (!mapViewCheckBox.isSelected()) {
                    Settings.getInstance().setInt("Table_frame_view", 1);
                    pControlPanel.setViewMode(1);
                } else {
                    Settings.getInstance().setInt("Table_frame_view", 2);
                    pControlPanel.setViewMode(2);
                }
                viewChanged = false;
            }
            if (emptyObjectsChanged) {
                final boolean isEmptyObjectVisible = emptyObjectsCheckBox.isSelected();
                Settings.getInstance().setBoolean("Table_frame_empty_object_visible", isEmptyObjectVisible);
                pControlPanel.setEmptyObjectsVisible(isEmptyObjectVisible);
                emptyObjectsChanged = false;
            }
            // Every handled flag is now false, so this clears the pending state and disables OK.
            updateButtons();
        }
    }

    public void updateButtons() {
        // Pending state is kept in MaximizableFrame's maximized flag, and applyChanges reads it back
        // through isMaximized.
        super.setMaximized(sizeChanged || viewChanged || emptyObjectsChanged);
        // OK is enabled only while a change is pending; Apply and Close stay enabled throughout.
        okButton.setEnabled(isMaximized());
    }

    public StatusBoardFrame getMainWindow() {
        return pControlPanel;
    }

    public void setMainWindow(final StatusBoardFrame mainWindow) {
        this.pControlPanel = mainWindow;
    }

    @Override
    public Window getOwner() {
        // Reports the board window as the owner and follows setMainWindow when it is replaced.
        return getMainWindow();
    }
}

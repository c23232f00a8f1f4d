/*
 * Shows one subscriber as a small Swing cell on a status board. A label carries an icon, a status
 * text and a border colour, all worked out from the subscriber's events under the board's current
 * tab mode. setEntry stores the subscriber, sets the label text and calls updateIcon. updateIcon
 * turns the tab mode (1 alarm, 2 failure, 3 zone, 4 test) into a bit mask, picks an icon from that
 * mask, and then colours the border from the other event kinds. The board supplies the size and
 * tab modes, the filters every cell queries, the status texts and the alternate zone icons. The
 * popup, detail and editor windows are each created only when first needed.
 */
package SyriNia;

import STAM.Dokument;
import STAM.Settings;

import STAM.model.EventRecord;
import STAM.model.Subscriber;
import STAM.model.TestRecord;
import STAM.model.ZoneDef;

import SOLVANO.StatusBoardFrame;
import SOLVANO.ManipulatorFrame;
import SOLVANO.PlanFrame;
import SOLVANO.TableFrame;

import Java.AnimatedIcon;
import Java.PanelDragListener;

import Util.Binary;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * There are two kinds of cell: one built from a stored Subscriber, and one built from a bare
 * number whose Subscriber has id -1 and group 1. The id -1 check appears again and again in this
 * class. It stops event queries, the popup and dragging for such cells.
 */
public class TableCell extends javax.swing.JPanel implements Positionable {

    /**
     * Size for size mode 3, and the x offset given to a subscriber whose number is not 0. The
     * static block below may replace these values from settings, so they are not constants. The
     * defaults are 54 by 34.
     */
    public static int objectWidth = 54;
    public static int objectHeight = 34;

    /**
     * Fixed sizes: 34 by 34 for size mode 2 and 19 by 19 for size mode 1.
     */
    public static final int LARGE_WIDTH = 34;
    public static final int LARGE_HEIGHT = 34;
    public static final int SMALL_WIDTH = 19;
    public static final int SMALL_HEIGHT = 19;

    /**
     * Bits 8 to 10 (values 256, 512 and 1024) mark cells that are not an ordinary group-0
     * subscriber: SUB_1 for id -1, SUB_2 for group 1 and SUB_3 for group 2. They sit above every
     * status bit, so the flags methods can add them freely, and each icon method tests them before
     * anything else.
     */
    private final static int FLAG_SUB_3 = 1 << 10;
    private final static int FLAG_SUB_1 = 1 << 9;
    private final static int FLAG_SUB_2 = 1 << 8;

    // ALARM
    private final static int ALARM_TYPE_1 = 0;
    /**
     * getAlarmFlags sets 1 when an alarm event is found. ALARM_TYPE_1 is 0 and names the state
     * with no alarm bit.
     */
    private final static int ALARM_TYPE_2 = 1;

    //AWARIA
    private final static int FAILURE_TYPE_1 = 0;
    /**
     * Failure bits 1 and 2 can both be set, giving 3, which getFailureIcon maps to its fourth
     * image. A mask of 0 means neither failure query found anything.
     */
    private final static int FAILURE_TYPE_2 = 1;
    private final static int FAILURE_TYPE_3 = 2;

    //strefa
    private final static int ZONE_TYPE_1 = 0;
    private final static int ZONE_TYPE_2 = 1;
    private final static int ZONE_TYPE_3 = 2;
    /**
     * Test mask bits: state 4 sets 4 and state 2 sets 8 (FLAG_TEST_8 below). TEST_TYPE_2 and
     * TEST_TYPE_3 add the values 1 and 2, while TEST_TYPE_1 is 0.
     */
    private final static int FLAG_TEST_4 = 1 << 2;

    //test
    private final static int FLAG_TEST_8 = 1 << 3;
    private final static int FLAG_TEST_16 = 1 << 4;

    private final static int TEST_TYPE_1 = 0;
    private final static int TEST_TYPE_2 = 1;
    private final static int TEST_TYPE_3 = 2;

    /**
     * Zone mask bits. 4 on its own means no usable zone. 8 means some zone's day state is not 4.
     * 16 means a zone's state differs from its day state. Zone states 1, 2 and 4 are OR-ed in as
     * themselves, so the value 4 is shared with a zone in state 4.
     */
    private final static int FLAG_ZONE_4 = 1 << 2;
    private final static int FLAG_ZONE_8 = 1 << 3;
    private final static int FLAG_ZONE_16 = 1 << 4;
    private final static int STATE_OFF = 0;
    private final static int STATE_ON = 1;
    private final static int FLAG_ERROR_16 = 1 << 4;
    private final static int FLAG_ON = 1;

    /**
     * Border colours that updateBorder uses for pending alarm, test and failure events, in that
     * order of priority.
     */
    private final static Color RED_COLOR = new Color(220, 0, 0);
    private final static Color BLUE_COLOR = Color.BLUE;
    private final static Color ORANGE_COLOR = new Color(231, 121, 25);

    /**
     * Created by openDetailFrame on first use, and rebuilt there once it is no longer displayable.
     */
    private PlanFrame detailFrame;

    /**
     * Created once by openEditor and only refreshed on later calls.
     */
    private ManipulatorFrame editorDialog;

    /**
     * The board this cell belongs to. Most decisions in this class read its size mode, tab mode,
     * filters or status texts.
     */
    StatusBoardFrame tableContext;
    /**
     * Stays null until getPopupWindow first builds it, so showPopupTab does nothing before then.
     * Only disposePopup sets it back to null.
     */
    private TableFrame popupWindow;

    private JPanel unusedPanel;

    private Dokument document;

    /**
     * An id of -1 marks a numbered filter cell. An id of 0 gets "-" as status text and "sys" as
     * label text.
     */
    Subscriber tableEntry;

    /**
     * Board position; setAnchor keeps both coordinates at 0 or above.
     */
    private Point location;
    /**
     * Status text chosen by the icon methods. It is separate from the label's own text, which only
     * updateText sets.
     */
    private String text;
    private boolean marked;
    private boolean pinned;

    private boolean selected = false;

    /**
     * Set only on cells that get drag support; it stays null for id -1 cells and read-only
     * documents.
     */
    private PanelDragListener dragHandler;

    javax.swing.JLabel label;

    static {
        // If no dimension is stored under this key, the 54 by 34 defaults stay in force for size
        // mode 3.
        java.awt.Dimension d = Settings.getInstance().getDimension("Table_frame_object_size");
        if (d != null) {
            objectWidth = d.width;
            objectHeight = d.height;
        }
    }

    /**
     * Builds a cell for a stored subscriber. setSizeMode runs before tableEntry is set, which
     * works because a freshly built panel is not displayable, so setSizeMode skips its updateIcon
     * call. The size has to be set before setAnchor, because setBounds in setSizeMode moves the
     * cell back to the origin.
     */
    public TableCell(Subscriber entry, Dokument document, StatusBoardFrame tc, JPanel frame, JPopupMenu popup) {
        this.document = document;
        this.tableContext = tc;
        initComponents();
        setComponentPopupMenu(popup);

        setSizeMode(tc.getSizeMode());

        setEntry(entry);

        setupDragAndDrop(tc.isLocked());

        // Subscriber number 0 sits at the origin. Any other number starts one mode-3 width to the
        // right, for example at (54, 0) with the default sizes.
        if (entry.getAbonentNumber() == 0) {
            setAnchor(new Point(0, 0));
        } else {
            setAnchor(new Point(TableCell.objectWidth, 0));
        }

        setText("");

        updateIcon(null);
    }

    /**
     * Builds a numbered cell with no stored subscriber. Its Subscriber gets id -1 and group 1, so
     * every flags method returns 512 | 256 = 768, and the icon methods show the SUB_1 image with
     * textSub1.
     */
    public TableCell(int number, Dokument document, StatusBoardFrame tc, JPanel frame) {
        this.document = document;
        this.tableContext = tc;

        initComponents();

        setSizeMode(tc.getSizeMode());
        // Visible only when the board's filter visibility is 1.
        setVisible(tc.getFilterVisibility() == 1);

        Subscriber entry = new Subscriber();

        entry.setAbonentId(-1);
        entry.setAbonentNumber(number);
        entry.setName("");
        entry.setGroupId(1);

        setEntry(entry);

        setupDragAndDrop(tc.isLocked());

        // A null anchor places this cell at (0, 50).
        setAnchor(null);

        setText("");

        // The label of an id -1 cell cannot take keyboard focus; stored-subscriber cells keep the
        // focusable label set in initComponents.
        label.setFocusable(false);

        updateIcon(null);
    }

    /**
     * Mode 1 gives 19 by 19, mode 2 gives 34 by 34, and mode 3 uses objectWidth by objectHeight.
     * Any other mode leaves the size unchanged. setBounds also moves the cell to (0, 0), so a
     * caller that keeps the position must call setAnchor afterwards.
     */
    public void setSizeMode(int mode) {
        // The icon is recomputed only once the panel is displayable; during construction
        // tableEntry may still be null.
        if (isDisplayable()) {
            updateIcon(null);

        }
        switch (mode) {
            case 1:
                setBounds(0, 0, SMALL_WIDTH, SMALL_HEIGHT);
                setPreferredSize(new Dimension(SMALL_WIDTH, SMALL_HEIGHT));
                break;
            case 2:
                setBounds(0, 0, LARGE_WIDTH, LARGE_HEIGHT);
                setPreferredSize(new Dimension(LARGE_WIDTH, LARGE_HEIGHT));
                break;
            case 3:
                setBounds(0, 0, objectWidth, objectHeight);
                setPreferredSize(new Dimension(objectWidth, objectHeight));
                break;
            default:
                break;

        }
    }

    /**
     * The board is told about the click first. A second click of a double click then opens the
     * popup on the board's tab mode.
     */
    final void handleMouseClick(MouseEvent e) {
        tableContext.cellClicked(this);
        if (e.getClickCount() == 2) {
            openDetails();
        }

    }

    /**
     * A selected cell takes the look-and-feel list selection colours and registers itself as the
     * board's selected cell. A deselected cell copies the panel's own colours onto the label. In
     * both cases the border is rebuilt from the current tab mode, which also replaces a red
     * highlight border.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;

        System.out.println("setSelected " + selected);

        Color backgroundColor, foregroundColor;
        if (selected) {
            backgroundColor = UIManager.getColor("List.selectionBackground");
            foregroundColor = UIManager.getColor("List.selectionForeground");
            tableContext.setSelectedCell(this);

        } else {
            backgroundColor = getBackground();
            foregroundColor = getForeground();
        }

        updateBorder(tableContext.getTabMode());
        label.setBackground(backgroundColor);
        label.setForeground(foregroundColor);

    }

    /**
     * Closes each detail, popup and editor window that exists, but keeps the references.
     * disposePopup is the call that also drops the popup so that it is built again later.
     */
    public void closeWindows() {
        if (getDetailFrame() != null) {
            getDetailFrame().close();
        }
        if (popupWindow != null) {
            popupWindow.close();
        }

        if (editorDialog != null) {
            editorDialog.close();
        }

    }

    /**
     * Builds the single label that fills the panel. Its icon and "0010" text are replaced by
     * updateText and updateIcon during construction. The 1-pixel empty panel border leaves room
     * around the label's own rounded border.
     */
    private void initComponents() {

        label = new javax.swing.JLabel();

        setLayout(new java.awt.BorderLayout());

        setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

        label.setFont(new java.awt.Font("Courier New", java.awt.Font.BOLD, 9));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icony/tableFailure_4.png"))); // NOI18N
        label.setText("0010");
        label.setBorder(new javax.swing.border.LineBorder(Color.lightGray, 1, true));
        label.setFocusable(true);
        label.setHorizontalTextPosition(SwingConstants.LEFT);
        label.setIconTextGap(3);
        label.setMaximumSize(new java.awt.Dimension(50, 30));
        label.setMinimumSize(new java.awt.Dimension(50, 30));
        label.setOpaque(true);
        label.setPreferredSize(new java.awt.Dimension(50, 30));
        label.setVerticalTextPosition(SwingConstants.TOP);
        // The label's focus and key events go to listeners that are given this cell.
        label.addFocusListener(new FocusForwarder(this));
        label.addKeyListener(new CellKeyListener(this));

        add(label, java.awt.BorderLayout.CENTER);

    }

    final void handleKeyPress(KeyEvent e) {
        // Enter opens the popup on the board's tab mode, just as a double click does.
        if (e.getKeyChar() == '\n') {
            openDetails();
        }
    }

    final void onFocusGained(FocusEvent evt) {

    }

    final void onFocusLost(FocusEvent evt) {

    }

    /**
     * An active highlight draws a square 1-pixel red border. Turning it off restores the usual
     * look through setSelected, which keeps the selection colours while the label still owns
     * focus.
     */
    public void setHighlighted(boolean active) {
        if (active) {
            label.setBorder(new LineBorder(Color.RED, 1, false));
        } else if (label.isFocusOwner()) {
            setSelected(true);
        } else {
            setSelected(false);
        }
    }

    /**
     * Sets the sub bits for cells that are not group-0 subscribers. Otherwise it sets bit 1 when
     * the board's event filter finds an event of type 1 whose last parameter is FLAG_ON. For
     * example, an id -1 cell gives 768, and a group-0 subscriber with a matching alarm gives 1. A
     * subscriber with an id other than -1 and a group outside 0 to 2 gives 0.
     */
    private int getAlarmFlags() {
        int flags = 0;

        if (tableEntry.getAbonentId() == -1) {
            flags |= FLAG_SUB_1;
        }
        switch (tableEntry.getGroupId()) {
            case 1:
                flags |= FLAG_SUB_2;
                break;
            case 2:
                flags |= FLAG_SUB_3;
                break;
        }

        if (tableEntry.getAbonentId() != -1) {
            if (tableEntry.getGroupId() == 0) {
                // The filter belongs to the board, so setParams has to come right before
                // findFirst; each query replaces the parameters of the one before it.
                FilterableList2 filter = tableContext.getEventFilter();
                filter.setParams(tableEntry.getAbonentId(), 1, "*", -1, FLAG_ON);
                if (filter.findFirst() != null) {
                    flags |= ALARM_TYPE_2;
                }
            }
        }

        return flags;
    }

    /**
     * Uses the same sub bits as getAlarmFlags. For group-0 subscribers it runs two type-4 queries
     * that set bit 2 and bit 1, so the result is 0 to 3; when both queries match the result is 3.
     */
    private int getFailureFlags() {
        int flags = 0;

        if (tableEntry.getAbonentId() == -1) {
            flags |= FLAG_SUB_1;
        }
        switch (tableEntry.getGroupId()) {
            case 1:
                flags |= FLAG_SUB_2;
                break;
            case 2:
                flags |= FLAG_SUB_3;
                break;
        }

        if (tableEntry.getAbonentId() != -1) {
            if (tableEntry.getGroupId() == 0) {

                FilterableList2 filter = tableContext.getEventFilter();
                // This first query passes 0 and -1 as its last two parameters and sets
                // FAILURE_TYPE_3, which is 2.
                filter.setParams(tableEntry.getAbonentId(), 4, "*", 0, -1);
                if (filter.findFirst() != null) {
                    flags |= FAILURE_TYPE_3;
                }

                filter = tableContext.getEventFilter();
                // This second query repeats the alarm query's last parameters with type 4 and sets
                // FAILURE_TYPE_2, which is 1.
                filter.setParams(tableEntry.getAbonentId(), 4, "*", -1, FLAG_ON);
                if (filter.findFirst() != null) {
                    flags |= FAILURE_TYPE_2;
                }
            }
        }

        return flags;
    }

    /**
     * Builds the zone mask from the subscriber's events, narrowed by the board's zone filter. Only
     * group-0 subscribers with an id other than -1 get zone bits, so sub bits and zone bits never
     * mix. For example, one zone in state 2 with day state 1 gives 2 | 8 | 16 = 26.
     */
    private int getZoneFlags(Vector subEvents) {

        int flags = 0;
        // Collected before the sub checks, so it runs even for cells whose mask ends up holding
        // only sub bits.
        Vector zoneEvents = tableContext.getZoneFilter().collectMatches(subEvents);
        if (tableEntry.getAbonentId() == -1) {
            flags |= FLAG_SUB_1;
        }
        switch (tableEntry.getGroupId()) {
            case 1:
                flags |= FLAG_SUB_2;
                break;
            case 2:
                flags |= FLAG_SUB_3;
                break;
        }

        if (tableEntry.getAbonentId() != -1) {
            if (tableEntry.getGroupId() == 0) {
                int activeZones = 0;
                // kumulacja stanów do maski bitowej
                for (int i = 0; i < zoneEvents.size(); i++) {

                    ZoneDef record = (ZoneDef) zoneEvents.get(i);
                    // Zones whose day state is 0x10 are skipped completely and do not count as
                    // active.
                    if (record.getDayState() == 0x10) {
                        continue;
                    }
                    activeZones++;

                    // States 1, 2 and 4 go in as bits unchanged; any other state adds nothing at
                    // this step.
                    switch (record.getState()) {
                        case 1:
                        case 2:
                        case 4:
                            flags |= record.getState();
                            break;
                    }

                    // Any day state other than 4 sets 8, whatever the zone's state is.
                    if (record.getDayState() != 4) {
                        flags |= FLAG_ZONE_8;
                    }

                    // Day state 4 is excluded here, and every other day state has already set 8,
                    // so 16 never appears without 8. Day states 20 and 21 set 8 but never 16.
                    if (record.getState() != record.getDayState() && record.getDayState() != 4 && record.getDayState() != 21 && record.getDayState() != 20) {
                        flags |= FLAG_ZONE_16;
                    }
                }

                // When there are no zones, or only skipped ones, the mask becomes exactly 4. This
                // cannot lose sub bits, because the branch runs only for group-0 subscribers with
                // an id other than -1.
                if (zoneEvents.size() == 0 || activeZones == 0) {
                    // brak stref
                    flags = FLAG_ZONE_4;
                }

            }
        }

        return flags;
    }

    /**
     * Builds the test mask from the subscriber's events, narrowed by the board's test filter. Only
     * group-0 subscribers with an id other than -1 get test bits.
     */
    private int getSubFlags(Vector testEvents) {

        int flags = 0;

        if (tableEntry.getAbonentId() == -1) {
            flags |= FLAG_SUB_1;
        }
        switch (tableEntry.getGroupId()) {
            case 1:
                flags |= FLAG_SUB_2;
                break;
            case 2:
                flags |= FLAG_SUB_3;
                break;
        }

        if (tableEntry.getAbonentId() != -1) {
            if (tableEntry.getGroupId() == 0) {
                // kumulacja stanow obwodu do maski bitowej
                Vector subTests = tableContext.getTestFilter().collectMatches(testEvents);
                for (int i = 0; i < subTests.size(); i++) {
                    TestRecord ev = (TestRecord) subTests.get(i);
                    // Inactive records OR in TEST_TYPE_1, which is 0, so they leave the mask
                    // unchanged.
                    if (!ev.isActive()) {
                        flags |= TEST_TYPE_1;
                        continue;
                    }
                    // State 1 sets 1, state 2 sets 8, states 3 and 5 set 2, and state 4 sets 4;
                    // other states add nothing. For example, records in states 1 and 4 give 5.
                    switch (ev.getState()) {
                        case 1:
                            flags |= TEST_TYPE_2;
                            break;
                        case 2:
                            flags |= FLAG_TEST_8;
                            break;
                        case 3:
                        case 5:
                            flags |= TEST_TYPE_3;
                            break;
                        case 4:
                            flags |= FLAG_TEST_4;
                            break;
                    }
                }
            }
        }

        return flags;

    }

    /**
     * Chooses an image and a status text from the alarm mask, checking the sub bits first, so an
     * id -1 cell with mask 768 takes the SUB_1 branch. Size mode 1 loads the "s" variant of each
     * image through the thread's context class loader. A mask that matches no branch shows the
     * cardConnect image and an error message.
     */
    private Icon getAlarmIcon() {

        int flags = getAlarmFlags();
        java.net.URL url;
        Binary binary = new Binary(flags);
        if (binary.is(FLAG_SUB_1)) {
            if (tableContext.getSizeMode() == 1) {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableSub_1s.png");
            } else {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableSub_1.png");
            }
            setText(tableContext.textSub1);
        } else if (binary.is(FLAG_SUB_2)) {
            if (tableContext.getSizeMode() == 1) {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableSub_2s.png");
            } else {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableSub_2.png");
            }
            setText(tableContext.textSub2);
        } else if (binary.is(FLAG_SUB_3)) {
            if (tableContext.getSizeMode() == 1) {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableSub_3s.png");
            } else {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableSub_3.png");
            }
            setText(tableContext.textSub2);
        } else if (binary.is(ALARM_TYPE_2)) {
            if (tableContext.getSizeMode() == 1) {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableAlarm_2s.png");
            } else {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableAlarm_2.png");
            }
            setText(tableContext.textAlarm2);
        } else if (binary.is(ALARM_TYPE_1)) {
            if (tableContext.getSizeMode() == 1) {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableAlarm_1s.png");
            } else {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableAlarm_1.png");
            }
            setText(tableContext.textAlarm1);
        } // NIEPRAWIDLOWY STAN 
        else {
            // In this unmatched case, only id 0 gets a status text, which is "-".
            if (tableEntry.getAbonentId() == 0) {
                setText("-");
            }

            url = Thread.currentThread().getContextClassLoader().getResource("Icony/cardConnect.png");
            Messages.showMessage(this, "Błąd krytyczny", String.format("Nie prawidłowy stan tablicy 'Alarmy': %s  dla \n %d : %s", binary.toString(), tableEntry.getAbonentNumber(), tableEntry.getName()), 12);

        }

        Icon icon = new javax.swing.ImageIcon(url);
        // Runs while the label still holds the previous icon, because updateIcon installs the
        // returned icon only after this method returns.
        replaceIcon(icon);
        return icon;
    }

    /**
     * After the sub checks, the exact mask picks the image: 0 gives Failure_1, 1 gives Failure_2,
     * 2 gives Failure_3 and 3 gives Failure_4. Any other value shows the cardConnect image and an
     * error message.
     */
    private Icon getFailureIcon() {

        int flags = getFailureFlags();
        java.net.URL url;
        Binary binary = new Binary(flags);
        if (binary.is(FLAG_SUB_1)) {
            if (tableContext.getSizeMode() == 1) {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableSub_1s.png");
            } else {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableSub_1.png");
            }
            setText(tableContext.textSub1);
        } else if (binary.is(FLAG_SUB_2)) {
            if (tableContext.getSizeMode() == 1) {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableSub_2s.png");
            } else {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableSub_2.png");
            }
            setText(tableContext.textSub2);
        } else if (binary.is(FLAG_SUB_3)) {
            if (tableContext.getSizeMode() == 1) {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableSub_3s.png");
            } else {
                url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableSub_3.png");
            }
            setText(tableContext.textSub2);
        } else {
            switch (flags) {
                case FAILURE_TYPE_1:
                    if (tableContext.getSizeMode() == 1) {
                        url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableFailure_1s.png");
                    } else {
                        url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableFailure_1.png");
                    }
                    setText(tableContext.textFailure1);
                    break;
                case FAILURE_TYPE_2:
                    if (tableContext.getSizeMode() == 1) {
                        url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableFailure_2s.png");
                    } else {
                        url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableFailure_2.png");
                    }
                    setText(tableContext.textFailure2);
                    break;
                case FAILURE_TYPE_3:
                    if (tableContext.getSizeMode() == 1) {
                        url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableFailure_3s.png");
                    } else {
                        url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableFailure_3.png");
                    }
                    setText(tableContext.textFailure3);
                    break;
                case FAILURE_TYPE_2 | FAILURE_TYPE_3:
                    if (tableContext.getSizeMode() == 1) {
                        url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableFailure_4s.png");
                    } else {

                        url = Thread.currentThread().getContextClassLoader().getResource("Icony/tableFailure_4.png");
                    }
                    setText(tableContext.textFailure4);
                    break;
                default:
                    url = Thread.currentThread().getContextClassLoader().getResource("Icony/cardConnect.png");
                    Messages.showMessage(this, "Błąd krytyczny", String.format("Nie prawidłowy stan tablicy 'Awarie': %s  dla \n %d : %s", binary.toString(), tableEntry.getAbonentNumber(), tableEntry.getName()), 12);
                    break;
            }
        }

        Icon icon = new javax.swing.ImageIcon(url);
        replaceIcon(icon);
        return icon;

    }

    /**
     * Uses the same sub-bit order as the other icon methods. Ordinary images come from
     * AnimatedIcon.loadIcon, so they may be animated and need the observer handling in
     * replaceIcon. Masks 25 to 31 use icons held by the board instead of loading images.
     */
    private Icon getZoneIcon(Vector events) {
        Icon icon = null;
        if (tableEntry.getAbonentNumber() == 63) {
            int x = 10;
        }
        int flags = getZoneFlags(events);
        Binary binary = new Binary(flags);

        if (binary.is(ALARM_TYPE_2)) {

        }
        if (binary.is(FLAG_SUB_1)) {
            if (tableContext.getSizeMode() == 1) {
                icon = AnimatedIcon.loadIcon("Icony/tableSub_1s.png");
            } else {
                icon = AnimatedIcon.loadIcon("Icony/tableSub_1.png");
            }
            setText(tableContext.textSub1);
        } else if (binary.is(FLAG_SUB_2)) {
            if (tableContext.getSizeMode() == 1) {
                icon = AnimatedIcon.loadIcon("Icony/tableSub_2s.png");
            } else {
                icon = AnimatedIcon.loadIcon("Icony/tableSub_2.png");
            }
            setText(tableContext.textSub2);
        } else if (binary.is(FLAG_SUB_3)) {
            if (tableContext.getSizeMode() == 1) {
                icon = AnimatedIcon.loadIcon("Icony/tableSub_3s.png");
            } else {
                icon = AnimatedIcon.loadIcon("Icony/tableSub_3.png");
            }
            setText(tableContext.textSub2);
        } else {
            // 1 alone gives Zone_1 and 2 alone gives Zone_2. Bit 2 together with 1 or 4 (3, 6, 7)
            // gives Zone_3, and 4 without 2 (4, 5) gives Zone_4. Adding 8 does not change the
            // choice, for example 9 still gives Zone_1. Adding 8 and 16 switches to the board's
            // alternate icon of the same number, for example 26 gives the second alternate.
            switch (flags) {
                case 1:
                case 9:
                    if (tableContext.getSizeMode() == 1) {
                        icon = AnimatedIcon.loadIcon("Icony/tableZone_1s.png");
                    } else {
                        icon = AnimatedIcon.loadIcon("Icony/tableZone_1.png");
                    }
                    setText(tableContext.textZone1);
                    break;
                case 2:
                case 10:
                    if (tableContext.getSizeMode() == 1) {
                        icon = AnimatedIcon.loadIcon("Icony/tableZone_2s.png");
                    } else {
                        icon = AnimatedIcon.loadIcon("Icony/tableZone_2.png");
                    }
                    setText(tableContext.textZone2);
                    break;
                case 3:
                case 6:
                case 7:
                case 11:
                case 14:
                case 15:
                    if (tableContext.getSizeMode() == 1) {
                        icon = AnimatedIcon.loadIcon("Icony/tableZone_3s.png");
                    } else {
                        icon = AnimatedIcon.loadIcon("Icony/tableZone_3.png");
                    }
                    setText(tableContext.textZone3);
                    break;
                case 4:
                case 5:
                case 12:
                case 13:
                    if (tableContext.getSizeMode() == 1) {
                        icon = AnimatedIcon.loadIcon("Icony/tableZone_4s.png");
                    } else {
                        icon = AnimatedIcon.loadIcon("Icony/tableZone_4.png");
                    }
                    setText(tableContext.textZone4);
                    break;
                case 25:
                    if (tableContext.getSizeMode() == 1) {
                        icon = tableContext.getZoneIcon1AltSmall();
                    } else {
                        icon = tableContext.getZoneIcon1Alt();
                    }
                    setText(tableContext.textZone1Alt);
                    break;
                case 26:
                    if (tableContext.getSizeMode() == 1) {
                        icon = tableContext.getZoneIcon2AltSmall();
                    } else {
                        icon = tableContext.getZoneIcon2Alt();
                    }
                    setText(tableContext.textZone2Alt);
                    break;
                case 27:
                case 30:
                case 31:
                    if (tableContext.getSizeMode() == 1) {
                        icon = tableContext.getZoneIcon3AltSmall();
                    } else {
                        icon = tableContext.getZoneIcon3Alt();
                    }
                    setText(tableContext.textZone3Alt);
                    break;
                case 28:
                case 29:
                    if (tableContext.getSizeMode() == 1) {
                        icon = tableContext.getZoneIcon4AltSmall();
                    } else {
                        icon = tableContext.getZoneIcon4Alt();
                    }
                    setText(tableContext.textZone4Alt);
                    break;
                default:
                    // Masks 0, 8 and 24 end up here. The icon stays null, so the label loses its
                    // image, and the status text becomes the error string.
                    String errString = String.format("Nie prawidłowy stan tablicy 'Zone': %s  dla \n %d : %s", binary.toString(), tableEntry.getAbonentNumber(), tableEntry.getName());
                    setText(errString);
                    Messages.showMessage(this, "Błąd krytyczny", errString, 12);
                    break;
            }
        }

        // Id 0 always ends with "-" as its status text, overriding whichever branch ran above.
        if (tableEntry.getAbonentId() == 0) {
            setText("-");
        }

        replaceIcon(icon);
        return icon;
    }

    /**
     * After the sub bits, the test bits are checked in a fixed order: 2 (states 3 or 5), then 8
     * (state 2), then 1 (state 1), then 4 (state 4), and last TEST_TYPE_1. The first check that
     * matches decides. For example, records in states 1 and 3 give mask 3, and TEST_TYPE_3 is
     * checked before TEST_TYPE_2.
     */
    private Icon getTestIcon(Vector events) {
        int flags = getSubFlags(events);
        javax.swing.Icon icon;
        Binary binary = new Binary(flags);
        if (binary.is(FLAG_SUB_1)) {
            if (tableContext.getSizeMode() == 1) {
                icon = AnimatedIcon.loadIcon("Icony/tableSub_1s.png");
            } else {
                icon = AnimatedIcon.loadIcon("Icony/tableSub_1.png");
            }
            setText(tableContext.textSub1);
        } else if (binary.is(FLAG_SUB_2)) {
            if (tableContext.getSizeMode() == 1) {
                icon = AnimatedIcon.loadIcon("Icony/tableSub_2s.png");
            } else {
                icon = AnimatedIcon.loadIcon("Icony/tableSub_2.png");
            }
            setText(tableContext.textSub2);
        } else if (binary.is(FLAG_SUB_3)) {
            if (tableContext.getSizeMode() == 1) {
                icon = AnimatedIcon.loadIcon("Icony/tableSub_3s.png");
            } else {
                icon = AnimatedIcon.loadIcon("Icony/tableSub_3.png");
            }
            setText(tableContext.textSub2);
        } else if (binary.is(TEST_TYPE_3)) {
            if (tableContext.getSizeMode() == 1) {
                icon = AnimatedIcon.loadIcon("Icony/tableTest_3s.png");
            } else {
                icon = AnimatedIcon.loadIcon("Icony/tableTest_3.png");
            }
            setText(tableContext.textTest3);
        } else if (binary.is(FLAG_TEST_8)) {
            if (tableContext.getSizeMode() == 1) {
                icon = AnimatedIcon.loadIcon("Icony/tableTest_5s.png");
            } else {
                icon = AnimatedIcon.loadIcon("Icony/tableTest_5.png");
            }
            setText(tableContext.textTest5);
        } else if (binary.is(TEST_TYPE_2)) {
            if (tableContext.getSizeMode() == 1) {
                icon = AnimatedIcon.loadIcon("Icony/tableTest_2s.png");
            } else {
                icon = AnimatedIcon.loadIcon("Icony/tableTest_2.png");
            }
            setText(tableContext.textTest2);
        } else if (binary.is(FLAG_TEST_4)) {
            if (tableContext.getSizeMode() == 1) {
                icon = AnimatedIcon.loadIcon("Icony/tableTest_4s.png");
            } else {
                icon = AnimatedIcon.loadIcon("Icony/tableTest_4.png");
            }
            setText(tableContext.textTest4);
        } else if (binary.is(TEST_TYPE_1)) {
            if (tableContext.getSizeMode() == 1) {
                icon = AnimatedIcon.loadIcon("Icony/tableTest_1s.png");
            } else {
                icon = AnimatedIcon.loadIcon("Icony/tableTest_1.png");
            }
            setText(tableContext.textTest1);
        } // STAN NIEPRAWIDLOWY
        else {
            icon = AnimatedIcon.loadIcon("Icony/cardConnect.png");
            Messages.showMessage(this, "Błąd krytyczny", String.format("Nie prawidłowy stan tablicy 'Test': %s  dla \n %d : %s", binary.toString(), tableEntry.getAbonentNumber(), tableEntry.getName()), 12);
        }

        // Id 0 always ends with "-" as its status text, whatever branch ran above.
        if (tableEntry.getAbonentId() == 0) {
            setText("-");
        }

        replaceIcon(icon);
        return icon;
    }

    /**
     * First refreshes the popup part that matches the event's type, then recomputes the icon and
     * the border for the board's tab mode. Tab modes other than 1 to 4 keep the current icon but
     * still update the border.
     */
    public void updateIcon(EventRecord currentEvent) {

        // The events for this subscriber's id; only the zone and test masks use them.
        Vector subscriberEvents = document.stationIds(tableEntry.getAbonentId());
        int tabMode = tableContext.getTabMode();

        // A null event reloads all four popup parts, because code 4 falls to the default branch of
        // showPopupTab. Types 1, 4, 40 and 6 reload parts 0 to 3, and any other type reloads
        // nothing.
        if (currentEvent == null) {
            showPopupTab(4);
        } else {
            if (currentEvent.getEffectiveType() == 1) {
                showPopupTab(0);
            }
            if (currentEvent.getEffectiveType() == 4) {
                showPopupTab(1);
            }
            if (currentEvent.getEffectiveType() == 40) {
                showPopupTab(2);
            }
            if (currentEvent.getEffectiveType() == 6) {
                showPopupTab(3);
            }

        }
        switch (tabMode) {
            case 1:
                label.setIcon(getAlarmIcon());
                break;
            case 2:
                label.setIcon(getFailureIcon());
                break;
            case 3:
                label.setIcon(getZoneIcon(subscriberEvents));
                break;
            case 4:
                label.setIcon(getTestIcon(subscriberEvents));
                break;
        }
        updateBorder(tabMode);
    }

    /**
     * Cells with id -1 never report events. Other cells ask the board's event filter with the same
     * parameter shape as the alarm query: id, type, "*", -1 and 1.
     */
    private boolean hasEntry(int eventType) {
        if (tableEntry.getAbonentId() == -1) {
            return false;
        }

        Object[] params = new Object[5];
        params[0] = tableEntry.getAbonentId();
        params[1] = eventType;
        params[2] = "*";
        params[3] = -1;
        params[4] = 1;

        return (tableContext.getEventFilter().findFirstWith(params) != null);

    }

    /**
     * Flags event kinds other than the one the tab shows, and tab 4 checks all three kinds. Alarm
     * (type 1) is red, then test (type 40) is blue, then failure (type 4) is orange, each 2 pixels
     * wide. With none of these, or with an unknown tab mode, the border is 1-pixel light grey. For
     * example, tab 2 with pending types 1 and 40 gives a red border.
     */
    private void updateBorder(int tabMode) {

        boolean alarm = false;
        boolean test = false;
        boolean failure = false;

        switch (tabMode) {
            case 1:
                failure = hasEntry(4);
                test = hasEntry(40);
                break;
            case 2:
                alarm = hasEntry(1);
                test = hasEntry(40);
                break;
            case 3:
                alarm = hasEntry(1);
                failure = hasEntry(4);
                break;
            case 4:
                alarm = hasEntry(1);
                failure = hasEntry(4);
                test = hasEntry(40);
                break;

        }
        Color color = null;
        int thickness = 0;
        if (alarm) {
            color = RED_COLOR;
            thickness = 2;
        } else if (test) {
            color = BLUE_COLOR;
            thickness = 2;
        } else if (failure) {
            color = ORANGE_COLOR;
            thickness = 2;
        } else {
            color = Color.LIGHT_GRAY;
            thickness = 1;
        }

        label.setBorder(new LineBorder(color, thickness, true));
    }

    /**
     * Moves this cell's observer registration from the label's current animated icon to the new
     * one. Nothing changes when the same icon object comes back, so repeated updates add no second
     * registration. The icon itself is not installed here; the caller's label.setIcon does that
     * afterwards.
     */
    private void replaceIcon(Icon newIcon) {
        Icon currentIcon = label.getIcon();
        if (currentIcon != newIcon) {
            if (currentIcon instanceof AnimatedIcon) {
                ((AnimatedIcon) currentIcon).removeObserver(this);
            }
        }
        if (newIcon instanceof AnimatedIcon) {
            if (currentIcon != newIcon) {
                ((AnimatedIcon) newIcon).addObserver(this);
            }
        }
    }

    /**
     * Does nothing until the popup exists. Codes 0 to 3 reload one part each (refresh, failures,
     * zones, tests), and any other code reloads all four.
     */
    public void showPopupTab(int tabmode) {
        if (popupWindow == null) {
            return;
        }
        switch (tabmode) {
            case 0:
                popupWindow.refresh();
                break;

            case 1:
                popupWindow.reloadFailures();
                break;

            case 2:
                popupWindow.reloadZones();
                break;
            case 3:
                popupWindow.reloadTests();
                break;
            default:
                popupWindow.refresh();
                popupWindow.reloadFailures();
                popupWindow.reloadZones();
                popupWindow.reloadTests();
                break;

        }
    }

    /**
     * The first call creates the editor for the current subscriber with this cell as its listener;
     * later calls only refresh it.
     */
    public void openEditor() {
        if (editorDialog == null) {
            editorDialog = new ManipulatorFrame(document, getEntry());
            editorDialog.setListener(this);
        } else {
            editorDialog.refresh();
        }
    }

    public void startWorker() {
        // Each call starts a new ConfigLoaderThread for this cell, and nothing here keeps the
        // thread or waits for it.
        Thread worker = new ConfigLoaderThread(this);
        worker.start();
    }

    /**
     * A frame that is no longer displayable is closed and replaced by a new one. A visible frame
     * is restored to its normal state and raised, and a hidden frame is shown.
     */
    public void openDetailFrame() {
        if (detailFrame == null) {
            setDetailFrame(new PlanFrame(tableContext, tableEntry.getAbonentId(), document, this, false));
        } else if (!detailFrame.isDisplayable()) {
            detailFrame.close();
            setDetailFrame(new PlanFrame(tableContext, tableEntry.getAbonentId(), document, this, false));
        }

        if (detailFrame.isVisible()) {
            detailFrame.setExtendedState(java.awt.Frame.NORMAL);
            detailFrame.toFront();
        } else {
            detailFrame.setVisible(true);
        }
    }

    public void notifyEntry() {
        // Passes the current subscriber to the document.
        document.updateSubscriber(getEntry());
    }

    /**
     * Built once, using the board's event, zone and test filters, and filled with all four parts
     * in the same order that showPopupTab's default branch uses.
     */
    public TableFrame getPopupWindow() {
        if (popupWindow == null) {
            FilterableList2 alarmFilter = tableContext.getEventFilter();
            FilterableList2 zoneFilter = tableContext.getZoneFilter();
            FilterableList2 testFilter = tableContext.getTestFilter();

            popupWindow = new TableFrame(this, alarmFilter, zoneFilter, testFilter, document);
            popupWindow.refresh();
            popupWindow.reloadFailures();
            popupWindow.reloadZones();
            popupWindow.reloadTests();
        }

        return popupWindow;
    }

    public void openDetails() {
        openPopupTab(tableContext.getTabMode());
    }

    /**
     * Negative ids never open a popup. The window is created on first use, shown when hidden, or
     * restored and raised when already showing. It is then switched to the tab with the given
     * code, and openDetails passes the board's tab mode as that code.
     */
    public void openPopupTab(int tab) {
        if (tableEntry.getAbonentId() < 0) { // filter
            return;
        }

        TableFrame window = getPopupWindow();

        if (!getPopupWindow().isShowing()) {
            window.setVisible(true);
        } else {
            window.setState(java.awt.Frame.NORMAL);
            window.toFront();
        }
        window.getTableView().selectTabByCode(tab);

    }

    /**
     * Closes the popup and drops the reference, so the next getPopupWindow builds a fresh window
     * with a full load.
     */
    public void disposePopup() {
        if (popupWindow != null) {
            popupWindow.close();
            popupWindow = null;
        }
    }

    public Component getLabel() {
        return label;
    }

    /**
     * Only size mode 3 shows text on the label: "sys" for id 0, otherwise the number padded to
     * four digits (7 becomes "0007", 12345 stays "12345"). Other modes clear the label text.
     */
    public void updateText() {
        String s = "";
        if (tableContext.getSizeMode() == 3) {
            if (tableEntry.getAbonentId() == 0) {
                s = "sys";
            } else {
                s = String.format("%04d", tableEntry.getAbonentNumber());
            }
        }
        label.setText(s);
    }

    /**
     * Stores the status text only; the label goes on showing what updateText set.
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public boolean isMarked() {
        return marked;
    }

    /**
     * Every call marks the board as modified, even when the value does not change.
     */
    public void setMarked(boolean marked) {
        this.marked = marked;
        tableContext.setModified(true);
    }

    public Point getAnchor() {
        return this.location;
    }

    /**
     * A null anchor becomes (0, 50), and negative coordinates are clamped to 0. A passed Point is
     * stored without copying, so clamping changes the caller's object. setBounds keeps the current
     * size, which is 0 by 0 if no size mode has been applied.
     */
    public void setAnchor(Point anchor) {
        if (anchor != null) {
            this.location = anchor;
        } else {
            this.location = new Point(0, 50);
        }
        if (this.location.x < 0) {
            this.location.x = 0;
        }
        if (this.location.y < 0) {
            this.location.y = 0;
        }
        setBounds(getAnchor().x, getAnchor().y, getWidth(), getHeight());

    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public Subscriber getEntry() {
        return tableEntry;
    }

    /**
     * Sets the subscriber first, so that updateText, the popup and updateIcon all read the new
     * one. This is the only place tableEntry is assigned, so nothing that reads it may run
     * earlier.
     */
    public void setEntry(Subscriber entry) {
        this.tableEntry = entry;
        updateText();

        if (popupWindow != null) {
            popupWindow.setTable(entry);
        }
        updateIcon(null);
    }

    public ManipulatorFrame getEditor() {
        return editorDialog;
    }

    public void setEditor(ManipulatorFrame editor) {
        this.editorDialog = editor;
    }

    public PanelDragListener getDragHandler() {
        return dragHandler;
    }

    /**
     * Cells with a subscriber get drag support when the document allows it;
     * all others only get a mouse listener.
     */
    public void setupDragAndDrop(boolean isReadOnly) {
        // The decision rests on the subscriber id, so setEntry has to run first. Cells taking this
        // branch keep a null drag handler.
        if (tableEntry.getAbonentId() < 0 || !document.isEditable()) {
            label.addMouseListener(new ComponentMouseListener(this));
            return;
        }

        DragSource dragSource = DragSource.getDefaultDragSource();

        PanelDragListener dragHandler = new PanelDragListener(tableContext, this);
        this.dragHandler = dragHandler;
        // Enabling follows the board's lock state, read at this point. Later lock changes have to
        // go through the handler returned by getDragHandler.
        dragHandler.setEnabled(!tableContext.isLocked());

        // The same handler serves the default gesture recognizer on the panel and a
        // PopupDragRecognizer, which is created for this cell but not stored.
        dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, dragHandler);

        new PopupDragRecognizer(this, dragSource, this, DnDConstants.ACTION_COPY_OR_MOVE, dragHandler);
    }

    public PlanFrame getDetailFrame() {
        return detailFrame;
    }

    public void setDetailFrame(PlanFrame detailFrame) {
        this.detailFrame = detailFrame;
    }

}

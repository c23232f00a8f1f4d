/*
 * Shows a growing list of items as a fixed number of rows, with its own vertical JScrollBar whose
 * value is used as the index of the top row shown. Items live in a plain List. Adding, removing,
 * showing or resizing recomputes the scroll bar maximum and schedules a RepaintScheduler on the
 * Swing event thread, reusing a pending task instead of posting another. Selection is one index
 * moved by key actions, the select methods or addItem, which follows the newest item. Each change
 * is reported to registered ListSelectionListeners.
 */
package SyriNia;

import STAM.ColorScheme;
import STAM.EventCellRenderer;
import Util.Calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ScrollingListPanel extends JPanel {

    /**
     * Index of the top row shown and number of rows that fit. This class only reads them, and both
     * start at -1, so isIndexVisible is false for every index until they are set.
     */
    int firstVisible = -1;
    int visibleCount = -1;
    /**
     * Selected item index, -1 for none.
     */
    int selectedIndex = -1;
    List items = new ArrayList();
    RowListPanel list;
    EventCellRenderer model;
    /**
     * Idle time after which addItem moves the selection to the newest item. The constructor
     * replaces 300 with the setting times 1000, and 0 or less turns the jump off.
     */
    private int watchdogDelay = 300; // [ms]
    /**
     * Time of the last selection change, compared with watchdogDelay in addItem.
     */
    private long lastSelectionTime = 0;
    /**
     * Item count at which highlightIfFull marks the list; addItem also trims relative to it, with
     * a floor of 100.
     */
    private int filterLimit;
    /**
     * Current redraw task, reused by scheduleUpdate while it is not finished.
     */
    private RepaintScheduler updateTask;
    JScrollBar scrollBar;
    JScrollPane scrollPane;

    public ScrollingListPanel() {
        watchdogDelay = 1000 * STAM.Settings.getInstance().getInt("Log_event_watchdog_list_selection");
        // initLayout must run first so scrollPane exists for setViewportView; list is built
        // afterwards, and installKeyBindings and the final setBackground both need it.
        initLayout();
        this.list = new RowListPanel(this);
        this.list.setMinimumSize(new Dimension(0, 0));
        this.list.addComponentListener(new ResizeListener(this));
        this.filterLimit = STAM.Settings.getInstance().getInt("Filter_limit");

        scrollPane.setViewportView(list);
        this.model = new EventCellRenderer();
        this.setModel(model);
        this.list.setOpaque(true);
        installKeyBindings();

        setBackground(ColorScheme.getInstance().getColor("BACKGROUND"));
    }

    public int getFilterLimit() {
        return filterLimit;
    }

    public void setFilterLimit(int filterLimit) {
        this.filterLimit = filterLimit;
    }

    public void setBackground(Color bg) {
        super.setBackground(bg);

        // list is still null when setBackground runs before the constructor has created it.
        if (this.list != null) {
            this.list.setBackground(bg);
        }
    }

    @Override
    public void setComponentPopupMenu(JPopupMenu popup2) {
        // The popup is held by the row list, so the getter and setter both go to it.
        this.list.setComponentPopupMenu(popup2);
    }

    @Override
    public JPopupMenu getComponentPopupMenu() {
        return list.getComponentPopupMenu();
    }

    /**
     * The number of rows that fit may change with the list's size, so the scroll range is
     * recomputed before the redraw.
     */
    void onComponentResized(ComponentEvent event) {
        updateScrollBar();
        scheduleUpdate();
    }

    private void initLayout() {
        scrollPane = new JScrollPane();
        scrollBar = new JScrollBar();

        setFocusable(false);
        addComponentListener(new ComponentVisibilityListener(this));
        setLayout(new BorderLayout());
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setOpaque(false);
        scrollPane.setRequestFocusEnabled(false);
        add(scrollPane, "Center");
        // Vertical scrolling is driven by this separate bar on the East side. Its maximum starts
        // at 0 for an empty list, and its adjustments trigger redraws.
        scrollBar.setMaximum(0);
        scrollBar.setPreferredSize(new Dimension(18, 48));
        scrollBar.addAdjustmentListener(new ScrollBarListener(this));
        add(scrollBar, "East");
    }

    void onComponentShown(ComponentEvent event) {
        updateScrollBar();
        scheduleUpdate();
    }

    /**
     * Resizes of the panel itself are ignored; the list's own resize arrives through
     * ResizeListener.
     */
    void ignoreComponentEvent(ComponentEvent event) {
    }

    void onScrollAdjusted(AdjustmentEvent event) {
        scheduleUpdate();
    }

    public void resetModel(int fontSize) {
        // Swaps in a renderer for the new font size, then recomputes the scroll range from the
        // current row count.
        this.model = new EventCellRenderer(fontSize);
        this.setModel(model);
        this.updateScrollBar();
    }

    public int getModelSize() {
        return model.getCellFontSize();
    }

    private void installKeyBindings() {
        InputMap im = new InputMap();
        ActionMap am = new ActionMap();
        ScrollDownAction sd = new ScrollDownAction(this);
        ScrollUpAction su = new ScrollUpAction(this);
        SelectAllAction spd = new SelectAllAction(this);
        ClearSelectionAction scrollPageUpAction = new ClearSelectionAction(this);
        PageDownAction scrollHomeAction = new PageDownAction(this);
        PageUpAction scrollEndAction = new PageUpAction(this);
        // Each unmodified key press is mapped to a name, and that name to one of the action
        // objects built above with this panel.
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false), "scrollUp");
        am.put("scrollUp", su);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false), "scrollDown");
        am.put("scrollDown", sd);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0, false), "scrollPageDown");
        am.put("scrollPageDown", spd);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0, false), "scrollPageUp");
        am.put("scrollPageUp", scrollPageUpAction);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0, false), "scrollEnd");
        am.put("scrollEnd", scrollEndAction);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0, false), "scrollHome");
        am.put("scrollHome", scrollHomeAction);
        // These maps replace the list's own, so the keys act only while the list has focus.
        this.list.setInputMap(JComponent.WHEN_FOCUSED, im);
        this.list.setActionMap(am);
    }

    final void selectPrevious() {
        // Covers both the top row and no selection (-1). Otherwise it steps up one row and scrolls
        // only if that row is off screen.
        if (selectedIndex <= 0) {
            return;
        } else {
            int tmp = selectedIndex - 1;
            this.setSelectedIndex(tmp, !isIndexVisible(tmp));
        }
    }

    final void selectNext() {
        // Stops at the last item and on an empty list; with no selection on a non-empty list it
        // selects 0.
        if (selectedIndex >= this.items.size() - 1) {
            return;
        } else {
            int tmp = selectedIndex + 1;
            this.setSelectedIndex(tmp, !isIndexVisible(tmp));
        }
    }

    final void selectPageDown() {
        if (selectedIndex >= this.items.size() - 1) {
            return;
        } else {
            int t = selectedIndex, b = 0;
            // From the bottom visible row it jumps a whole page and scrolls; otherwise it moves to
            // the bottom visible row without scrolling. With rows 5–14 shown and selection 14 the
            // target is 24, which setSelectedIndex clamps to the last item if fewer exist.
            if (getLastVisibleIndex() == selectedIndex) {
                t += visibleCount;
                b = 0;
            } else {
                t = getLastVisibleIndex();
                b = 1;
            }
            this.setSelectedIndex(t, b == 0 ? true : false);
        }
    }

    final void selectPageUp() {
        if (selectedIndex <= 0) {
            return;
        } else {
            int t = selectedIndex, b = 0;
            // Mirror of selectPageDown. With rows 5–14 shown, selection 5 moves to max(5-10, 0) =
            // 0 with scrolling, and any other selection moves to 5 in place.
            if (getFirstVisibleIndex() == selectedIndex) {
                t = Math.max(t - visibleCount, 0);
                b = 0;
            } else {
                t = getFirstVisibleIndex();
                b = 1;
            }
            this.setSelectedIndex(t, b == 0 ? true : false);
        }
    }

    final void selectFirst() {
        int tmp = 0;
        this.setSelectedIndex(tmp, !isIndexVisible(tmp));
    }

    final void selectLast() {
        // On an empty list the index is -1, which clears the selection.
        int index = items.size() - 1;
        this.setSelectedIndex(index, !isIndexVisible(index));
    }

    final void moveSelection(int i) {
        // Moves by i rows clamped to the list, e.g. from 3 by -10 to 0.
        int tmp = selectedIndex + i;
        if (tmp > this.items.size() - 1) {
            tmp = this.items.size() - 1;
        }
        if (tmp < 0) {
            tmp = 0;
        }
        // Checked last, because on an empty list the clamps above leave 0 rather than -1.
        if (items.size() == 0) {
            tmp = -1;
        }
        this.setSelectedIndex(tmp, !isIndexVisible(tmp));
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public int getLastVisibleIndex() {
        // Inclusive; firstVisible 5 and visibleCount 10 give 14.
        return (firstVisible + visibleCount) - 1;
    }

    public int getFirstVisibleIndex() {
        return firstVisible;
    }

    public void updateScrollBar() {
        // The maximum is the highest top-row index that still fills the view: 50 items with 15
        // rows shown give 35, and fewer items than rows give 0.
        int max = items.size() - getVisibleRowCount();
        if (max < 0) {
            max = 0;
        }
        scrollBar.setMaximum(max);
    }

    public synchronized void addItem(Object item) {
        this.items.add(item);

        // Trimming is batched. Once the list exceeds max plus a third, the oldest third of max is
        // dropped: filterLimit 60 gives max 100, so at 134 items 33 are removed, leaving 101.
        int max = Math.max(filterLimit, 100);
        if (this.items.size() > max + max / 3) {
            for (int i = 0; i < max / 3; i++) {
                this.items.remove(0);
            }
        }

        long currentTime = new Calendar().getTimeInMillis();
        if (isVisible()) {
            updateScrollBar();
            scheduleUpdate();

            // If the selection has not changed for watchdogDelay ms, it is forced onto the
            // previous last item so the step below moves it to the new one.
            if (watchdogDelay > 0 && lastSelectionTime + watchdogDelay < currentTime) {
                selectedIndex = items.size() - 2;
            }

            // No selection, or one past the previous last item, is treated the same way.
            if (selectedIndex == -1 || selectedIndex > items.size() - 2) {
                selectedIndex = items.size() - 2;
            }

            // A selection on the previous last item follows the new item and scrolls it into view;
            // a selection further up stays put. Nothing is selected until the panel is
            // displayable.
            if (selectedIndex == items.size() - 2 && this.isDisplayable()) {
                setSelectedIndex(selectedIndex + 1, true);
            }
        }
    }

    public void setItem(int index, Object item) {
        // Negative indexes and null items are ignored; an index past the end throws from List.set.
        // Only a change inside the visible rows triggers a repaint.
        if (index < 0 || item == null) {
            return;
        }
        items.set(index, item);
        if (isIndexVisible(index)) {
            repaint();
        }
    }

    public void removeItem(int index) {
        if (index < 0) {
            return;
        }
        int newSelIndex = selectedIndex;
        // Removing the selected last item would leave the index past the end, so the selection
        // moves to the new last row. Other removals keep the same number, which then points at the
        // following item.
        if (selectedIndex == items.size() - 1 && index == selectedIndex) {
            newSelIndex--;
        }
        items.remove(index);
        scheduleUpdate();
        updateScrollBar();
        this.setSelectedIndex(newSelIndex, false);
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    final boolean isIndexVisible(int index) {
        return index >= firstVisible && index <= getLastVisibleIndex();
    }

    private int toViewIndex(int absoluteIndex) {
        return absoluteIndex - firstVisible;
    }

    private void scheduleUpdate() {
        // An unfinished task is asked to run again instead of posting another, so a burst of
        // events queues a single Runnable.
        if (updateTask != null && !updateTask.finished) {
            updateTask.requestRun();
        } else {
            updateTask = new RepaintScheduler(this);
            SwingUtilities.invokeLater(updateTask);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index, boolean scrollTo) {
        // A repeated index returns before lastSelectionTime is touched, so it does not reset the
        // addItem watchdog.
        if (index == selectedIndex) {
            return;
        }

        lastSelectionTime = new Calendar().getTimeInMillis();

        // -1 passes through as no selection; larger indexes clamp to the last item and values
        // below -1 to 0.
        if (index != -1) {
            if (index >= items.size()) {
                index = items.size() - 1;
            } else if (index < -1) {
                index = 0;
            }
        }

        // The event range spans the old and new index. When either is -1 only the other is
        // reported: -1 to 5 reports 5..5, while 3 to 7 reports 3..7. scrollTo is passed as the
        // event's isAdjusting flag.
        int begin = selectedIndex;
        int end = index;
        selectedIndex = index;
        fireSelectionChanged(begin == -1 || end == -1 ? Math.max(begin, end) : Math.min(begin, end),
                Math.max(begin, end), scrollTo);
        // Scrolling makes the row the bottom or top visible row; index 20 with 10 rows shown sets
        // value 11. A value change reaches onScrollAdjusted, which schedules the redraw, so only
        // the non-scroll path schedules one here.
        if (scrollTo) {
            int value = scrollBar.getValue();
            if (index > getLastVisibleIndex()) {
                scrollBar.setValue(index - visibleCount + 1);
            } else if (index < getFirstVisibleIndex()) {
                scrollBar.setValue(index);
            }
        } else {
            scheduleUpdate();
        }
    }

    final int getVisibleRowCount() {
        // Counts rows that fit whole in the list's height, e.g. 300 px with 20 px rows gives 15.
        // An empty list reports 0 whatever its height.
        if (this.items.size() == 0) {
            return 0;
        } else {
            return list.getSize().height / EventCellRenderer.rowHeight;
        }
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        // The given list is kept by reference, and the selection jumps to its last item with
        // scrolling.
        this.items = items;
        updateScrollBar();
        scheduleUpdate();
        setSelectedIndex(items.size() - 1, true);
    }

    public void setModel(EventCellRenderer model) {
        this.model = model;
    }

    public JComponent getListComponent() {
        return list;
    }

    public void addListSelectionListener(ListSelectionListener l) {
        listenerList.add(javax.swing.event.ListSelectionListener.class, l);
    }

    protected void fireSelectionChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
        Object listeners[] = listenerList.getListenerList();
        ListSelectionEvent e = null;
        // listenerList holds class/listener pairs, so walking backwards by two notifies the most
        // recently added listener first. One event is created lazily and shared.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] != javax.swing.event.ListSelectionListener.class) {
                continue;
            }
            if (e == null) {
                e = new ListSelectionEvent(this, firstIndex, lastIndex, isAdjusting);
            }
            ((ListSelectionListener) listeners[i + 1]).valueChanged(e);
        }

    }

    public void highlightIfFull() {
        // Adds a red 2 px border once the item count reaches filterLimit; nothing here removes it.
        if (items.size() >= filterLimit) {
            scrollPane.setBorder(BorderFactory.createLineBorder(Color.red, 2));
        }
    }

}

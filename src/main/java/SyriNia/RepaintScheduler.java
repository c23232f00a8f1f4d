/*
 * Runnable that copies the scroll state of a ScrollingListPanel into its firstVisible and
 * visibleCount fields and repaints it, running again while more requests arrived meanwhile.
 * Requests are counted under lock, and the constructor registers the first one.
 */
package SyriNia;

/**
 * Paint Scheduler
 */
class RepaintScheduler implements Runnable {

    boolean finished;
    private int pendingCount = 0;
    private final Object lock;
    final ScrollingListPanel owner;

    public RepaintScheduler(ScrollingListPanel theOwner) {
        this.owner = theOwner;
        finished = false;
        pendingCount = 0;
        lock = new Object();
        requestRun();
    }

    @Override
    public void run() {
        if (!owner.isDisplayable()) {
            finished = true;
            return;
        }
        while (true) {
            int scrollPaneWidth = owner.scrollPane.getWidth() - 5;
            //Set Pref  listwidth
            owner.model.setPreferredWidth(scrollPaneWidth);
            int firstVisible = owner.scrollBar.getValue();
            int visibleCount = owner.getVisibleRowCount();
            // Visible rows are capped at the item count, e.g. 25 visible rows over 8 items paint
            // 8.
            if (visibleCount > owner.items.size()) {
                visibleCount = owner.items.size();
            }
            owner.firstVisible = firstVisible;
            owner.visibleCount = visibleCount;
            owner.repaint();
            synchronized (lock) {
                pendingCount--;
                if (pendingCount != 0) {
                    continue;
                }
            }
            finished = true;
            return;
        }
    }

    public void requestRun() {
        synchronized (lock) {
            // At most two requests are counted, so a burst of calls during a pass causes only one
            // more pass.
            if (pendingCount < 2) {
                pendingCount++;
            }
        }
    }
}

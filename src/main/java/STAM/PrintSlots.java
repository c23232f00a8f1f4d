/*
 * Holds up to four camera snapshots in slots indexed by each snapshot's own id, together with a
 * count that is set separately, and can delete the snapshots' image files.
 */
package STAM;

import STAM.model.CameraSnapshot;

import java.io.File;

public class PrintSlots {
    public static final int SLOT_COUNT = 4;

    private int count;
    private CameraSnapshot[] slots = new CameraSnapshot[SLOT_COUNT];

    public PrintSlots(int count) {
        setCount(count);
    }

    /**
     * A snapshot goes into the slot equal to its getVavId value, and a later snapshot with the
     * same id replaces it; ids outside 0 to 3 raise ArrayIndexOutOfBoundsException.
     */
    public void addSlot(CameraSnapshot slot) {
        int vavid = slot.getVavId();
        slots[vavid] = slot;
    }

    public CameraSnapshot getSlot(int idx) {
        if (idx >= SLOT_COUNT) {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
        return slots[idx];
    }

    public int getCount() {
        return count;
    }

    /**
     * The count is stored as given and is not tied to how many slots are filled.
     */
    public void setCount(int newItems) {
        this.count = newItems;
    }

    /**
     * Deletes each filled slot's image file; the snapshots remain in their slots.
     */
    public void clearFiles() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            CameraSnapshot snap = getSlot(i);
            if (snap != null) {
                File img = snap.getImageFile();
                if (img != null) {
                    img.delete();
                }
            }
        }
    }
}

package SyriNia.Panels;

import STAM.model.HistoryEntry;
import Util.Binary;

/**
 * Klasa pośrednicząca, dokonuje ekstrakcji konfiguracji strumienia wideo ze
 * zwykłego wpisu.
 */
class VideoChannelRecord extends HistoryEntry {
    private final static int FLAG_ONE   = 0x01;
    private final static int FLAG_TWO   = 0x02;
    private final static int FLAG_FOUR  = 0x04;
    private final static int FLAG_EIGHT = 0x08;
    final CameraGridPanel owner;
    public VideoChannelRecord(CameraGridPanel owner, HistoryEntry orig) {
        super(orig);
        this.owner = owner;
    }
    /**
     * Zwraca nazwę kamery
     */
    public String getLabel() {
        // The camera name is kept in the entry's user name field.
        return getUserName();
    }
    /**
     * Zwraca klucz kamery potrzebny do wygenerowania zapytania
     */
    public String getKey() {
        // The key is kept in the comment field and goes into the CHECK request code.
        return getComment();
    }
    /**
     * Zwraca zestawienie flag kanału wideo
     */
    public Binary getFlags() {
        // The flags come from the entry's priority and are rebuilt on every call.
        return new Binary(getPriority());
    }
    /**
     * Zwraca true, jeśli podana flaga jest ustawiona
     */
    public boolean hasFlag(int mask) {
        return getFlags().is(mask);
    }
}

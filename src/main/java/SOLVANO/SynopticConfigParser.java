/*
 * Decodes a fixed-width hexadecimal string, held as the name of a CardRecord, into patterns, mode,
 * kind, labels, beeper and period. Each pattern is four bytes of two hex digits each, and each
 * label is twelve bytes. The first block fills characters 0–53, and the second block (pattern4,
 * beeper, period, label2, up to character 91) is read only when the name is longer than 56
 * characters. The trailing numbers in initDefaults give each field's width in hex digits. For
 * example, a name starting "0A0B0C0D" gives pattern1 {10, 11, 12, 13}.
 */
package SOLVANO;

import STAM.model.CardRecord;

public class SynopticConfigParser {

    CardRecord store;
    int[] pattern1;
    int[] pattern2;
    int[] pattern3;
    int mode;
    int kind;
    String label1;
    int[] pattern4;
    int beeper;
    int period;
    String label2;

    public SynopticConfigParser() {
        this(new CardRecord());
    }

    /**
     * The delegated constructor already parses the new record's name and keeps the defaults if
     * that fails; the name is then set and parsed again.
     */
    public SynopticConfigParser(String name) {
        this(new CardRecord());
        setStoreName(name);
        parseStore();
    }

    public SynopticConfigParser(CardRecord r) {
        store = r;
        initDefaults();
        r.setType("SMETH");
        parseStore();
    }

    private void initDefaults() {
        /*
         * Szablony diod
         */
        pattern1 = new int[]{0, 0, 0, 0};   // 8
        pattern2 = new int[]{0, 0, 0, 0};   // 8
        pattern3 = new int[]{0, 0, 0, 0};   // 8
        mode = 1;                           // 4
        /*
         * Ustawienia ogolne
         */
        kind = 0;                           // 1
        label1 = "";                        // 24
        pattern4 = new int[]{0, 0, 0, 0};   // 8
        beeper = 0;                         // 2
        period = 1;                         // 4
        label2 = "";                        // 24
    }

    private void parseStore() {
        String name = store.getName();
        // Any failure, such as a short or non-hex name, is swallowed. Fields decoded before the
        // failure keep their new values and the rest keep their defaults.
        try {
            pattern1 = parseIntArray(name.substring(0, 8));
            pattern2 = parseIntArray(name.substring(8, 16));
            pattern3 = parseIntArray(name.substring(16, 24));
            mode = Integer.parseInt(name.substring(24, 28), 16);
            kind = Integer.parseInt(name.substring(28, 29), 16);
            label1 = parseText(name.substring(29, 53));
            // Requires at least 57 characters; a name shorter than 91 still fails partway through
            // the second block.
            if (name.length() - 3 > 53) {
                pattern4 = parseIntArray(name.substring(53, 61));
                beeper = Integer.parseInt(name.substring(61, 63), 16);
                period = Integer.parseInt(name.substring(63, 67), 16);
                label2 = parseText(name.substring(67, 91));
            }
        } catch (Exception e) {
        }
    }

    public void setStoreName(String name) {
        store.setName(name);
    }

    public void setStoreValue(int value) {
        store.setId(value);
    }

    public void setStoreText(String txt) {
        store.setOwnerName(txt);
    }

    private int[] parseIntArray(String text) {
        int i1 = Integer.parseInt(text.substring(0, 2), 16);
        int i2 = Integer.parseInt(text.substring(2, 4), 16);
        int i3 = Integer.parseInt(text.substring(4, 6), 16);
        int i4 = Integer.parseInt(text.substring(6, 8), 16);
        return new int[]{i1, i2, i3, i4};
    }

    private String parseText(String text) {
        String txt = "";
        byte[] b = new byte[12];
        for (int i = 0; i < 2 * 12; i += 2) {
            int c = Integer.parseInt(text.substring(i, i + 2), 16);
            b[i / 2] = (byte) c;
        }
        try {
            // Decodes with the platform default charset, and zero bytes stay in the result as NUL
            // characters.
            txt = new String(b);
        } catch (Exception e) {
        }
        return txt;
    }

    public int getKind() {
        return kind;
    }

    public int[] getPattern4() {
        return pattern4;
    }

    public int getBeeper() {
        return beeper;
    }

    public int[] getPattern3() {
        return pattern3;
    }

    public int[] getPattern1() {
        return pattern1;
    }

    public String getLabel1() {
        return label1;
    }

    public int[] getPattern2() {
        return pattern2;
    }

    public int getMode() {
        return mode;
    }

    public String getLabel2() {
        return label2;
    }

    public int getPeriod() {
        return period;
    }
}

/*
 * Accumulates the count, total, minimum and maximum of durations for three types, keyed by the
 * numbers 1, 4 and 5, for the report printer's statistics table. addDuration updates the matching
 * set of values. The printer then reads the getters and derives each average as total divided by
 * count.
 */
package STAM;

// statystyka czasow
class DurationStatistics {

    /**
     * This count is not set in the constructor; like the other counts, it starts at Java's default
     * of zero.
     */
    private int typeOneCount;
    private long typeOneTotal;
    private long typeOneMin;
    private long typeOneMax;
    private long typeFiveTotal;
    private int typeFiveCount;
    private long typeFiveMin;
    private long typeFiveMax;
    private int typeFourCount;
    private long typeFourTotal;
    private long typeFourMin;
    private long typeFourMax;
    /**
     * The printer that created this collector.
     */
    final AbonentReportPrinter owner;

    DurationStatistics(final AbonentReportPrinter owner) {
        this.owner = owner;
        typeOneTotal = 0;
        // A minimum of -1 marks that no duration has been added yet, and the first added value
        // replaces it. Maxima start at 0.
        typeOneMin = -1;
        typeOneMax = 0;
        typeFiveTotal = 0;
        typeFiveCount = 0;
        typeFiveMin = -1;
        typeFiveMax = 0;
        typeFourCount = 0;
        typeFourTotal = 0;
        typeFourMin = -1;
        typeFourMax = 0;

    }

    /**
     * Dodanie nowego czasu
     */
    public void addDuration(final int type, long duration) {
        // Any other type is ignored. For type 1, adding 3000 and then 1000 gives a minimum of
        // 1000, a maximum of 3000, a total of 4000 and a count of 2, from which the printer shows
        // an average of 2000.
        if (type == 1) {
            if (typeOneMin == -1 || typeOneMin > duration) {
                typeOneMin = duration;
            }
            // Because the maximum starts at 0, it stays 0 when every duration added is negative.
            if (typeOneMax < duration) {
                typeOneMax = duration;
            }
            typeOneTotal += duration;
            typeOneCount++;
        } else if (type == 5) {
            if (typeFiveMin == -1 || typeFiveMin > duration) {
                typeFiveMin = duration;
            }
            if (typeFiveMax < duration) {
                typeFiveMax = duration;
            }
            typeFiveTotal += duration;
            typeFiveCount++;
        } else if (type == 4) {
            if (typeFourMin == -1 || typeFourMin > duration) {
                typeFourMin = duration;
            }
            if (typeFourMax < duration) {
                typeFourMax = duration;
            }
            typeFourTotal += duration;
            typeFourCount++;
        }
    }

    public int getTypeFourCount() {
        return typeFourCount;
    }

    /**
     * The setters overwrite a single value with no check against the others. A count set to 0
     * makes the printer skip that section's detail rows.
     */
    public void setTypeFourCount(int typeFourCount) {
        this.typeFourCount = typeFourCount;
    }

    public int getTypeOneCount() {
        return typeOneCount;
    }

    public void setTypeOneCount(int typeOneCount) {
        this.typeOneCount = typeOneCount;
    }

    public int getTypeFiveCount() {
        return typeFiveCount;
    }

    public void setTypeFiveCount(int typeFiveCount) {
        this.typeFiveCount = typeFiveCount;
    }

    public long getTypeFourMax() {
        return typeFourMax;
    }

    public void setTypeFourMax(long typeFourMax) {
        this.typeFourMax = typeFourMax;
    }

    public long getTypeFiveMax() {
        return typeFiveMax;
    }

    public void setTypeFiveMax(long typeFiveMax) {
        this.typeFiveMax = typeFiveMax;
    }

    public long getTypeOneMax() {
        return typeOneMax;
    }

    public void setTypeOneMax(long typeOneMax) {
        this.typeOneMax = typeOneMax;
    }

    public long getTypeFourMin() {
        return typeFourMin;
    }

    public void setTypeFourMin(long typeFourMin) {
        this.typeFourMin = typeFourMin;
    }

    public long getTypeFiveMin() {
        return typeFiveMin;
    }

    public void setTypeFiveMin(long typeFiveMin) {
        this.typeFiveMin = typeFiveMin;
    }

    /**
     * Returns -1 when no type-one duration has been added.
     */
    public long getTypeOneMin() {
        return typeOneMin;
    }

    public void setTypeOneMin(long typeOneMin) {
        this.typeOneMin = typeOneMin;
    }

    public long getTypeFourTotal() {
        return typeFourTotal;
    }

    public void setTypeFourTotal(long typeFourTotal) {
        this.typeFourTotal = typeFourTotal;
    }

    public long getTypeFiveTotal() {
        return typeFiveTotal;
    }

    public void setTypeFiveTotal(long typeFiveTotal) {
        this.typeFiveTotal = typeFiveTotal;
    }

    public long getTypeOneTotal() {
        return typeOneTotal;
    }

    public void setTypeOneTotal(long typeOneTotal) {
        this.typeOneTotal = typeOneTotal;
    }
}

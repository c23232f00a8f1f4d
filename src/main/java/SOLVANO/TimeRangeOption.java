/*
 * Combo box entry that pairs a display label with a span in hours, plus a helper that fills a
 * combo with six preset spans. The combo shows each entry through toString, which returns the
 * label. getStartTime goes the span back from the current time, snapping to midnight for spans
 * over 48 hours, and getEndTime is one hour past the current time.
 */
package SOLVANO;

import Util.Calendar;

import javax.swing.JComboBox;

class TimeRangeOption {
      int hours = 0;
      String label;

    public TimeRangeOption(String label, int hours) {
        this.label = label;
        this.hours = hours;
    }

      @Override
      public String toString() {
          return label;
      }

      final Calendar getStartTime() {
          long now = new Calendar().getTimeInMillis();
          // Multiplying by 60L makes the product long before the final multiply. For example, 720
          // hours gives 2,592,000,000 ms, which is beyond int range.
          Calendar rv = new Calendar(now - hours * 60 * 60L * 1000);
          // Of the preset spans, only 3d, 7d and 30d exceed 48 hours and snap to midnight; 1h, 6h
          // and 1d keep the exact clock time.
          if (hours > 48) {
              // longer ranges start at midnight
              rv.set(java.util.Calendar.HOUR_OF_DAY, 0);
              rv.clear(java.util.Calendar.MINUTE);
              rv.clear(java.util.Calendar.SECOND);
          }
          return rv;
      }

      final Calendar getEndTime() {
          long now = new Calendar().getTimeInMillis();
          // 60 * 60 * 1000 is 3,600,000, which fits in an int, so no long literal is needed here.
          Calendar rv = new Calendar(now + 60 * 60 * 1000);
          rv.clear(java.util.Calendar.SECOND);
          return rv;
      }

      static void fillRangeCombo(JComboBox combo) {
          // Clearing the combo first means repeated calls do not pile up duplicate entries.
          combo.removeAllItems();
          combo.addItem(new TimeRangeOption("1h", 1));
          combo.addItem(new TimeRangeOption("6h", 6));
          combo.addItem(new TimeRangeOption("1d", 24));
          combo.addItem(new TimeRangeOption("3d", 72));
          combo.addItem(new TimeRangeOption("7d", 168));
          combo.addItem(new TimeRangeOption("30d", 720));
          // Index 4 is the fifth entry added, 7d.
          combo.setSelectedIndex(4);
      }
  }

package Util;

import app.codec.ValueConverter;
import app.config.Messages;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JSpinner;

/**
 * Date and time as the database and the server write it: "yyyy-MM-dd HH:mm:ss". A text is read
 * in the form its length gives ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "MM-dd HH:mm", "HH:mm:ss" or
 * "HH:mm"); an empty text gives time 0, and one that does not parse is refused with a
 * NumberFormatException. The difference of two times (diff) is a Calendar
 * holding the milliseconds between them.
 */
public class Calendar extends GregorianCalendar {

	private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "MM-dd HH:mm", "HH:mm:ss", "HH:mm"};
	/** Keys of the day names in scope "panel_czas", day 1 (Monday) to 7 (Sunday). */
	private static final String[] DAYS = {"poniedzialek", "wtorek", "sroda", "czwartek", "piatek", "sobota", "niedziela"};

	public Calendar() {
	}

	public Calendar(long millis) {
		setTimeInMillis(millis);
	}

	/** Month from 0, as in java.util.Calendar. */
	public Calendar(int year, int month, int day, int hour, int minute, int second) {
		super(year, month, day, hour, minute, second);
	}

	public Calendar(String text) {
		String pattern = PATTERNS[0];
		for (String p : PATTERNS) {
			if (p.length() == text.length()) {
				pattern = p;
			}
		}
		Date date = text.isEmpty() ? new Date(0L) : new SimpleDateFormat(pattern).parse(text, new ParsePosition(0));
		if (date == null) {
			throw new NumberFormatException(text);
		}
		setTimeInMillis(date.getTime());
	}

	/** The value of a date spinner; with time false the date alone, the time of day cleared. */
	public Calendar(JSpinner spinner, boolean time) {
		setTime((Date) spinner.getValue());
		if (!time) {
			reset(new int[]{HOUR_OF_DAY, MINUTE, SECOND, MILLISECOND});
		}
	}

	public void reset(int[] fields) {
		for (int field : fields) {
			set(field, 0);
		}
	}

	public Date toDate() {
		return getTime();
	}

	public Calendar diff(Calendar other) {
		return new Calendar(getTimeInMillis() - other.getTimeInMillis());
	}

	/** This calendar read as a duration, e.g. the result of diff. */
	public String toDiffString() {
		return toDiffString(getTimeInMillis());
	}

	public static String toDiffString(long millis) {
		return ValueConverter.formatDuration(millis);
	}

	public static String toTextDay(int day) {
		return Messages.translateScoped("panel_czas", DAYS[day - 1]);
	}

	public String toString(String pattern) {
		return new SimpleDateFormat(pattern).format(getTime());
	}

	@Override
	public String toString() {
		return toString(PATTERNS[0]);
	}
}

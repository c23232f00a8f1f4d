/*
 * Static helpers that convert values between forms: hex text and numbers, date and time strings,
 * elapsed milliseconds, little-endian byte arrays, combo-box items, a one-row HTML table and file
 * names. The constant hexDigits table is the only shared state, so calls may come in any order.
 * formatElapsed chains elapsedMillis into formatDuration. bytesToHex and hexToBytes pair
 * toHexChars with parseHex under a +128 byte offset, and the short[] decoders build on
 * bytesToInt(short[]).
 */
package app.codec;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * @brief klasa do zamiany danych
 * 
 * klasa zawiera metody usprawniajace konwersje pand miedzy typami danych
 *
 */

public class ValueConverter {

	/**
	 * Maps a nibble value 0..15 to its uppercase hex digit.
	 */
	private static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static int parseHex(String hexInt) {
		int dec = 0, i = 0;
		hexInt = hexInt.trim();
		int hexLen = hexInt.length();
		// This is the place value of the first digit, divided by 16 after each digit, so "1F"
		// gives 1*16 + 15*1 = 31. An empty string runs no steps and returns 0.
		int power = (int) Math.pow(16, (hexLen - 1));
		int ha = 0;
		String currLett;
		for (i = 0; i < hexLen; i++) {
			currLett = hexInt.toUpperCase();
			int curr = 0;
			switch (currLett.charAt(i)) {
			case '0':
				curr = 0;
				break;
			case '1':
				curr = 1;
				break;
			case '2':
				curr = 2;
				break;
			case '3':
				curr = 3;
				break;
			case '4':
				curr = 4;
				break;
			case '5':
				curr = 5;
				break;
			case '6':
				curr = 6;
				break;
			case '7':
				curr = 7;
				break;
			case '8':
				curr = 8;
				break;
			case '9':
				curr = 9;
				break;
			case 'A':
				curr = 10;
				break;
			case 'B':
				curr = 11;
				break;
			case 'C':
				curr = 12;
				break;
			case 'D':
				curr = 13;
				break;
			case 'E':
				curr = 14;
				break;
			case 'F':
				curr = 15;
				break;
			default:
				// Any non-hex character, even an inner space, makes the whole result -1.
				return -1;
			}
			ha = power * curr;
			dec += ha;
			power /= 16;
		}
		return dec;
	}

	/*
	 * Method to convert from decimal number to hexadecimal number.
	 * 
	 * @param decimal
	 */
	public static StringBuffer toHexString(int decimal) {
		StringBuffer bufHex = new StringBuffer();
		StringBuffer bufTemp = new StringBuffer();
		int
				 x = decimal;
		int y;

		// The first pass appends x/16; y then becomes the remainder x - 16*y, which the second
		// pass appends, so 171 gives "A" then "B". Only 0..255 gives two digits, because a y
		// outside 0..15 matches no case and appends nothing.
		y = x / 16;
		for (int i = 0; i < 2; i++) {
			switch (y) {
			case 0:
				bufHex.append("0");
				break;
			case 1:
				bufHex.append("1");
				break;
			case 2:
				bufHex.append("2");
				break;
			case 3:
				bufHex.append("3");
				break;
			case 4:
				bufHex.append("4");
				break;
			case 5:
				bufHex.append("5");
				break;
			case 6:
				bufHex.append("6");
				break;
			case 7:
				bufHex.append("7");
				break;
			case 8:
				bufHex.append("8");
				break;
			case 9:
				bufHex.append("9");
				break;
			case 10:
				bufHex.append("A");
				break;
			case 11:
				bufHex.append("B");
				break;
			case 12:
				bufHex.append("C");
				break;
			case 13:
				bufHex.append("D");
				break;
			case 14:
				bufHex.append("E");
				break;
			case 15:
				bufHex.append("F");
				break;
			}
			y = x - 16 * y;
		}

		return bufHex;
	}

	public static String formatDateTime(java.util.Date date) {
		// A time before the epoch gives an empty string, and formatTime follows the same rule.
		if (date.getTime() >= 0) {
			java.text.SimpleDateFormat datapdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return datapdf.format(date);
		} else
			return "";
	}

	public static String formatTime(java.util.Date date) {
		if (date.getTime() >= 0) {
			java.text.SimpleDateFormat datapdf = new java.text.SimpleDateFormat("HH:mm:ss");
			return datapdf.format(date);
		} else
			return "";
	}

	public static java.sql.Time parseTime(String timeString) {
		// Hours come from characters 0-1 and minutes from 3-4, and seconds are always zero.
		// "12:34" gives 12:34:00, and an empty string gives midnight.
		if (timeString.length() > 0) {
			int hour = Integer.parseInt(timeString.substring(0, 2));
			int min = Integer.parseInt(timeString.substring(3, 5));

			return new java.sql.Time(hour, min, 0);
		} else
			return new java.sql.Time(0, 0, 0);
	}

	public static java.util.Date parseDate(String dateString) {
		int min, hour, day, month, year, centa;

		java.util.Date actDate;

		// The string's length alone picks the layout. Years are offset by 1900 and months by 1
		// because the deprecated Date constructor counts that way, and results are in the default
		// time zone.
		switch (dateString.length()) {

		case 19: // "yyyy-mm-dd hh:mm:ss"
			year = Integer.parseInt(dateString.substring(0, 4)) - 1900;
			month = Integer.parseInt(dateString.substring(5, 7)) - 1;
			day = Integer.parseInt(dateString.substring(8, 10));
			hour = Integer.parseInt(dateString.substring(11, 13));
			min = Integer.parseInt(dateString.substring(14, 16));
			centa = Integer.parseInt(dateString.substring(17, 19));
			actDate = new java.util.Date(year, month, day, hour, min, centa);
			break;
		case 8: // "hh:mm AM"
			year = 70;
			month = 0;
			day = 1;
			// The trailing marker is never read, so it does not change the hour.
			hour = Integer.parseInt(dateString.substring(0, 2));
			min = Integer.parseInt(dateString.substring(3, 5));
			actDate = new java.util.Date(year, month, day, hour, min, 0);
			break;
		case 11: // "mm-dd hh:mm"
			year = 70;
			month = Integer.parseInt(dateString.substring(0, 2)) - 1;
			day = Integer.parseInt(dateString.substring(3, 5));
			hour = Integer.parseInt(dateString.substring(6, 8));
			min = Integer.parseInt(dateString.substring(9, 11));
			actDate = new java.util.Date(year, month, day, hour, min, 0);
			break;
		case 10: // "yyyy-mm-dd"
			year = Integer.parseInt(dateString.substring(0, 4)) - 1900;
			month = Integer.parseInt(dateString.substring(5, 7)) - 1;
			day = Integer.parseInt(dateString.substring(8, 10));
			actDate = new java.util.Date(year, month, day, 0, 0, 0);
			break;
		default:
			// Any other length, empty included, gives midnight of the epoch day.
			actDate = new java.util.Date(70, 0, 1, 0, 0, 0);
			break;
		}

		return actDate;
	}

	public static int parseTrimmedInt(String intString) {
		return Integer.parseInt(intString.trim());
	}

	/**
	 * Metoda zwraca aktualny czas
	 * 
	 * @return java.util.Date aktualny czas
	 */
	public static java.util.Date now() {
		GregorianCalendar calendar = new GregorianCalendar();
		return calendar.getTime();
	}

	public static String formatElapsed(Date startTime, Date endTime) {
		return formatDuration(elapsedMillis(startTime, endTime));
	}

	/**
	 * Metoda oblicza różnice miedzy podanymi datami. Jeżeli data startTime > endTime zwracana jest
	 * wartość ujemna.
	 * 
	 * @param startTime data bieżąca
	 * @param endTime data przyszłą
	 * @return różnica w millisec.
	 */
	public static long elapsedMillis(Date startTime, Date endTime) {
		long msStart = startTime.getTime();
		long msStop = endTime.getTime();

		long msCurrent = 0;
		if (msStart == msStop)
			msCurrent = 0;
		if (msStart > msStop)
			msCurrent = -1;

		msCurrent = msStop - msStart;
		return msCurrent;
	}

	/**
	 * Metoda formatuje czas w formie tekstowej z wyrozuniniem dni, godzin itd
	 * 
	 * @param ms- czas w milisekundach
	 * @return
	 */
	public static String formatDuration(long ms) {
		long msRest = ms;
		StringBuffer buf = new StringBuffer();

		// Each unit is derived from the one above: 86,400,000, 3,600,000, 60,000 and 1,000 ms.
		long daysInMillis = (60 * 60 * 24 * 1000);
		long hoursInMillis = (daysInMillis / 24);
		long minutesInMillis = (hoursInMillis / 60);
		long secondsInMillis = (minutesInMillis / 60);

		// Each count is removed from the remainder before the next one is taken, and the
		// sub-second rest is dropped. 90,061,000 ms gives "1d 1 h 1 m 1 s " with a trailing space.
		int countDay = (int) (msRest / daysInMillis);
		msRest = msRest - (countDay * daysInMillis);
		int countHour = (int) (msRest / hoursInMillis);
		msRest = msRest - (countHour * hoursInMillis);
		int countMinute = (int) (msRest / minutesInMillis);
		msRest = msRest - (countMinute * minutesInMillis);
		int countSecond = (int) (msRest / secondsInMillis);

		// Zero counts are left out, so input under one second, or any negative input, gives an
		// empty string.
		if (countDay > 0) {
			buf.append(countDay);
			buf.append("d ");
		}
		if (countHour > 0) {
			buf.append(countHour);
			buf.append(" h ");
		}
		if (countMinute > 0) {
			buf.append(countMinute);
			buf.append(" m ");
		}
		if (countSecond > 0) {
			buf.append(countSecond);
			buf.append(" s ");
		}
		return buf.toString();
	}

	public static int indexOfItem(final JComboBox comboBox, String item) {
		ComboBoxModel model = comboBox.getModel();
		int size = model.getSize();
		// Matches on each element's toString and returns the first index, or -1 when none matches.
		for (int i = 0; i < size; i++) {
			if (model.getElementAt(i).toString().equals(item)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Return hex string representation of byte b
	 */
	public static char[] toHexChars(int b) {
		// b must be 0..255: b >> 4 is the high nibble and b & 0x0f the low one, so 171 gives
		// {'A','B'}.
		char[] array = { hexDigits[b >> 4], hexDigits[b & 0x0f] };
		return array;
	}

	public static String bytesToHex(byte[] b) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Shifts the signed byte into 0..255 for toHexChars, so 0 becomes "80", -128 becomes
			// "00" and 127 becomes "FF".
			int octet = b[i] + 128;
			char[] array = toHexChars(octet);
			buf.append(array);
		}
		return buf.toString();
	}

	static public byte[] hexToBytes(String string) {
		StringBuffer buf = new StringBuffer(string);
		int size = buf.length();
		byte[] value = new byte[size / 2];
		char[] array = new char[2];
		// The string is read in pairs, so its length must be even. Subtracting 128 undoes the
		// bytesToHex offset, so "80" gives 0.
		for (int i = 0; i < size; i += 2) {
			byte byt = (byte) (parseHex(buf.substring(i, i+2)) - 128);
			value[i/2] = byt;
		}

		return value;
	}

	public static int bytesToInt(byte[] floor) {
		int result = 0;
		int shift = 8;
		for (int i = 0; i < floor.length; i++) {
			// Little-endian: element i is masked to 0..255 and shifted 8*i bits, so {0x34, 0x12}
			// gives 0x34 + 0x1200 = 0x1234.
			int item = floor[i] & 0xFF;
			int i2 = item << (shift * i);
			// A negative shifted value gets 256 added.
			if (i2<0) {
				i2=(256+i2);
			}
			result += i2;
		}
		return result;
	}

	/**
	 * The bytes held in the low 8 bits of each element, little-endian: {0x34, 0x12} gives 0x1234.
	 */
	public static int bytesToInt(short[] data) {
		int result = 0;
		// Starting from the last element, each step shifts the total left 8 bits, so the last
		// element ends up most significant. Elements past the fourth are shifted out, so only the
		// first four count.
		for (int i = data.length - 1; i >= 0; i--) {
			result = result << 8 | data[i] & 0xFF;
		}
		return result;
	}

	/**
	 * One character per byte, up to the first zero byte, with the padding around it trimmed.
	 */
	public static String bytesToString(short[] data) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < data.length && data[i] != 0; i++) {
			// Each low byte becomes the char with that code point; no multi-byte decoding is done.
			text.append((char) (data[i] & 0xFF));
		}
		return text.toString().trim();
	}

	/**
	 * The little-endian int of the bytes as seconds since 1970-01-01 UTC.
	 */
	public static Util.Calendar bytesToCalendar(short[] data) {
		// The mask reads the int as unsigned, so a set top bit stays positive, and * 1000 turns
		// seconds into milliseconds.
		return new Util.Calendar((bytesToInt(data) & 0xFFFFFFFFL) * 1000L);
	}

	public static boolean bytesToBoolean(short[] data) {
		// True when any of the first four elements has a nonzero low byte; an empty array gives
		// false.
		return bytesToInt(data) != 0;
	}

	/**
	 * metoda buduje prosty kod html
	 * 
	 * @param tabela - lista nazw kolumn
	 * @param size - szerokości kolumn
	 * @return kod htlm
	 */
	public static String buildHtmlTable(String[] tabela, int[] size) {
		int kolumn = tabela.length;
		// A length mismatch returns this message text in place of HTML.
		if (kolumn != size.length) {
			return "tabela.length!=size.length";
		}
		String html = "<html><table><tr>\n";
		for (int i = 0; i < kolumn; i++) {
			String title = tabela[i];
			// Widths above zero add a width attribute, so titles {"A","B"} with sizes {50, 0} give
			// <td width='50'>A</td> and <td>B</td>.
			if (size[i] > 0) {
				html += String.format("<td width='%d'>%s</td>\n", size[i], title);
			} else {
				html += String.format("<td>%s</td>\n", title);
			}
		}
		html += "</tr></table></html>";
		return html;
	}

	public static String sanitizeFileName(String name) {
		StringBuffer sbuf = new StringBuffer();

		for (int i = 0; i < name.length(); i++) {
			char znaczek = name.charAt(i);
			char bezZnaczka = sanitizeChar(znaczek);
			// A 0 from sanitizeChar means drop, so a NUL in the input is dropped too.
			if (bezZnaczka != 0)
				sbuf.append(bezZnaczka);
		}
		return sbuf.toString();
	}

	private static char sanitizeChar(char znaczek) {
		// Code 34 becomes code 39, the eight codes grouped below become 0, and every other
		// character passes unchanged.
		switch (znaczek) {
		case 34:
			znaczek = 39;
			break;
		case 92:
		case 58:
		case 42:
		case 63:
		case 60:
		case 62:
		case 124:
		case 47:
			znaczek = 0;
			break;
		}
		return znaczek;
	}

}

/*
 * Holds one history line attached to an event: user id, date, user name, status, text, comment,
 * priority, and an optional operator event. An entry can be built from a string row (its element 0
 * is skipped), from a Row read field by field in order, or by copying another entry. equals and
 * hashCode compare the seven data fields and leave out operator; two status-14 entries always
 * count as equal. validate() requires a non-empty comment for statuses 0 and 2 before running the
 * shared record check.
 */
package STAM.model;

import STAM.Row;
import Util.Binary;
import Util.Calendar;
import validation.ValidationException;

public class HistoryEntry
{

  	private int userId;

	private Calendar date;

	private String userName;

  	private int status;

  	private String text;

	/**
	 * Starts as an empty string, so validate() on an entry made with the no-argument constructor
	 * can take its length without a comment ever being set.
	 */
	private String comment = "";

  	private int priority;

	/**
	 * Not compared in equals or hashCode. Among the constructors, only the copy constructor fills
	 * it.
	 */
	private EventRecord operator;

	public static final int STATUS_0 = 0;
	public static final int STATUS_1 = 1;
	public static final int STATUS_2 = 2;
	public static final int STATUS_3 = 3;
	public static final int STATUS_4 = 4;
	public static final int STATUS_5 = 5;
	public static final int STATUS_6 = 6;
	public static final int STATUS_7 = 7;
	public static final int STATUS_8 = 8;
	public static final int STATUS_9 = 9;
	public static final int STATUS_10 = 10;
	public static final int STATUS_11 = 11;
	public static final int STATUS_12 = 12;
	public static final int STATUS_13 = 13;
	public static final int STATUS_14 = 14;
	public static final int STATUS_15 = 15;

	/**
	 * MASK_LOW_7 spans the lower seven bits (0..127); FLAG_HIGH is the eighth bit, which
	 * isUrgent() tests.
	 */
	public final static int MASK_LOW_7 = 127;
	public final static int FLAG_HIGH = 128;


    /**
     * Reads indexes 1 to 7 and ignores index 0. A non-numeric user id, status or priority throws
     * NumberFormatException.
     */
    public HistoryEntry(String[] dbRow) {
		this.setUserId(Integer.parseInt(dbRow[1]));
		this.setDate(new Calendar(dbRow[2]));
		this.setUserName(dbRow[3]);
		this.setStatus(Integer.parseInt(dbRow[4]));
		this.setText(dbRow[5]);
		this.setComment(dbRow[6]);
		this.setPriority(Integer.parseInt(dbRow[7]));
    }

	/**
	 * Each Row getter consumes the next column, so these calls must stay in column order.
	 */
	public HistoryEntry(Row row) {
		this.setUserId(row.getInt());
		this.setDate(row.getCalendar());
		this.setUserName(row.getString());
		this.setStatus(row.getInt());
		this.setText(row.getString());
		this.setComment(row.getString());
		this.setPriority(row.getInt());
	}

	/**
	 * The new entry shares the date and operator references with the source entry.
	 */
	public HistoryEntry(HistoryEntry from) {
		this.setUserId(from.getUserId());
		this.setDate(from.getDate());
		this.setUserName(from.getUserName());
		this.setStatus(from.getStatus());
		this.setText(from.getText());
		this.setComment(from.getComment());
		this.setPriority(from.getPriority());
		this.operator = from.getOperator();
	}

    public HistoryEntry() {
    }

	public EventRecord getOperator() {
        return operator;
    }

    public void setOperator(EventRecord operator) {
        this.operator = operator;
    }

    public int getUserId() {
            return userId;
    }

    public void setUserId(int userId) {
            this.userId = userId;
    }

    public Calendar getDate() {
            return date;
    }

    public void setDate(Calendar date) {
            this.date = date;
    }

    public String getUserName() {
            return userName;
    }

    public void setUserName(String userName) {
            this.userName = userName;
    }

    public int getStatus() {
            return status;
    }

    public void setStatus(int status) {
            this.status = status;
    }

    public String getText() {
            return text;
    }

    public void setText(String text) {
            this.text = text;
    }

    public String getComment() {
            return comment;
    }

    public void setComment(String comment) {
            this.comment = comment;
    }

    public int getPriority() {
            return priority;
    }

    public void setPriority(int priority) {
            this.priority = priority;
    }

	// Tests the high flag bit of the status.
	public boolean isUrgent() {
		return new Binary(status).is(FLAG_HIGH);
	}

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final HistoryEntry other = (HistoryEntry) obj;
        // This status-14 check runs before any other field is compared. As a result, two status-14
        // entries are equal even when their users, dates or texts differ.
        if (this.status == STATUS_14 && this.status == other.status) {
            return true;
        }
        if (this.userId != other.userId) {
            return false;
        }
        // Dates match when they are the same reference or when equals reports them equal.
        if (this.date != other.date && (this.date == null || !this.date.equals(other.date))) {
            return false;
        }
        if ((this.userName == null) ? (other.userName != null) : !this.userName.equals(other.userName)) {
            return false;
        }
        if (this.status != other.status) {
            return false;
        }
        if ((this.text == null) ? (other.text != null) : !this.text.equals(other.text)) {
            return false;
        }
        if ((this.comment == null) ? (other.comment != null) : !this.comment.equals(other.comment)) {
            return false;
        }
        if (this.priority != other.priority) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the seven compared fields with multiplier 67; operator is left out, as in equals.
     * Entries with STATUS_14 all share one hash, since equals treats them all as equal.
     */
    @Override
    public int hashCode() {
        if (this.status == STATUS_14) {
            return STATUS_14;
        }
        int hash = 5;
        hash = 67 * hash + this.userId;
        hash = 67 * hash + (this.date != null ? this.date.hashCode() : 0);
        hash = 67 * hash + (this.userName != null ? this.userName.hashCode() : 0);
        hash = 67 * hash + this.status;
        hash = 67 * hash + (this.text != null ? this.text.hashCode() : 0);
        hash = 67 * hash + (this.comment != null ? this.comment.hashCode() : 0);
        hash = 67 * hash + this.priority;
        return hash;
    }


	public void validate() throws ValidationException
	{
	    // Only statuses 0 and 2 need a comment; each reports a different message key. Every other
	    // status goes straight to the shared check.
	    switch( getStatus() )
		{
            case STATUS_0 :
                if ( getComment().length() == 0 )
                    throw new ValidationException("inputHeader", "inputServe_2");

                break;

            case STATUS_2 :
                if ( getComment().length() == 0 )
                    throw new ValidationException("inputHeader", "inputServe_1");

                break;
            default:
                break;

		}

        ValidationException.checkRecord(this);
	}


}

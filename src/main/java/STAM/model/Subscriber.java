/*
 * Holds one subscriber record. It is built with defaults, copied from another subscriber, parsed
 * from a split text line, or read from a Row in column order. In a table it appears as a
 * zero-padded number and a name. Address, phone and info sit in fields with other names, so access
 * should go through the getters and setters. A subscriber may keep an original copy for
 * revertToOriginal, and validate checks required fields before a shared record check.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;

import app.config.Messages;

import validation.ValidationException;

import Util.Calendar;

import java.io.Serializable;

public class Subscriber implements RowStore,Serializable{
    static final long serialVersionUID = 1L;
    public static final int STATE_NEW = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_CLOSED = 2;

    /**
     * These column indexes point into a split text line; index 0 is never read, and info sits
     * between status and rank.
     */
    private static final int COLUMN_ID      = 1;
    private static final int COLUMN_NUMBER  = 2;
    private static final int COLUMN_ACTIVE  = 3;
    private static final int COLUMN_DATE    = 4;
    private static final int COLUMN_GROUP   = 5;
    private static final int COLUMN_NAME    = 6;
    private static final int COLUMN_ADDRESS = 7;
    private static final int COLUMN_PHONE   = 8;
    private static final int COLUMN_STATUS  = 9;
    private static final int COLUMN_INFO    = 10;
    private static final int COLUMN_RANK    = 11;
    private static final int COLUMN_LEVEL   = 12;
    private static final int COLUMN_COMMENT = 13;
    /**
     * As addRow's key, ANY_VALUE (-1) matches every subscriber.
     */
    public  static final int ANY_VALUE       =  -1;
    public static final int KIND_NONE        =   0;
    public static final int KIND_PRIMARY     =   1;
    public static final int KIND_SECONDARY   =   2;
    /**
     * The flags are distinct bits, so they combine with bitwise OR; read plus write gives 3.
     */
    public static final int FLAG_READ   = 1;
    public static final int FLAG_WRITE  = 2;
    public static final int FLAG_DELETE = 4;
    public static final int FLAG_EXPORT = 8;

    private int      abonentId;
    private int      abonentNumber;
    private int      groupId;
    private Calendar registrationDate;
    private int      status;
    private String   name;    
    // These three field names are the keys of the serialized export file (ExportBundle), so they
    // keep their old names: surname holds the address (adres), address the phone (tel) and phone
    // the info text (info). Use getAddress, getPhone and getInfo.
    private String   surname;
    private String   address;
    private String   comment;
    private String   phone;
    private int      rank;
    private int      level;
    private boolean  active;

    /**
     * This is not a count: removeRow stores the index here and getRowCount returns it.
     */
    private int      rowIndex;
    /**
     * revertToOriginal restores from this snapshot; null means there is nothing to restore.
     */
    private Subscriber original;


    /**
     * These defaults fail validate until address and phone are set, because both start empty.
     */
    public Subscriber(){
        this.setAbonentId(0);
        this.abonentNumber=0;
        this.registrationDate = new Calendar();
        this.groupId=0;
        this.setActive(false);
        this.setRank(0);
        this.setLevel(1);
        // Defaults are status 9, level 1 and the name "SYSTEM".
        this.setStatus(9);
        this.setName("SYSTEM");
        this.setAddress("");
        this.setPhone("");
        this.setComment("");
        this.setInfo("");
    }

    
    /**
     * Fields are copied through the getters, and the registration Calendar is the same object as
     * the source's, not a copy. original is not copied and stays null.
     */
    public Subscriber(Subscriber source){
        this.abonentId = source.getAbonentId();
        this.abonentNumber = source.getAbonentNumber();
        this.registrationDate= source.getRegistrationDate();
        this.groupId = source.groupId;
        this.active=source.isActive();
        this.rank=source.getRank();
        this.level=source.getLevel();
        this.status=source.getStatus();
        this.name=source.getName();
        this.surname=source.getAddress();
        this.address=source.getPhone();
        this.comment=source.getComment();
        this.phone=source.getInfo();
    }

    /**
     * Same copy, but with the given id and a new Calendar in place of the source's registration
     * date.
     */
    public Subscriber(Subscriber source, int abonentId){
        this.abonentId = abonentId;
        this.abonentNumber = source.getAbonentNumber();
        this.registrationDate= new Calendar();
        this.groupId = source.groupId;
        this.active=source.isActive();
        this.rank=source.getRank();
        this.level=source.getLevel();
        this.status=source.getStatus();
        this.name=source.getName();
        this.surname=source.getAddress();
        this.address=source.getPhone();
        this.comment=source.getComment();
        this.phone=source.getInfo();
       }
    /**
     * Does nothing when no original is set; otherwise it copies every field back, sharing the
     * original's Calendar object.
     */
    public void revertToOriginal() {

        if (this.original != null) {
            this.setAbonentId(original.getAbonentId());
        this.setAbonentNumber(original.getAbonentNumber());
        this.registrationDate= original.getRegistrationDate();
        this.groupId = original.groupId;
        this.setActive(original.isActive());
        this.setRank(original.getRank());
        this.setLevel(original.getLevel());
        this.setStatus(original.getStatus());
        this.setName(original.getName());
        this.setAddress(original.getAddress());
        this.setPhone(original.getPhone());
        this.setComment(original.getComment());
        this.setInfo(original.getInfo());

        }
    }
    /**
     * Object's text comes back, class name and hash code, not any subscriber field.
     */
    public String toString() {
        return super.toString();
    }    
    
    /**
     * At least fourteen entries are needed. Boolean.parseBoolean gives true only for "true" in any
     * case. A bad number in any column except rank throws NumberFormatException.
     */
    public Subscriber(String[] parts){
        this.abonentId = Integer.parseInt(parts[ COLUMN_ID ]);
        this.abonentNumber = Integer.parseInt(parts[ COLUMN_NUMBER ]);
        this.active = Boolean.parseBoolean(parts[ COLUMN_ACTIVE ]);
        this.registrationDate= new Calendar(parts[ COLUMN_DATE ]);
        this.groupId = Integer.parseInt(parts[ COLUMN_GROUP ]);
        this.name=parts[COLUMN_NAME];
        this.surname=parts[COLUMN_ADDRESS];
        this.address=parts[COLUMN_PHONE];
        this.status=Integer.parseInt(parts[COLUMN_STATUS]);
        this.phone=parts[COLUMN_INFO];
        // Rank alone tolerates bad input: the stack trace is printed, rank keeps 0, and parsing
        // goes on.
        try {
            this.rank=Integer.parseInt(parts[COLUMN_RANK]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.level=Integer.parseInt(parts[COLUMN_LEVEL]);
        this.comment=parts[COLUMN_COMMENT];
    }
    /**
     * Fields are read in sequence, so the call order must match the row's column order: id,
     * number, active, date, group, name, address, phone, status, info, rank, level, comment.
     */
    public Subscriber(Row r){
        this.abonentId = r.getInt();
        this.abonentNumber = r.getInt();
        this.active = r.getBoolean();
        this.registrationDate= r.getCalendar();
        this.groupId = r.getInt();
        this.name=r.getString();
        this.surname=r.getString();
        this.address=r.getString();
        this.status=r.getInt();
        this.phone=r.getString();
        // If reading rank throws, rank keeps 0 and reading continues with level and comment.
        try {
            this.rank=r.getInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.level=r.getInt();
        this.comment=r.getString();
    }

    /**
     * Returns 2 when parts[1] is "VERSION_DEMO" and 0 otherwise; parts needs at least two entries.
     */
    public static int parseVersion (String[] parts) {
        int result = 0;
        if (parts[1].equals("VERSION_DEMO")){
            result = 2;
        };
        return result;
    }

    
    /**
     * Non-numeric text throws NumberFormatException.
     */
    public final void setAbonentId(String  abonentId) {
        this.abonentId = Integer.parseInt(abonentId);
    }

    public final void setAbonentId(int  abonentId){this.abonentId=abonentId;}
    public final int  getAbonentId(){ return abonentId;}

    public int getAbonentNumber() {
    	return abonentNumber;
	}
	public void setAbonentNumber(int abonentNumber) {
		this.abonentNumber = abonentNumber;
	}

	public Calendar getRegistrationDate() {
		return registrationDate;
	}
    public void setRegistrationDate(Calendar registrationDate) {
		this.registrationDate = registrationDate;
	}
    public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public final void setStatus(int status){this.status=status;}
	public final void setStatus(String status){this.status=Integer.parseInt(status);}
	public final int getStatus(){return status;}

	public final void setName(String name){this.name=name;}
	public final String getName(){return name;}

    public final void setAddress(String  address) {this.surname=address;}
    public final String getAddress(){return surname;}

    public final void setPhone(String phone){this.address=phone;}
    public final String getPhone(){ return address;}

    public final void setComment(String comment) {this.comment=comment;}
    public final String getComment(){return comment;}
    
    public final void setInfo(String info) {this.phone=info;}
    public final String getInfo(){return phone;}
    
    public final void setRank(int rank) {
		this.rank = rank;
	}
	public final int getRank() {
		return rank;
	}
	public final void setLevel(int level) {
		this.level = level;
	}
	public final int getLevel() {
		return level;
	}
    /**
     * Boolean.parseBoolean is used, so any text except "true" in some case, such as "yes", gives
     * false.
     */
    public final void setActiveFromText(String active) {
		this.active = Boolean.parseBoolean(active);
	}
    public final void setActive(boolean active){this.active=active;}
    public final boolean isActive(){return active;}

    public Subscriber getOriginal(){
        return original;
    }

    public void setOriginal(Subscriber original){
        this.original = original;
    }


    /**
     * The id is formatted and quoted, so 42 gives SELECT * FROM Abonent WHERE abonent_id='42';
     */
    public static String buildSelectQuery(int abonentId){
        String sql = String.format(
                "SELECT * FROM Abonent WHERE abonent_id='%d';",abonentId);
        return sql;
    }
    



    /**
     * Checks stop at the first failure, so only one message is reported. Name, address and phone
     * must be non-null, or length() throws NullPointerException.
     */
    public void validate() throws ValidationException {
        // Number -1 is rejected, but the default constructor's 0 passes this check.
        if (getAbonentNumber() == -1)
                throw new ValidationException("inputHeader", "inputMessSub_6");
        if (getName().length() == 0)
                throw new ValidationException("inputHeader","inputMessSub_2");
        if (getAddress().length() == 0)
                throw new ValidationException("inputHeader", "inputMessSub_3");
        if (getPhone().length() == 0)
                throw new ValidationException("inputHeader","inputMessSub_4");
        // The shared record check runs only after every field check has passed.
        ValidationException.checkRecord(this);          
    }

    @Override
    public String getColumnName(int subscriberNumber) {
        return "";
    }

    @Override
    public Object[] getRowData() {
        // A number of zero or less shows as an empty string. A positive number is padded to four
        // digits, so 7 gives "0007", while 12345 stays "12345".
        String number = new String();
        if (getAbonentNumber()>0) {
            number = String.format("%1$04d", getAbonentNumber());
        }        
        return new Object[]{number, getName()};
    }

    @Override
    public boolean addRow(Object[] keys) {
        // Matching uses the id, not the number. keys[0] must be an Integer, and null keys throws
        // NullPointerException.
        int num = (Integer)keys[0];
        // ANY_VALUE as key matches every subscriber
        boolean match = (getAbonentId()==num || num == ANY_VALUE);
        return match;
    }

    @Override
    public int getRowCount() {
        return rowIndex;
    }

    @Override
    public void removeRow(int row) {        
        rowIndex = row;
    }

    public static String[] getColumnNames() {
        // Headers follow the order of getRowData: number first, then name.
        String[] columnNames = {
            Messages.translateScoped("dialog_abonenci", "number"),
            Messages.translateScoped("dialog_abonenci", "nazwa")
        };
        return columnNames;
    }

    public static Class[] getColumnClasses() {
        Class[] columnClasses = {String.class, String.class};
        return columnClasses;
    }

    public static boolean[] getColumnEditable() {
        boolean[] editable = {false, false };
        return editable;
    }
    
    /**
     * Only id and number of this subscriber and abonent are compared, so a change in any other
     * field returns false.
     */
    public boolean isChanged(Subscriber abonent, Subscriber original) {
        int changed = 0;

        if (
                (this.getAbonentId()!=abonent.getAbonentId()) ||
                (this.getAbonentNumber()!=abonent.getAbonentNumber())
                ){changed = 1;}
        return changed !=0;
    }


}

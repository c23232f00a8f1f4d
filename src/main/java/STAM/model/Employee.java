/*
 * Holds one employee record (login, address, phone, password, role, a rights bit mask, level and
 * status) and shows it as a table row through RowStore. Records come from the default, copy,
 * String[] or Row constructors; the last two read fields in a fixed order, so the source layout
 * must match it. The permission checks each test one bit of the rights mask, and most also refuse
 * while status is STATUS_INACTIVE. validate and checkPassword report problems as
 * ValidationException message keys, and isDuplicate compares logins across different ids.
 */
package STAM.model;

import STAM.Password;
import STAM.Row;
import STAM.RowStore;
import app.config.Messages;
import validation.ValidationException;

public class Employee implements RowStore
{
	private long id;
	private String login;
	private String address;
	private String phone;
	private Password access;
	private int role;
        /**
         * No constructor sets this, so every new record starts at 0, which equals STATUS_ACTIVE,
         * until setStatus is called.
         */
        private int status;
	/**
	 * Bit mask built from the RIGHT_ and FLAG_ constants below; the can/is methods each test one
	 * bit of it.
	 */
	private int rights;
	private int level;
	private int rowIndex;
	/**
	 * Set by Dokument from the login answer; 1 shows the restore key.
	 */
	private int mode;

	public static final int RIGHT_ADMIN = 1;
	public static final int ROLE_OPERATOR = 0;
	public static final int ROLE_INSTALLER = 1;
	public static final int ROLE_SUPERVISOR = 2;
	public static final int ROLE_SUPERVISOR_EXTRA = 3;
	public static final int ROLE_RESERVED = 4;
        
	public static final int STATUS_ACTIVE = 0;
	public static final int STATUS_INACTIVE = 1;
	public static final int STATUS_BLOCKED = 2;
	public static final int RIGHT_TEST = 0x00000008;
	public static final int RIGHT_EXPORT = 0x00000010;
	public static final int RIGHT_VIEW = 0x00000020;
	public static final int RIGHT_EDIT = 0x00000040;
	public static final int RIGHT_DELETE = 0x00000080;
	public static final int RIGHT_LOG = 0x00000100;
	public static final int RIGHT_NOTIFY = 0x00000200;
	public static final int RIGHT_MANAGE = 0x00000400;
	public static final int RIGHT_AUDIT = 0x00000800;

	public static final int RIGHT_DISARM = 0x00001000;
	public static final int RIGHT_RESET = 0x00002000;

	public static final int FLAG_LOCKED = 0x00004000;
	public static final int RIGHT_ARM = 0x00008000;
	public static final int RIGHT_BYPASS = 0x00010000;

	/**
	 * Access is still null when setPassword("") runs, so the record gets a fresh Password built
	 * from the empty string.
	 */
	public Employee()
	{
		setId(0);
		setLogin("");
		setAddress("");
		setPhone("");
		setPassword("");
		setRole(ROLE_OPERATOR);
		setRights(0);
		setLevel(0);
	}

	/**
	 * Copies only id, login, address, phone, password, role, rights and level; status and mode
	 * keep their defaults. The password goes through setPassword while access is null, so the copy
	 * gets its own Password object built from orig's password string.
	 */
	public Employee(Employee orig)
	{
		setId(orig.getId());
		setLogin(orig.getLogin());
		setAddress(orig.getAddress());
		setPhone(orig.getPhone());
		setPassword(orig.getPassword());
		setRole(orig.getRole());
		setRights(orig.getRights());
		setLevel(orig.getLevel());
	}
        
        /**
         * Reads indexes 1 to 8 and skips index 0. A short array throws
         * ArrayIndexOutOfBoundsException, and a non-numeric id, role, rights or level throws
         * NumberFormatException.
         */
        public Employee(String[] data) {
            this.id = Long.parseLong(data[1]);
            this.login = data[2];
            this.address = data[3];
            this.phone = data[4];
            this.access = new Password(data[5]);
            this.role = Integer.parseInt(data[6]);
            this.rights = Integer.parseInt(data[7]);
            this.level = Integer.parseInt(data[8]);
        }

        /**
         * Each getter call takes the next value from the row, so the reads must stay in this
         * order: id, login, address, phone, password, role, rights, level.
         */
        public Employee(Row row) {
            this.id = row.getLong();
            this.login = row.getString();
            this.address = row.getString();
            this.phone = row.getString();
            this.access = new Password(row.getString());
            this.role = row.getInt();
            this.rights = row.getInt();
            this.level = row.getInt();
        }

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public void setLogin(String login)
	{
		this.login = login;
	}

	public String getLogin()
	{
		return login;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getAddress()
	{
		return address;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getPhone()
	{
		return phone;
	}

	public Password getAccess()
	{
		return access;
	}

	public void setAccess(Password access)
	{
		this.access = access;
	}

	/**
	 * Reuses an existing Password by setting its password, repeated and confirmed values to the
	 * same text, so it stays consistent for its own validate.
	 */
	public void setPassword(String password)
	{
		if (getAccess() == null) setAccess(new Password(password));
		else
		{
			getAccess().setPassword(password);
			getAccess().setRepeated(password);
			getAccess().setConfirmed(password);
		}
	}

	public String getPassword()
	{
		return getAccess().getPassword();
	}

	public void setRole(int role)
	{
		this.role = role;
	}

	public int getRole()
	{
		return role;
	}

	public void setRights(int rights)
	{
		this.rights = rights;
	}

	public int getRights()
	{
		return rights;
	}

	public int getLevel() {
            return this.level;
        }

	public void setLevel(int level) {
            this.level = level;
        }

	public int getMode() {
            return mode;
        }

	public void setMode(int mode) {
            this.mode = mode;
        }

	/**
	 * Tests level, not status: true only when level is exactly 1.
	 */
	public boolean isActive() {
            return level == 1;
        }
        
	/**
	 * Returns the group of right bits for one block, numbered 0 to 2; any other block number gives
	 * 0. Block 0 also holds the unnamed bit 0x02 that canConfigure tests.
	 */
	public int maskFor(int row)
	{
		int rights = 0;

		switch (row)
		{
			case 0: rights = RIGHT_TEST | 0x02 | RIGHT_ADMIN; break;
			case 1: rights = RIGHT_EXPORT | RIGHT_VIEW | RIGHT_EDIT | RIGHT_DELETE; break;
			case 2: rights = RIGHT_LOG | RIGHT_NOTIFY | RIGHT_MANAGE | RIGHT_AUDIT; break;
		}

		return rights;
	}

	/**
	 * ROLE_SUPERVISOR and ROLE_SUPERVISOR_EXTRA share one label. ROLE_RESERVED and any unknown
	 * role give an empty string.
	 */
	public String getRoleName()
	{
		String label = "";

		switch (role)
		{
			case ROLE_OPERATOR:
				label = Messages.translateScoped("dialog_pracownicy", "operator");
				break;

			case ROLE_INSTALLER:
				label = Messages.translateScoped("dialog_pracownicy", "instalator");
				break;

			case ROLE_SUPERVISOR:
			case ROLE_SUPERVISOR_EXTRA:
				label = Messages.translateScoped("dialog_pracownicy", "nadzorca");
				break;
		}

		return label;
	}

        /**
         * Like isAdmin and isLocked, this ignores status and looks only at the mask.
         */
        public boolean canConfigure() {
            return (rights & 0x02) == 0x02;
        }

        /**
         * Only STATUS_INACTIVE withholds the right; STATUS_ACTIVE, STATUS_BLOCKED and any other
         * status pass if the bit is set. For example, with rights = 0x00009000 and status 0,
         * canArm and canDisarm are both true.
         */
        public boolean canArm() {
            return status != STATUS_INACTIVE && (rights & RIGHT_ARM) == RIGHT_ARM;
        }

        public boolean canDisarm() {
            return status != STATUS_INACTIVE && (rights & RIGHT_DISARM) == RIGHT_DISARM;
        }

        public boolean canBypass() {
            return status != STATUS_INACTIVE && (rights & RIGHT_BYPASS) == RIGHT_BYPASS;
        }

        public boolean canReset() {
            return status != STATUS_INACTIVE && (rights & RIGHT_RESET) == RIGHT_RESET;
        }

        public boolean isAdmin() {
            return (rights & RIGHT_ADMIN) == RIGHT_ADMIN;
        }

        public boolean canView() {
            return status != STATUS_INACTIVE && (rights & RIGHT_VIEW) == RIGHT_VIEW;
        }

        public boolean canEdit() {
            return status != STATUS_INACTIVE && (rights & RIGHT_EDIT) == RIGHT_EDIT;
        }

        public boolean canDelete() {
            return status != STATUS_INACTIVE && (rights & RIGHT_DELETE) == RIGHT_DELETE;
        }

        public boolean canExport() {
            return status != STATUS_INACTIVE && (rights & RIGHT_EXPORT) == RIGHT_EXPORT;
        }

        public boolean canTest() {
            return status != STATUS_INACTIVE && (rights & RIGHT_TEST) == RIGHT_TEST;
        }

        public boolean canLog() {
            return status != STATUS_INACTIVE && (rights & RIGHT_LOG) == RIGHT_LOG;
        }

        public boolean canNotify() {
            return status != STATUS_INACTIVE && (rights & RIGHT_NOTIFY) == RIGHT_NOTIFY;
        }

        public boolean canAudit() {
            return status != STATUS_INACTIVE && (rights & RIGHT_AUDIT) == RIGHT_AUDIT;
        }

        public boolean canManage() {
            return status != STATUS_INACTIVE && (rights & RIGHT_MANAGE) == RIGHT_MANAGE;
        }

        public boolean isLocked() {
            return (rights & FLAG_LOCKED) == FLAG_LOCKED;
        }

	public String toStringAccess()
	{
            return getAccess().toString();
        }
        
        @Override
	public String getColumnName(int col)
	{
		return "";
	}
        
	/**
	 * Four headers whose order matches the four values from getRowData; the role name fills the
	 * status column.
	 */
	public static String[] columnNames()
	{
		return new String[] {Messages.translateScoped("dialog_pracownicy", "imie"), Messages.translateScoped("dialog_pracownicy", "adres"), Messages.translateScoped("dialog_pracownicy", "telefon"), Messages.translateScoped("dialog_pracownicy", "status")};
	}

	public static Class[] columnTypes()
	{
		return new Class[] {String.class, String.class, String.class, String.class};
	}

	public static boolean[] columnEditable()
	{
		return new boolean[] {false, false, false, false};
	}

	@Override
	public Object[] getRowData()
        {
		return new Object[] {getLogin(), getAddress(), getPhone(), getRoleName()};
        }
        
	/**
	 * Matches this record when cpy[0] equals the login; cpy[0] must be a String, or the cast
	 * throws ClassCastException.
	 */
	@Override
	public boolean addRow(Object[] cpy)
	{
		String ident = (String) cpy[0]; // row ident
		return login.equals(ident);
        }
        
	@Override
	public int getRowCount()
	{
		return rowIndex;
        }

	@Override
	public void removeRow(int index)
	{
		rowIndex = index;
        }

	/**
	 * Returns false only when e has a different id but the same login; the thrown "false" message
	 * is parsed back into the result. The same id or a different login gives true, so a record
	 * compared with itself never clashes.
	 */
	public boolean isDuplicate(Employee e)
	{
		try { if (e.getId() != id && login.equals(e.getLogin())) throw new Exception("false"); }
		catch (Exception e1) { return Boolean.parseBoolean(e1.getMessage()); }

		return true;
	}
        
	/**
	 * Checks run in order and stop at the first failure: empty login, role of -1, no rights at
	 * all, then the Password's own rules, then the shared record check.
	 */
	public void validate() throws ValidationException
	{
		if (getLogin().length() == 0) throw new ValidationException("inputHeader", "inputMessEmploye_2");
		if (getRole() == -1) throw new ValidationException("inputHeader", "inputMessEmploye_6");
                
                if (getRights() == 0) throw new ValidationException("inputHeader", "inputMessEmploye_7");

		getAccess().validate();
		ValidationException.checkRecord(this);                
	}

	/**
	 * When the passwords match, both the given password and the login must still pass checkText.
	 * Otherwise the password-mismatch error is thrown.
	 */
	public void checkPassword(Password access) throws ValidationException
	{
		if (getPassword().equals(access.getPassword()))
		{ 
                    ValidationException.checkText(access.getPassword());
                    ValidationException.checkText(login);
		}
                else throw new ValidationException("inputHeaderPass_1", "inputMessPass_3");
        }

        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
}

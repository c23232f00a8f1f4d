/*
 * Holds one ETHM configuration record (channel, record mode, test values, an address string, an
 * ETHM address number and ident) and shows it as a six-column table row through RowStore. It can
 * be built blank, copied, or read from a String[] or a Row in a fixed field order. validate limits
 * how ntest and ethmAddress may combine, and toBytes packs the record number and address into an
 * 8-byte frame.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;
import app.config.Messages;
import validation.ValidationException;

import java.io.Serializable;

/**
 * Model object for ETHM configuration rows.
 */
public class EthmConfig implements RowStore, Serializable
{
	static final long serialVersionUID = 1L;

	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	private String address;
	private int record;
	private int test;
	private int ntest;
	private int ethmAddress;
	private String ethmIdent;
	private long serial;
	private int channel;
	private int rowIndex;

	/**
	 * The defaults pass validate, because ntest 0 makes the ntest times ethmAddress product 0.
	 */
	public EthmConfig()
	{
		setSerial(0);
		setChannel(-1);
		setAddress("00000000");
		setRecord(MODE_0);
		setTest(-1);
                setNtest(0);
                setEthmAddress(1);
                setEthmIdent("");
	}

	/**
	 * Copies every data field; rowIndex stays at 0.
	 */
	public EthmConfig(EthmConfig orig)
	{
		setSerial(orig.getSerial());
		setChannel(orig.getChannel());
		setAddress(orig.getAddress());
		setRecord(orig.getRecord());
		setTest(orig.getTest());
                setNtest(orig.getNtest());
                setEthmAddress(orig.getEthmAddress());
                setEthmIdent(orig.getEthmIdent());
	}
        
        /**
         * Reads indexes 1 to 8 and ignores index 0. The Row constructor below reads the same
         * fields in the same order.
         */
        public EthmConfig(String[] data) {
            setSerial(Long.parseLong(data[1]));
            setChannel(Integer.parseInt(data[2]));
            setAddress(data[3]);
            setRecord(Integer.parseInt(data[4]));
            setTest(Integer.parseInt(data[5]));
            setNtest(Integer.parseInt(data[6]));
            setEthmAddress(Integer.parseInt(data[7]));
            setEthmIdent(data[8]);
        }

        public EthmConfig(Row data) {
            setSerial(data.getLong());
            setChannel(data.getInt());
            setAddress(data.getString());
            setRecord(data.getInt());
            setTest(data.getInt());
            setNtest(data.getInt());
            setEthmAddress(data.getInt());
            setEthmIdent(data.getString());
        }
        
	/**
	 * Bytes 0 and 1 hold the low 16 bits of record, high byte first; for example, record 258 gives
	 * 1 and 2. Bytes 2 to 7 take the first six bytes of address in the platform default charset,
	 * so an address shorter than six bytes throws IndexOutOfBoundsException.
	 */
	public byte[] toBytes()
	{
		byte[] data = new byte[8];

		data[0] = (byte) (getRecord() >> 8);
		data[1] = (byte) (getRecord() & 0x000000FF);

		System.arraycopy(address.getBytes(), 0, data, 2, 6 );

		return data;
	}

        public long getSerial()
        {
            return this.serial;
        }

	public void setSerial(long serial)
	{
		this.serial = serial;
	}

        public int getChannel()
        {
            return this.channel;
        }

	public void setChannel(int channel)
	{
		this.channel = channel;
	}

        public String getAddress()
        {
            return this.address;
        }

	public void setAddress(String address)
	{
		this.address = address;
	}

        public int getRecord()
        {
            return this.record;
        }

	public void setRecord(int record)
	{
		this.record = record;
	}

        public int getTest()
        {
            return this.test;
        }

	public void setTest(int test)
	{
		this.test = test;
	}

        public int getNtest()
        {
            return this.ntest;
        }

	public void setNtest(int ntest)
	{
		this.ntest = ntest;
	}

        public int getEthmAddress()
        {
            return this.ethmAddress;
        }

	public void setEthmAddress(int address)
	{
		this.ethmAddress = address;
	}

	/**
	 * The product of ntest and ethmAddress must be 0 or at least 30. For example, 10 × 2 = 20
	 * throws, 15 × 2 = 30 passes, and ntest 0 always passes; any negative product also throws.
	 */
	public void validate() throws ValidationException
	{
		if ((getNtest() * getEthmAddress() < 30) && (getNtest() * getEthmAddress() != 0)) throw new ValidationException("inputHeader", "inputMessEthm_6"); // ntest o adres
		
		ValidationException.checkRecord(this);
	}

	public static String[] columnNames()
	{
		return new String[] {
			Messages.translateScoped("panel_ethm", "address"),
			Messages.translateScoped("panel_ethm", "record"),
			Messages.translateScoped("panel_ethm", "ident_ethm"),
			Messages.translateScoped("panel_ethm", "test"),
			Messages.translateScoped("panel_ethm", "ntest"),
			Messages.translateScoped("dialog_config_ethm", "address")
		};
	}

	public static Class[] columnTypes()
	{
		return new Class[] {String.class, String.class, String.class, String.class, String.class, String.class};
	}

	public static boolean[] columnEditable()
	{
		return new boolean[] {false, false, false, false, false, false};
	}

	@Override
	public String getColumnName(int col)
	{
		return "";
	}

	/**
	 * Channel and test go in as strings, ntest and ethmAddress as boxed Integers, then the address
	 * and ident strings.
	 */
	@Override
	public Object[] getRowData()
	{
		return new Object[] {
			Integer.toString(getChannel()),
			Integer.toString(getTest()),
                        getAddress(),
                        getNtest(),
                        getEthmAddress(),
                        getEthmIdent()};
	}

	/**
	 * Matches this record when cpy[0], which must be an Integer, equals its record mode.
	 */
	@Override
	public boolean addRow(Object[] cpy)
	{
		int record = (Integer) cpy[0]; // row record

		return this.record == record;
	}

	@Override
	public void removeRow(int index)
	{
		this.rowIndex = index;
	}

	@Override
	public int getRowCount()
	{
		return rowIndex;
	}

        /**
         * returns the ethmIdent
         */
        public String getEthmIdent()
        {
            return this.ethmIdent;
        }
        
        public void setEthmIdent( String ethmIdent )
        {
            this.ethmIdent = ethmIdent;
        }
}

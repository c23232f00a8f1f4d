/*
 * Parses a list of schedule slots from an array of byte values. The constructor sets the shared
 * position cursor to 0 and reads a 2-value slot count. For each slot it then reads a start hour
 * (1), a start minute (1), a mode (2) and a 47-value label block, and appends the filled
 * ScheduleSlot to entries. readBytes copies each run and advances the cursor, so the read order is
 * the record layout.
 */
package CydaNo;

import app.codec.ValueConverter;

import java.util.ArrayList;

public class ScheduleReader
{
	private int position;
	private short[] data;
	
	/** Parsed schedule slots */
	private ArrayList entries = new ArrayList();
	
	private int version;
	
	public ScheduleReader(short[] reader, int version)
	{
		ScheduleSlot entry;
		
		int size = reader.length;
		this.setVersion(version);
		
		this.setData(reader);
		this.setPosition(0);
		
		int count = ValueConverter.bytesToInt(this.readBytes(2));
		
		for (int j = 0; j < count; j++)
		{
			entry = new ScheduleSlot();
			entry.setStartHour(ValueConverter.bytesToInt(this.readBytes(1)));
			entry.setStartMinute(ValueConverter.bytesToInt(this.readBytes(1)));
			entry.setMode(ValueConverter.bytesToInt(this.readBytes(2)));
			
			// The last two bytes of the label block hold the end minute
			short[] temp = this.readBytes(47);
			short[] end = {temp[45], temp[46]};
			
			// The label is built from all 47 values, the two end-minute values included; each slot
			// spans 51 values, so n slots need an array of at least 2 + 51n values, e.g. 155 for 3
			// slots.
			entry.setLabel(ValueConverter.bytesToString(temp));
			entry.setEndMinute(ValueConverter.bytesToInt(end));
			
			getEntries().add(entry);
		}
	}
	
	public short[] readBytes(int len)
	{
		short[] temp = new short[len];
		int x = 0;
		
		for (int j = this.getPosition(); j < len + this.getPosition(); j++)
		{
			temp[x] = this.getData()[j];
			x++;
		}
		
		this.setPosition(this.getPosition() + len);
		return temp;
	}
	
	public int getPosition()
	{
		return position;
	}
	
	public void setPosition(int position)
	{
		this.position = position;
	}
	
	public short[] getData()
	{
		return data;
	}
	
	public void setData(short[] data)
	{
		this.data = data;
	}
	
	public String getLabel()
	{
		return "";
	}
	
	public ArrayList getEntries()
	{
		return entries;
	}
	
	public void setEntries(ArrayList entries)
	{
		this.entries = entries;
	}
	
	public int getVersion()
	{
		return version;
	}
	
	public void setVersion(int version)
	{
		this.version = version;
	}
	
}

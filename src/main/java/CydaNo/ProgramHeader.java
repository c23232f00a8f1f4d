/*
 * Decodes one fixed-layout program record from an array of byte values into typed fields. The
 * constructor places a read cursor at the start position, then calls readBytes once per field;
 * each call copies the next run of values and advances the cursor, and ValueConverter turns the
 * run into an int, Calendar, String or boolean. The order of those calls is the record layout, 195
 * values in all. Afterwards the fields are plain getter and setter state.
 */
package CydaNo;

import Util.Calendar;
import app.codec.ValueConverter;

public class ProgramHeader
{
	/**
	 * Index of the next value that readBytes will take from data.
	 */
	private int offset;
	private short[] data;
	
	private int channelNumber;
	private Calendar startTime;
	private int duration;
	private int flags;
	private int status;
	private int priority;
	private int category;
	private String title;
	private boolean recurring;
	private Calendar endTime;
	private int lengthSeconds;
	private int repeat;
	private int groupId;
	private int sequence;
	private String description;
	
	private String author;
	private String note;
	
	private int rating;
	
	private int code;
	
	private String name;
	private int id;
	
	/**
	 * The id is kept as the record id and is also the start index into dataRaw, so dataRaw must
	 * hold at least id + 195 values; for id 200 the last field is read from index 394.
	 */
	public ProgramHeader(short[] dataRaw, int id, String name)
	{
		this.id = id;
		this.name = name;
		// Reading starts at the position given by the id
		this.setOffset(id);
		
		this.setData(dataRaw);
		
		// Inserting, removing or resizing any read here shifts every later field; for example the
		// title starts 12 values past the start, after 1+4+2+1+1+1+2.
		setChannelNumber(ValueConverter.bytesToInt(this.readBytes(1)));
		setStartTime(ValueConverter.bytesToCalendar(this.readBytes(4)));
		
		setDuration(ValueConverter.bytesToInt(this.readBytes(2)));
		
		setFlags(ValueConverter.bytesToInt(this.readBytes(1)));
		setStatus(ValueConverter.bytesToInt(this.readBytes(1)));
		setPriority(ValueConverter.bytesToInt(this.readBytes(1)));
		setCategory(ValueConverter.bytesToInt(this.readBytes(2)));
		setTitle(ValueConverter.bytesToString(this.readBytes(47)));
		setRecurring(ValueConverter.bytesToBoolean(this.readBytes(1)));
		
		// End time follows the 47-value title and the 1-value flag, at start + 60.
		setEndTime(ValueConverter.bytesToCalendar(this.readBytes(4)));
		setDescription(ValueConverter.bytesToString(this.readBytes(41)));
		
		setRating(ValueConverter.bytesToInt(this.readBytes(1)));
		setLengthSeconds(ValueConverter.bytesToInt(this.readBytes(1)));
		setRepeat(ValueConverter.bytesToInt(this.readBytes(2)));
		setGroupId(ValueConverter.bytesToInt(this.readBytes(1)));
		setSequence(ValueConverter.bytesToInt(this.readBytes(2)));
		setAuthor(ValueConverter.bytesToString(this.readBytes(41)));
		setNote(ValueConverter.bytesToString(this.readBytes(41)));
		
		// Last field, at start + 194.
		setCode(ValueConverter.bytesToInt(this.readBytes(1)));
	}
	
	/**
	 * Takes a count, not a position: copies that many values from the cursor into a new array,
	 * then moves the cursor past them. With the cursor at 10 and a count of 4 it returns
	 * data[10..13] and leaves the cursor at 14; a count of 0 returns an empty array. If the run
	 * passes the end of the array, ArrayIndexOutOfBoundsException is thrown before the cursor
	 * moves.
	 */
	public short[] readBytes(int offset)
	{
		short[] temp = new short[offset];
		int x = 0;
		
		for (int j = this.getOffset(); j < offset + this.getOffset(); j++)
		{
			temp[x] = this.getData()[j];
			x++;
		}
		
		this.setOffset(this.getOffset() + offset);
		
		return temp;
	}
	
	public int getOffset()
	{
		return offset;
	}
	
	public void setOffset(int offset)
	{
		this.offset = offset;
	}
	
	public short[] getData()
	{
		return data;
	}
	
	public void setData(short[] data)
	{
		this.data = data;
	}
	
	public int getChannelNumber()
	{
		return channelNumber;
	}
	
	public void setChannelNumber(int channelNumber)
	{
		this.channelNumber = channelNumber;
	}
	
	public Calendar getStartTime()
	{
		return startTime;
	}
	
	public void setStartTime(Calendar startTime)
	{
		this.startTime = startTime;
	}
	
	public int getDuration()
	{
		return duration;
	}
	
	public void setDuration(int duration)
	{
		this.duration = duration;
	}
	
	public int getFlags()
	{
		return flags;
	}
	
	public void setFlags(int flags)
	{
		this.flags = flags;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	public void setStatus(int status)
	{
		this.status = status;
	}
	
	public int getPriority()
	{
		return priority;
	}
	
	public void setPriority(int priority)
	{
		this.priority = priority;
	}
	
	public int getCategory()
	{
		return category;
	}
	
	public void setCategory(int category)
	{
		this.category = category;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public int getLengthSeconds()
	{
		return lengthSeconds;
	}
	
	public void setLengthSeconds(int lengthSeconds)
	{
		this.lengthSeconds = lengthSeconds;
	}
	
	public boolean isRecurring()
	{
		return recurring;
	}
	
	public void setRecurring(boolean recurring)
	{
		this.recurring = recurring;
	}
	
	public int getRepeat()
	{
		return repeat;
	}
	
	public void setRepeat(int repeat)
	{
		this.repeat = repeat;
	}
	
	public Calendar getEndTime()
	{
		return endTime;
	}
	
	public void setEndTime(Calendar endTime)
	{
		this.endTime = endTime;
	}
	
	public int getSequence()
	{
		return sequence;
	}
	
	public void setSequence(int sequence)
	{
		this.sequence = sequence;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public void setCode(int code)
	{
		this.code = code;
	}
	
	public int getRating()
	{
		return rating;
	}
	
	public void setRating(int rating)
	{
		this.rating = rating;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public void setGroupId(int groupId)
	{
		this.groupId = groupId;
	}
	
	public String getAuthor()
	{
		return author;
	}
	
	public void setAuthor(String author)
	{
		this.author = author;
	}
	
	public String getNote()
	{
		return note;
	}
	
	public void setNote(String note)
	{
		this.note = note;
	}
	
	public int getCode()
	{
		return code;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public int getId()
	{
		return id;
	}
	
	public int getGroupId()
	{
		return groupId;
	}
}

/*
 * Describes one day's schedule for WeeklySchedule: start and end hour and minute, auxiliary hour
 * and minute, extra and state values, and a type compared against the MODE constants.
 * WeeklySchedule reads the type to pick how many records a range yields, and reads the start and
 * end times to fill them.
 */
package CydaNo;

public class TimeRange
{
	private int auxHour, auxMinute;
	private int startHour, startMinute;
	private int endHour, endMinute;
	private int extra;
	
	private int state;
	
	/**
	 * buildDailyEntries and buildPeriodEntries test type against these four values in an if-else
	 * chain that has no final else.
	 */
	public static final int MODE_SPLIT = 0;
	public static final int MODE_ALL_DAY = 1;
	public static final int MODE_ALL_DAY_ALT = 2;
	public static final int MODE_NONE = 3;
	
	// Modes:
	// 0 - Split into two entries per day
	// 1 - A single all-day entry
	// 2 - A single all-day entry with type code 1
	// 3 - No entry
	private int type;
	
	public TimeRange()
	{
		setAuxHour(0);
		setAuxMinute(0);
		setStartHour(0);
		setStartMinute(0);
		setEndHour(0);
		setEndMinute(0);
		setExtra(0);
		setState(0);
		// Type -3 matches no MODE constant, so a range left at its defaults falls through that
		// chain and yields no record.
		setType(-3);
	}
	
	public int getAuxHour()
	{
		return auxHour;
	}
	
	public void setAuxHour(int auxHour)
	{
		this.auxHour = auxHour;
	}
	
	public int getAuxMinute()
	{
		return auxMinute;
	}
	
	public void setAuxMinute(int auxMinute)
	{
		this.auxMinute = auxMinute;
	}
	
	public int getStartHour()
	{
		return startHour;
	}
	
	public void setStartHour(int startHour)
	{
		this.startHour = startHour;
	}
	
	public int getStartMinute()
	{
		return startMinute;
	}
	
	public void setStartMinute(int startMinute)
	{
		this.startMinute = startMinute;
	}
	
	public int getEndHour()
	{
		return endHour;
	}
	
	public void setEndHour(int endHour)
	{
		this.endHour = endHour;
	}
	
	public int getEndMinute()
	{
		return endMinute;
	}
	
	public void setEndMinute(int endMinute)
	{
		this.endMinute = endMinute;
	}
	
	public int getExtra()
	{
		return extra;
	}
	
	public void setExtra(int extra)
	{
		this.extra = extra;
	}
	
	public int getState()
	{
		return state;
	}
	
	public void setState(int state)
	{
		this.state = state;
	}
	
	public int getType()
	{
		return type;
	}
	
	public void setType(int type)
	{
		this.type = type;
	}
}

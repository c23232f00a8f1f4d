/*
 * Holds one slot that ScheduleReader parses: start hour and minute, end minute, a mode and a
 * label, each stored and returned unchanged.
 */
package CydaNo;

public class ScheduleSlot
{
	private int startHour = 0;
	private int startMinute = 0;
	private int endMinute = 0;
	
	/**
	 * Mode defaults to -1, while the times default to 0 and the label to empty; these values stay
	 * until ScheduleReader sets each one.
	 */
	private int mode = -1;
	
	private String label = "";
	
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
	
	public int getMode()
	{
		return mode;
	}
	
	public void setMode(int mode)
	{
		this.mode = mode;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public void setLabel(String label)
	{
		this.label = label;
	}
	
	public int getEndMinute()
	{
		return endMinute;
	}
	
	public void setEndMinute(int endMinute)
	{
		this.endMinute = endMinute;
	}
}

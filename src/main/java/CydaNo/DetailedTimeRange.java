/*
 * Extends TimeRange with pulse hour, minute, duration and count values and an enabled flag;
 * WeeklySchedule.buildPeriodEntries skips any range whose flag is false and formats the four pulse
 * values into the from and to dates of its records.
 */
package CydaNo;

public class DetailedTimeRange extends TimeRange
{
	private int pulseHour;
	private int pulseMinute;
	private int pulseDuration;
	private int pulseCount;
	private boolean enabled;
	
	/**
	 * Sets the base fields to the same defaults as TimeRange's constructor, so a new range has
	 * type -3, which matches no mode, and it starts disabled.
	 */
	public DetailedTimeRange()
	{
		setAuxHour(0);
		setAuxMinute(0);
		setStartHour(0);
		setStartMinute(0);
		setEndHour(0);
		setEndMinute(0);
		setExtra(0);
		setState(0);
		setType(-3);
		setPulseHour(0);
		setPulseMinute(0);
		setPulseDuration(0);
		setPulseCount(0);
		setEnabled(false);
	}
	
	public int getPulseHour()
	{
		return pulseHour;
	}
	
	public void setPulseHour(int pulseHour)
	{
		this.pulseHour = pulseHour;
	}
	
	public int getPulseMinute()
	{
		return pulseMinute;
	}
	
	public void setPulseMinute(int pulseMinute)
	{
		this.pulseMinute = pulseMinute;
	}
	
	public int getPulseDuration()
	{
		return pulseDuration;
	}
	
	public void setPulseDuration(int pulseDuration)
	{
		this.pulseDuration = pulseDuration;
	}
	
	public int getPulseCount()
	{
		return pulseCount;
	}
	
	public void setPulseCount(int pulseCount)
	{
		this.pulseCount = pulseCount;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}

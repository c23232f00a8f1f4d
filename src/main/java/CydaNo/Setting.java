/*
 * Plain holder for one titled setting: an enabled flag and hour, minute, second and offset
 * integers, each stored and returned unchanged by its getter and setter.
 */
package CydaNo;

public class Setting
{
	/**
	 * With no constructor, the title starts null, the flag false and the numbers 0.
	 */
	private String title;
	private boolean enabled;
	private int hour, minute, second, offset;
		
		public String getTitle()
		{
			return title;
		}
		
		public void setTitle(String title)
		{
			this.title = title;
		}
		
		public boolean isEnabled()
		{
			return enabled;
		}
		
		public void setEnabled(boolean enabled)
		{
			this.enabled = enabled;
		}
		
		public int getHour()
		{
			return hour;
		}
		
		public void setHour(int hour)
		{
			this.hour = hour;
		}
		
		public int getMinute()
		{
			return minute;
		}
		
		public void setMinute(int minute)
		{
			this.minute = minute;
		}
		
		public int getSecond()
		{
			return second;
		}
		
		public void setSecond(int second)
		{
			this.second = second;
		}
	
	public int getOffset()
{
			return offset;
		}
		
		public void setOffset(int offset)
		{
			this.offset = offset;
		}
}

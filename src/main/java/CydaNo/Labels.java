/*
 * Groups four strings, a short and long label plus a prefix and suffix, as one entry of
 * WeeklySchedule's slot tables.
 */
package CydaNo;

public class Labels
{
	private String shortLabel;
	private String longLabel;
	private String prefix;
	private String suffix;
	
	/**
	 * Every field starts as an empty string rather than null, so a fresh object returns no null
	 * until a setter stores one.
	 */
	public Labels()
	{
		setShortLabel("");
		setLongLabel("");
		setPrefix("");
		setSuffix("");
	}
	
	public String getShortLabel()
	{
		return shortLabel;
	}
	
	public void setShortLabel(String shortLabel)
	{
		this.shortLabel = shortLabel;
	}
	
	public String getLongLabel()
	{
		return longLabel;
	}
	
	public void setLongLabel(String longLabel)
	{
		this.longLabel = longLabel;
	}
	
	public String getPrefix()
	{
		return prefix;
	}
	
	public void setPrefix(String prefix)
	{
		this.prefix = prefix;
	}
	
	public String getSuffix()
	{
		return suffix;
	}
	
	public void setSuffix(String suffix)
	{
		this.suffix = suffix;
	}
}

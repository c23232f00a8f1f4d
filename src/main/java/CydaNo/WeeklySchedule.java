/*
 * Turns one weekly schedule into lists of time records. buildDailyEntries walks the seven
 * TimeRange entries in days and emits zero, one or two TimeRecords per day according to its type.
 * It then merges neighbours of the same type code that meet within a minute, also across the end
 * and start of the week. buildPeriodEntries does the same for each enabled DetailedTimeRange in
 * periods, producing unmerged TimeExRecords. Both tag records with code and a two-digit index, and
 * both need every element of days or periods set first, since the arrays start with nulls.
 */
package CydaNo;

import STAM.model.EventDefinition;
import STAM.model.TimeExRecord;
import STAM.model.TimeRecord;
import SyriNia.FilterableList2;
import app.codec.ValueConverter;

public class WeeklySchedule
{
	/** Slot index */
	private int index;
	
	private String title;
	private int code;
	
	
	private String[] labels = new String[5];
	private String[] firstTimes = new String[5];
	private String[] secondTimes = new String[5];
	private String[] thirdTimes = new String[5];
	
	/**
	 * Idents matched by applyToRecord and containsOnValue; all 128 elements start at 0, so a
	 * lookup of 0 matches until the array is filled.
	 */
	private int[] onValues = new int[128];
	
	private int[] offValues = new int[128];
	
	/** Schedule per day of week */
	private TimeRange[] days = new TimeRange[7];
	/**
	 * Three periods read by buildPeriodEntries; as with days, the elements start null.
	 */
	private DetailedTimeRange[] periods = new DetailedTimeRange[3];
	
	private int count;
	private Labels[] lowSlots = new Labels[133];
	private Labels[] highSlots = new Labels[133];
	
	public int getIndex()
	{
		return index;
	}
	
	public void setIndex(int index)
	{
		this.index = index;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public int getCode()
	{
		return code;
	}
	
	public void setCode(int code)
	{
		this.code = code;
	}
	
	public String[] getLabels()
	{
		return labels;
	}
	
	public void setLabels(String[] labels)
	{
		this.labels = labels;
	}
	
	public String[] getFirstTimes()
	{
		return firstTimes;
	}
	
	public void setFirstTimes(String[] firstTimes)
	{
		this.firstTimes = firstTimes;
	}
	
	public String[] getSecondTimes()
	{
		return secondTimes;
	}
	
	public void setSecondTimes(String[] secondTimes)
	{
		this.secondTimes = secondTimes;
	}
	
	public String[] getThirdTimes()
	{
		return thirdTimes;
	}
	
	public void setThirdTimes(String[] thirdTimes)
	{
		this.thirdTimes = thirdTimes;
	}
	
	public int[] getOnValues()
	{
		return onValues;
	}
	
	public void setOnValues(int[] onValues)
	{
		this.onValues = onValues;
	}
	
	public int[] getOffValues()
	{
		return offValues;
	}
	
	public void setOffValues(int[] offValues)
	{
		this.offValues = offValues;
	}
	
	public TimeRange[] getDays()
	{
		return days;
	}
	
	public TimeRange getDay(int day)
	{
		return days[day];
	}
	
	public void setDays(TimeRange[] days)
	{
		this.days = days;
	}
	
	public DetailedTimeRange[] getPeriods()
	{
		return periods;
	}
	
	public DetailedTimeRange getPeriod(int period)
	{
		return periods[period];
	}
	
	public void setPeriods(DetailedTimeRange[] periods)
	{
		this.periods = periods;
	}
	
	public Labels[] getLowSlots()
	{
		return lowSlots;
	}
	
	public void setLowSlots(Labels[] lowSlots)
	{
		this.lowSlots = lowSlots;
	}
	
	public Labels[] getHighSlots()
	{
		return highSlots;
	}
	
	public void setHighSlots(Labels[] highSlots)
	{
		this.highSlots = highSlots;
	}
	
	public int getCount()
	{
		return count;
	}
	
	public void setCount(int count)
	{
		this.count = count;
	}
	
	/**
	 * Parses the record's ident as hex and, when it equals an on value, sets the record's code to
	 * index as two uppercase hex digits; index 10 gives '0A'.
	 */
	public void applyToRecord(EventDefinition record)
	{
		for (int b = 0; b < onValues.length; b++)
		{
			if (ValueConverter.parseHex(record.getIdent()) == onValues[b])
			{
				record.setCode(String.format("%1$02X", index));
			}
			else if (ValueConverter.parseHex(record.getIdent()) == offValues[b])
			{
			}
		}
	}
	
	public boolean containsOnValue(int value)
	{
		for (int b = 0; b < onValues.length; b++)
		{
			if (value == onValues[b])
			{
				return true;
			}
		}
		
		return false;
	}
	
	public boolean containsOffValue(int value)
	{
		for (int b = 0; b < offValues.length; b++)
		{
			if (value == offValues[b])
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Day numbers run 1 to 7: 3 gives 4 and 7 wraps to 1, but 8 gives 9.
	 */
	private int nextDay(int day)
	{
		// Handle wrap-around
		int nextDay = day + 1;
		
		if (nextDay == 8)
		{
			nextDay = 1;
		}
		
		return nextDay;
	}
	
	private int previousDay(int day)
	{
		// Handle wrap-around
		int nextDay = day - 1;
		
		if (nextDay == 0)
		{
			nextDay = 7;
		}
		
		return nextDay;
	}
	
	public FilterableList2 buildDailyEntries()
	{
		FilterableList2 result = new FilterableList2();
		int nextDay;
		int b;
		TimeRecord onEntry, offEntry;
		
		if (getCode() == 0xCC52)
		{
			b = 10;
		}
		
		for (int i = 0; i < 7; i++)
		{
			TimeRange range = getDay(i);
			
			// Array index i (0 to 6) becomes day number b (1 to 7) in every time string, so
			// days[0] is day 1.
			b = i + 1;
			
			// Handle wrap-around
			nextDay = nextDay(b);
			
			// Split mode yields two type-0x02 records: on covers the start of the day up to the
			// end time, and off covers the start time up to the next day's midnight.
			if (range.getType() == TimeRange.MODE_SPLIT)
			{
				onEntry = new TimeRecord();
				onEntry.setIdent(getCode());
				onEntry.setZone(String.format("%02d", getIndex()));
				onEntry.setTypeCode(0x02);
				
				// Start and end times
				// Start at 00:00, end at custom time
				onEntry.setFromTime(String.format("%d %s", b, "00:00:00"));
				// An end of 00:00 on day 3 becomes '4 00:00:00' instead of '3 00:00:00', so the on
				// record spans the whole day rather than nothing.
				if (range.getEndHour() == 0 && range.getEndMinute() == 0)
				{
					// Midnight end time belongs to the next day
					onEntry.setToTime(String.format("%1$d %2$02d:%3$02d:00", nextDay(b), range.getEndHour(), range.getEndMinute()));
				}
				else
				{
					onEntry.setToTime(String.format("%1$d %2$02d:%3$02d:00", b, range.getEndHour(), range.getEndMinute()));
				}
				result.add(onEntry);
				
				offEntry = new TimeRecord();
				offEntry.setIdent(getCode());
				offEntry.setZone(String.format("%02d", getIndex()));
				offEntry.setTypeCode(0x02);
				
				// Start and end times
				// Start at custom time, end at 00:00 of the next day
				if (range.getStartHour() == 0 && range.getStartMinute() == 0)
				{
					// Midnight start time belongs to the next day
					offEntry.setFromTime(String.format("%1$d %2$02d:%3$02d:00", nextDay(b), range.getStartHour(), range.getStartMinute()));
				}
				else
				{
					offEntry.setFromTime(String.format("%1$d %2$02d:%3$02d:00", b, range.getStartHour(), range.getStartMinute()));
				}
				// Uses the variable computed above, equal to nextDay(b); on day 7 the off record
				// ends at '1 00:00:00'.
				offEntry.setToTime(String.format("%d %s", nextDay, "00:00:00"));
				result.add(offEntry);
			}
			else if (range.getType() == TimeRange.MODE_ALL_DAY)
			{
				onEntry = new TimeRecord();
				onEntry.setIdent(getCode());
				onEntry.setZone(String.format("%02d", getIndex()));
				onEntry.setTypeCode(0x02);
				
				// Start and end times
				onEntry.setFromTime(String.format("%d %s", b, "00:00:00"));
				// The record stops one second before the next day's 00:00:00, a gap that the merge
				// step's one-minute tolerance closes.
				onEntry.setToTime(String.format("%d %s", b, "23:59:59"));
				result.add(onEntry);
			}
			else if (range.getType() == TimeRange.MODE_ALL_DAY_ALT)
			{
				onEntry = new TimeRecord();
				onEntry.setIdent(getCode());
				onEntry.setZone(String.format("%02d", getIndex()));
				// Type code 0x01 keeps these records from merging with the 0x02 records of the
				// other modes.
				onEntry.setTypeCode(0x01);
				
				// Start and end times
				onEntry.setFromTime(String.format("%d %s", b, "00:00:00"));
				onEntry.setToTime(String.format("%d %s", b, "23:59:59"));
				result.add(onEntry);
			}
			else if (range.getType() == TimeRange.MODE_NONE)
			{
				// No entry for this type
			}
		}
		
		// If two entries of the same type are within a minute, merge
		for (int x = 0; x < result.size() - 1; x++)
		{
			TimeRecord cur = (TimeRecord)result.get(x);
			TimeRecord next = (TimeRecord)result.get(x + 1);
			
			long toTime = cur.getToMillis();
			long fromTime = next.getFromMillis();
			
			// The gap is next's start minus cur's end in milliseconds; anything up to 60000
			// merges, so a 1000 ms gap from 23:59:59 to 00:00:00 merges, and so does a negative
			// gap.
			if (cur.getTypeCode() == next.getTypeCode() && fromTime - toTime <= 60 * 1000)
			{
				// cur takes next's end time, so consecutive all-day days collapse into one record.
				cur.setToTime(next.getToTime());
				result.remove(next);
				// Stepping back makes the loop compare the widened cur with its new neighbour.
				x--;
			}
		}
		
		// Handle wrap-around
		if (result.size() > 1)
		{
			TimeRecord start = (TimeRecord)result.get(0);
			TimeRecord end = (TimeRecord)result.get(result.size() - 1);
			
			long toTime = end.getToMillis();
			long fromTime = start.getFromMillis();
			
			// floorMod over one week (604800000 ms) maps the gap from the last end to the first
			// start into the range 0 up to a week; a raw gap of minus one week plus 1000 ms
			// becomes 1000.
			if (end.getTypeCode() == start.getTypeCode() && Math.floorMod(fromTime - toTime, 7 * 24 * 60 * 60 * 1000L) <= 60 * 1000)
			{
				// The last record takes the first record's end time and the first record is
				// removed, so the surviving record spans the week boundary.
				end.setToTime(start.getToTime());
				result.remove(start);
			}
		}
		
		return result;
	}
	
	/**
	 * Unlike buildDailyEntries, this emits TimeExRecords whose times carry no day number, takes
	 * the date range from the pulse fields and merges nothing.
	 */
	public FilterableList2 buildPeriodEntries()
	{
		TimeExRecord on;
		TimeExRecord off;
		
		FilterableList2 result = new FilterableList2();
		
		for (int i = 0; i < 3; i++)
		{
			DetailedTimeRange range = getPeriod(i);
			
			// Disabled periods emit nothing whatever their type, and a DetailedTimeRange starts
			// disabled.
			if (!range.isEnabled())
			{
				continue;
			}
			
			if (range.getType() == TimeRange.MODE_SPLIT)
			{
				on = new TimeExRecord();
				on.setIdent(getCode());
				on.setSs(String.format("%02d", getIndex()));
				on.setType(0x02);
				
				on.setFromTime(String.format("00:00"));
				on.setToTime(String.format("%1$02d:%2$02d:00", range.getEndHour(), range.getEndMinute()));
				
				// Dates pair pulse hour with pulse minute, then pulse duration with pulse count,
				// as two-digit values joined by '-'; values 3, 15, 4 and 20 give '03-15 00:00' and
				// '04-20 23:59'.
				on.setFromDate(String.format("%1$02d-%2$02d %3$s", range.getPulseHour(), range.getPulseMinute(), "00:00"));
				on.setToDate(String.format("%1$02d-%2$02d %3$s", range.getPulseDuration(), range.getPulseCount(), "23:59"));
				on.setToValid("0000-00-00 00:00:00");
				result.add(on);
				
				off = new TimeExRecord();
				off.setIdent(getCode());
				off.setSs(String.format("%02d", getIndex()));
				off.setType(0x02);
				
				off.setFromTime(String.format("%1$02d:%2$02d:00", range.getStartHour(), range.getStartMinute()));
				off.setToTime(String.format("00:00"));
				
				off.setFromDate(String.format("%1$02d-%2$02d %3$s", range.getPulseHour(), range.getPulseMinute(), "00:00"));
				off.setToDate(String.format("%1$02d-%2$02d %3$s", range.getPulseDuration(), range.getPulseCount(), "23:59"));
				off.setToValid("0000-00-00 00:00:00");
				result.add(off);
			}
			else if (range.getType() == TimeRange.MODE_ALL_DAY)
			{
				on = new TimeExRecord();
				on.setIdent(getCode());
				on.setSs(String.format("%02d", getIndex()));
				on.setType(0x02);
				
				// All-day here runs from 00:00 to 00:00, not to the 23:59:59 end used in
				// buildDailyEntries.
				on.setFromTime("00:00");
				on.setToTime("00:00");
				
				on.setFromDate(String.format("%1$02d-%2$02d %3$s", range.getPulseHour(), range.getPulseMinute(), "00:00"));
				on.setToDate(String.format("%1$02d-%2$02d %3$s", range.getPulseDuration(), range.getPulseCount(), "23:59"));
				
				on.setToValid("0000-00-00 00:00:00");
				result.add(on);
			}
			else if (range.getType() == TimeRange.MODE_ALL_DAY_ALT)
			{
				on = new TimeExRecord();
				on.setIdent(getCode());
				on.setSs(String.format("%02d", getIndex()));
				on.setType(0x01);
				
				on.setFromTime("00:00");
				on.setToTime("00:00");
				
				on.setFromDate(String.format("%1$02d-%2$02d %3$s", range.getPulseHour(), range.getPulseMinute(), "00:00"));
				on.setToDate(String.format("%1$02d-%2$02d %3$s", range.getPulseDuration(), range.getPulseCount(), "23:59"));
				on.setToValid("0000-00-00 00:00:00");
				result.add(on);
			}
			else if (range.getType() == TimeRange.MODE_NONE)
			{
				// No entry for this type
			}
		}
		
		return result;
	}
}

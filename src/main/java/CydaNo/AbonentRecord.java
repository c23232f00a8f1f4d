package CydaNo;

import STAM.model.ActionRecord;
import STAM.model.EventDefinition;
import STAM.model.NamedEntry;
import STAM.model.StationRecord;
import STAM.model.TestRecord;
import STAM.model.ZoneDef;

import SyriNia.FilterableList2;

import app.codec.ValueConverter;
import app.db.TableTestDao;
import app.db.TelDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * One subscriber of the STAM-1 files. Its STMONEXE.ABO record is the 195-element ProgramHeader
 * layout (title = name, description = address, author = phone, note = GSM number, sequence =
 * number, start time = registration, duration and length = test period and tolerance), then a
 * 2-element count of station codes of 2 elements each. The IDENT .IDN files add the stations'
 * definitions; the CZASY .ALD file gives per zone (code 2, index 1) its title (47), four sets of
 * five action lines (41 each) and 128 on and 128 off codes; the .CZA file gives per zone (code 2,
 * index 1) seven day ranges and three periods (enabled 1, then as a day: type, start hour and
 * minute, end hour and minute, 1 each; then pulse hour, minute, duration and count, 1 each).
 */
public class AbonentRecord
{
	/** Action kinds of the four line sets: alarms, failures, time zone types A and B. */
	private static final int[] ACTION_KINDS = {1, 4, 10, 11};
	private final ProgramHeader header;
	private final int[] stationCodes;
	private final int position;
	private int offset;
	private final FilterableList2 definitions = new FilterableList2();
	/** WeeklySchedule per zone, filled by readRecords and readVisits. */
	private final ArrayList zones = new ArrayList();

	public AbonentRecord(short[] data)
	{
		header = new ProgramHeader(data, 0, "");
		offset = header.getOffset();
		stationCodes = new int[readInt(data, 2)];
		for (int i = 0; i < stationCodes.length; i++)
		{
			stationCodes[i] = readInt(data, 2);
		}
		position = offset;
	}

	private int readInt(short[] data, int len)
	{
		short[] part = new short[len];
		System.arraycopy(data, offset, part, 0, len);
		offset += len;
		return ValueConverter.bytesToInt(part);
	}

	private String readString(short[] data, int len)
	{
		short[] part = new short[len];
		System.arraycopy(data, offset, part, 0, len);
		offset += len;
		return ValueConverter.bytesToString(part);
	}

	public int getPosition()
	{
		return position;
	}

	public int[] getStationCodes()
	{
		return stationCodes;
	}

	public String getAbonentName()
	{
		return header.getTitle();
	}

	public int getStationId()
	{
		return header.getSequence();
	}

	/**
	 * One definition per slot of the station's IDN file: start hour is the code, start minute the
	 * type, mode the input and label the name. The zone is set later from the zones' codes.
	 */
	public void addZoneGroup(ScheduleReader reader)
	{
		for (int i = 0; i < reader.getEntries().size(); i++)
		{
			ScheduleSlot slot = (ScheduleSlot) reader.getEntries().get(i);
			EventDefinition def = new EventDefinition();
			def.setFormat(StationRecord.IDENT_NORMAL);
			def.setKind(reader.getVersion());
			def.setIdent(String.format("%02X", slot.getStartHour()));
			def.setType(slot.getStartMinute());
			def.setZone(String.format("%03d", slot.getMode()));
			def.setDescription(slot.getLabel());
			definitions.add(def);
		}
	}

	public void readRecords(short[] data)
	{
		offset = 0;
		int count = readInt(data, 2);
		for (int i = 0; i < count; i++)
		{
			WeeklySchedule zone = getZone(readInt(data, 2), readInt(data, 1));
			zone.setTitle(readString(data, 47));
			for (String[] lines : new String[][]{zone.getLabels(), zone.getFirstTimes(), zone.getSecondTimes(), zone.getThirdTimes()})
			{
				for (int j = 0; j < lines.length; j++)
				{
					lines[j] = readString(data, 41);
				}
			}
			for (int j = 0; j < 128; j++)
			{
				zone.getOnValues()[j] = readInt(data, 1);
			}
			for (int j = 0; j < 128; j++)
			{
				zone.getOffValues()[j] = readInt(data, 1);
			}
		}
	}

	public void readVisits(short[] data)
	{
		offset = 0;
		int count = readInt(data, 2);
		for (int i = 0; i < count; i++)
		{
			WeeklySchedule zone = getZone(readInt(data, 2), readInt(data, 1));
			for (int day = 0; day < 7; day++)
			{
				readRange(data, zone.getDay(day));
			}
			for (int p = 0; p < 3; p++)
			{
				DetailedTimeRange period = zone.getPeriod(p);
				period.setEnabled(readInt(data, 1) != 0);
				readRange(data, period);
				period.setPulseHour(readInt(data, 1));
				period.setPulseMinute(readInt(data, 1));
				period.setPulseDuration(readInt(data, 1));
				period.setPulseCount(readInt(data, 1));
			}
		}
	}

	private void readRange(short[] data, TimeRange range)
	{
		range.setType(readInt(data, 1));
		range.setStartHour(readInt(data, 1));
		range.setStartMinute(readInt(data, 1));
		range.setEndHour(readInt(data, 1));
		range.setEndMinute(readInt(data, 1));
	}

	/**
	 * The zone of the station code with that index; a new one has empty lines and ranges that
	 * give no time records.
	 */
	private WeeklySchedule getZone(int code, int index)
	{
		for (int i = 0; i < zones.size(); i++)
		{
			WeeklySchedule zone = (WeeklySchedule) zones.get(i);
			if (zone.getCode() == code && zone.getIndex() == index)
			{
				return zone;
			}
		}
		WeeklySchedule zone = new WeeklySchedule();
		zone.setCode(code);
		zone.setIndex(index);
		zone.setTitle("");
		for (String[] lines : new String[][]{zone.getLabels(), zone.getFirstTimes(), zone.getSecondTimes(), zone.getThirdTimes()})
		{
			Arrays.fill(lines, "");
		}
		for (int day = 0; day < 7; day++)
		{
			zone.getDays()[day] = new TimeRange();
		}
		for (int p = 0; p < 3; p++)
		{
			zone.getPeriods()[p] = new DetailedTimeRange();
		}
		zones.add(zone);
		return zone;
	}

	private static String quote(String text)
	{
		return text.replace("'", "''");
	}

	/**
	 * The subscriber row, active, keyed and numbered by its STAM-1 number.
	 */
	public String toInsertSql()
	{
		return String.format("INSERT INTO Abonent VALUES(%d, %d, '%s', '%s', 2, '%s', '%s', '%s', %d, '', 0, 0, '');\n",
				getStationId(), getStationId(), header.isRecurring(), header.getStartTime(), quote(header.getTitle()),
				quote(header.getDescription()), quote(header.getAuthor()), header.getPriority());
	}

	/**
	 * One test row per station; a station without a test period gets an inactive row, which the
	 * import script deletes at its end.
	 */
	public String buildTestSql()
	{
		StringBuffer sql = new StringBuffer();
		for (int code : stationCodes)
		{
			TestRecord test = new TestRecord();
			test.setRecordId(code);
			test.setTimeMode(TestRecord.TYPE_1);
			test.setActive(header.getDuration() > 0);
			test.setDuration(header.getDuration());
			test.setTolerance(header.getLengthSeconds());
			sql.append(TableTestDao.insertRow(test)).append("\n");
		}
		return sql.toString();
	}

	/**
	 * The GSM number of every station, when the record has one.
	 */
	public String buildSmsSql()
	{
		StringBuffer sql = new StringBuffer();
		for (int code : stationCodes)
		{
			if (header.getNote().trim().length() > 0)
			{
				NamedEntry phone = new NamedEntry();
				phone.setId(code);
				phone.setValue(header.getNote().trim());
				phone.setLabel(header.getTitle());
				sql.append(TelDao.insertSql(phone)).append("\n");
			}
		}
		return sql.toString();
	}

	public Vector buildRouteVector()
	{
		Vector stations = new Vector();
		for (int code : stationCodes)
		{
			StationRecord station = new StationRecord();
			station.setStationId(code);
			station.setAbonentId(getStationId());
			station.setIdentType(StationRecord.IDENT_NORMAL);
			stations.add(station);
		}
		return stations;
	}

	/**
	 * The definitions, each put in the zone of its station whose on codes hold its code.
	 */
	public FilterableList2 buildRecordList()
	{
		for (int i = 0; i < definitions.size(); i++)
		{
			EventDefinition def = (EventDefinition) definitions.get(i);
			for (int j = 0; j < zones.size(); j++)
			{
				WeeklySchedule zone = (WeeklySchedule) zones.get(j);
				if (zone.getCode() == def.getKind())
				{
					zone.applyToRecord(def);
				}
			}
		}
		return definitions;
	}

	public FilterableList2 buildDisplayList()
	{
		FilterableList2 list = new FilterableList2();
		for (int i = 0; i < zones.size(); i++)
		{
			WeeklySchedule zone = (WeeklySchedule) zones.get(i);
			list.add(new ZoneDef(zone.getCode(), String.format("%02d", zone.getIndex()), zone.getTitle()));
		}
		return list;
	}

	public FilterableList2 buildStationRows()
	{
		FilterableList2 rows = new FilterableList2();
		for (int i = 0; i < zones.size(); i++)
		{
			WeeklySchedule zone = (WeeklySchedule) zones.get(i);
			String[][] lines = {zone.getLabels(), zone.getFirstTimes(), zone.getSecondTimes(), zone.getThirdTimes()};
			for (int k = 0; k < ACTION_KINDS.length; k++)
			{
				ActionRecord action = new ActionRecord();
				action.setIdent(zone.getCode());
				action.setText(String.format("%02d", zone.getIndex()));
				action.setKind(ACTION_KINDS[k]);
				action.setValues(lines[k]);
				rows.add(action);
			}
		}
		return rows;
	}

	public FilterableList2 getAbonentRecords()
	{
		FilterableList2 list = new FilterableList2();
		for (int i = 0; i < zones.size(); i++)
		{
			list.addAllFrom(((WeeklySchedule) zones.get(i)).buildDailyEntries());
		}
		return list;
	}

	public FilterableList2 getAbonentTariffs()
	{
		FilterableList2 list = new FilterableList2();
		for (int i = 0; i < zones.size(); i++)
		{
			list.addAllFrom(((WeeklySchedule) zones.get(i)).buildPeriodEntries());
		}
		return list;
	}
}

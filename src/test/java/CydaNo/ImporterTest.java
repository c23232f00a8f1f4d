package CydaNo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import STAM.Dokument;
import STAM.model.EventDefinition;
import STAM.model.TimeExRecord;
import STAM.model.TimeRecord;
import SyriNia.FilterableList2;
import app.db.DefDao;
import testsupport.Harness;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImporterTest
{
	@TempDir
	Path dir;

	/**
	 * "-imp DIR OUT": one UTF-8 script, BOM first, that loads into the stand-in server's schema.
	 * With the key tables as they stand every byte reads as 0: 197 bytes are one blank subscriber 0
	 * without stations. A missing DIR gets the code's message.
	 */
	@Test
	void importsDirectory() throws Exception
	{
		Files.createDirectories(dir.resolve("SYSTEM"));
		Files.createDirectories(dir.resolve("CZASY"));
		Files.write(dir.resolve("SYSTEM/STMONEXE.ABO"), new byte[197]);
		Files.write(dir.resolve("CZASY/0000.ALD"), new byte[2]);
		Files.write(dir.resolve("CZASY/0000.CZA"), new byte[2]);
		Path out = dir.resolve("out.sql");
		Dokument.main(new String[]{"-imp", dir.toString(), out.toString()});
		byte[] script = Files.readAllBytes(out);
		assertArrayEquals(new byte[]{(byte) 239, (byte) 187, (byte) 191}, Arrays.copyOf(script, 3));
		try (Connection db = DriverManager.getConnection("jdbc:sqlite::memory:"); Statement sql = db.createStatement())
		{
			sql.executeUpdate(new String(ImporterTest.class.getResourceAsStream("/stubs/schema.sql").readAllBytes(), UTF_8));
			// the blank subscriber takes number 0, which the schema gives the template subscriber
			sql.executeUpdate("DELETE FROM Abonent");
			sql.executeUpdate(new String(script, 3, script.length - 3, UTF_8));
			assertEquals("0|0|false|2||\n", rows(sql, "SELECT abonent_id, number, easyObsl, active, imie FROM Abonent"));
			assertEquals("255|7|Import danych STAM-1|\n", rows(sql, "SELECT linia, kind, text FROM Zdarzenie"));
			assertEquals("0|\n", rows(sql, "SELECT (SELECT count(*) FROM tableTest) + (SELECT count(*) FROM Stacje) + (SELECT count(*) FROM Def) + (SELECT count(*) FROM tableTime)"));
		}
		Thread missing = new Thread(() -> Dokument.main(new String[]{"-imp", dir.resolve("none").toString(), out.toString()}));
		missing.start();
		assertEquals("Niepoprawna sciezka", Harness.closeMessage());
		missing.join();
	}

	/**
	 * A subscriber record: the header fields at their offsets, then its station codes; it uses 197
	 * elements and 2 per code. An IDN slot (code, type, input, name) becomes a definition in the
	 * ALD zone whose on codes hold its code.
	 */
	@Test
	void subscriberRecord()
	{
		short[] abo = new short[201];
		put(abo, 5, 3600, 2);
		put(abo, 9, 5, 1);
		put(abo, 12, "Bank O'Hara");
		put(abo, 106, 30, 1);
		put(abo, 110, 0x1234, 2);
		put(abo, 153, "600700800");
		put(abo, 195, 2, 2);
		put(abo, 197, 0xFF, 2);
		put(abo, 199, 0x100, 2);
		AbonentRecord record = new AbonentRecord(abo);
		assertEquals(201, record.getPosition());
		assertArrayEquals(new int[]{0xFF, 0x100}, record.getStationCodes());
		assertTrue(record.toInsertSql().matches("INSERT INTO Abonent VALUES\\(4660, 4660, 'false', '.*', 2, 'Bank O''Hara', '', '', 5, '', 0, 0, ''\\);\n"));
		assertTrue(record.buildTestSql().startsWith("INSERT INTO tableTest VALUES('255', '1', 'true', '3600', '30', "));
		assertEquals("INSERT INTO Tel VALUES('255', '600700800', 'Bank O''Hara');\nINSERT INTO Tel VALUES('256', '600700800', 'Bank O''Hara');\n", record.buildSmsSql());

		short[] idn = new short[2 + 51];
		put(idn, 0, 1, 2);
		put(idn, 2, 0x13, 1);
		put(idn, 3, 1, 1);
		put(idn, 4, 3, 2);
		put(idn, 6, "Wejscie");
		record.addZoneGroup(new ScheduleReader(idn, 0xFF));
		short[] ald = new short[2 + 3 + 47 + 20 * 41 + 256];
		put(ald, 0, 1, 2);
		put(ald, 2, 0xFF, 2);
		put(ald, 4, 1, 1);
		put(ald, 5, "Parter");
		put(ald, 52, "Zadzwon");
		put(ald, 52 + 20 * 41, 0x13, 1);
		record.readRecords(ald);
		assertEquals("INSERT INTO Def VALUES(NULL, 255, 1, '13', '00', '01', '003', 'Wejscie');", DefDao.insertDef((EventDefinition) record.buildRecordList().get(0)));
		assertEquals("INSERT INTO action VALUES( '255', '01', '1', 'Zadzwon', '', '', '', '');", ((STAM.model.ActionRecord) record.buildStationRows().get(0)).toInsertSql());
	}

	/**
	 * A CZA time table: a split day gives 00:00-end and start-next day; days of one type join when
	 * they meet, also over the end of the week (even when those are the only two), but not over a
	 * day without entries; an enabled split period gives two dated rows.
	 */
	@Test
	void timeTable()
	{
		AbonentRecord record = new AbonentRecord(new short[197]);
		record.readVisits(shorts(1, 0, 0xFF, 0, 1,
				0, 22, 0, 6, 30, 3, 0, 0, 0, 0, 1, 0, 0, 0, 0, 3, 0, 0, 0, 0, 2, 0, 0, 0, 0, 3, 0, 0, 0, 0, 1, 0, 0, 0, 0,
				1, 0, 20, 0, 6, 0, 12, 24, 12, 26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
		FilterableList2 days = record.getAbonentRecords();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < days.size(); i++)
		{
			TimeRecord day = (TimeRecord) days.get(i);
			text.append(day.getTypeCode()).append(' ').append(day.getFromTime()).append('-').append(day.getToTime()).append(';');
		}
		assertEquals("2 1 22:00:00-2 00:00:00;2 3 00:00:00-3 23:59:59;1 5 00:00:00-5 23:59:59;2 7 00:00:00-1 06:30:00;", text.toString());
		FilterableList2 periods = record.getAbonentTariffs();
		assertEquals("INSERT INTO tableTimeEx VALUES('255', '01', '2', '00:00', '06:00:00', '12-24 00:00', '12-26 23:59', '0000-00-00 00:00:00', '0');", ((TimeExRecord) periods.get(0)).toInsertSql());
		assertEquals("INSERT INTO tableTimeEx VALUES('255', '01', '2', '20:00:00', '00:00', '12-24 00:00', '12-26 23:59', '0000-00-00 00:00:00', '0');", ((TimeExRecord) periods.get(1)).toInsertSql());

		AbonentRecord ends = new AbonentRecord(new short[197]);
		ends.readVisits(Arrays.copyOf(shorts(1, 0, 0xFF, 0, 1, 1, 0, 0, 0, 0, 3, 0, 0, 0, 0, 3, 0, 0, 0, 0, 3, 0, 0, 0, 0, 3, 0, 0, 0, 0, 3, 0, 0, 0, 0, 1), 70));
		days = ends.getAbonentRecords();
		TimeRecord week = (TimeRecord) days.get(0);
		assertEquals("1: 2 7 00:00:00-1 23:59:59", days.size() + ": " + week.getTypeCode() + ' ' + week.getFromTime() + '-' + week.getToTime());
	}

	private static String rows(Statement sql, String query) throws Exception
	{
		StringBuilder rows = new StringBuilder();
		try (ResultSet rs = sql.executeQuery(query))
		{
			while (rs.next())
			{
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
				{
					rows.append(rs.getString(i)).append('|');
				}
				rows.append('\n');
			}
		}
		return rows.toString();
	}

	/** value as len little-endian bytes at offset at */
	private static void put(short[] data, int at, int value, int len)
	{
		for (int i = 0; i < len; i++)
		{
			data[at + i] = (short) (value >> 8 * i & 0xFF);
		}
	}

	private static void put(short[] data, int at, String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			data[at + i] = (short) text.charAt(i);
		}
	}

	private static short[] shorts(int... values)
	{
		short[] data = new short[values.length];
		for (int i = 0; i < values.length; i++)
		{
			data[i] = (short) values[i];
		}
		return data;
	}
}

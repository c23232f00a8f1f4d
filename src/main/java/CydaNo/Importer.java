/*
 * Converts a directory of encoded binary station files into one UTF-8 text file of SQL statements.
 * The constructor reads the subscriber file, decodes it with decrypt, and splits it into
 * AbonentRecord objects one at a time; for each it loads and decodes the matching IDN, ALD and CZA
 * files, then turns that single record into SQL through buildExportText and the collect/build
 * helpers. The abonents list holds only the record being exported, so every helper sees one
 * subscriber per pass. All text is buffered and written once at the end through the stream passed
 * in.
 */
package CydaNo;

import STAM.model.ActionRecord;
import STAM.model.EventDefinition;
import STAM.model.StationRecord;
import STAM.model.TimeExRecord;
import STAM.model.TimeRecord;
import STAM.model.ZoneDef;

import SyriNia.Messages;
import SyriNia.FilterableList2;

import Util.Calendar;

import app.db.DefDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class Importer
{
	/**
	 * Shared by all collect and build helpers; the constructor adds one record, exports it, then
	 * removes it, so the list holds at most one entry between passes.
	 */
	private ArrayList abonents=new ArrayList();
	/**
	 * Receives the full SQL text in a single write at the end of the constructor; the caller owns
	 * it and closes it.
	 */
	private FileOutputStream output;
	
	// substitution key table (placeholder)
	public int[] keyTableA=new int[256];
	
	// substitution key table (placeholder)
	public int[] keyTableB=new int[256];
	

	/**
	 * Copies newLen values from src starting at startAt into dest starting at destAt, one element
	 * at a time.
	 */
	private void copyShorts(short[] src, int startAt, short[] dest, int destAt, int newLen) 
	{    
		for (int i = 0; i < newLen; i++)
		{
			dest[i + destAt] = src[i + startAt];
		}
	}
	
	public void addListener(ProgramHeader ph)
	{
	}
	
	public Importer(String dirName, FileOutputStream output)
	{
		setOutput(output);
		short[] abo=null;
		StringBuffer stringBuffer=new StringBuffer("");
		try
		{
			// readFileBytes returns null for a missing or unreadable file, which is turned into an
			// IOException here.
			abo=readFileBytes(String.format("%s/SYSTEM/STMONEXE.ABO", dirName));
			if(abo==null)
			{
				throw new IOException("Niepoprawna sciezka");
			}				
			abo=decrypt(abo);
			dumpTable(abo,"STMONEXE.TXT");
			short[]abo2=new short[abo.length];
			System.arraycopy(abo, 0, abo2, 0, abo.length);
			AbonentRecord test=null;
			// Each pass parses one record from the front of the remaining data and drops the
			// getPosition() values it consumed, so the loop ends once the records together use up
			// the whole buffer.
			while(abo2.length>0)
			{
				test=new AbonentRecord(abo2);
				short[] abo3=new short[abo2.length-test.getPosition()];
				System.arraycopy(abo2, test.getPosition(),abo3, 0, abo2.length- test.getPosition());
				abo2=abo3;
				
				
				abonents.add(test);
				for(int i=0;i<test.getStationCodes().length;i++)
				{
					int[]codes=test.getStationCodes();
					// Station codes name their ident files as four uppercase hex digits, e.g. code
					// 255 gives "00FF.IDN".
					String identName=String.format("%04X", codes[i]);
					String idnName=String.format("%s/IDENT/%s.IDN", dirName,identName);
					if(identName.equals("0001"))
					{
						int zzzz=10;
					}
					short[] identData=readFileBytes(idnName);
					// A station without an ident file is skipped and gets no zone group.
					if(identData!=null)
					{
						identData=decrypt(identData);
						dumpTable(identData,identName+".TXT");
						ScheduleReader scheduleReader=new ScheduleReader(identData,codes[i]);
						test.addZoneGroup(scheduleReader);
						if(codes[i]==30840)
						{
							int repper=10;
						}
						System.out.println("Nowy identyfikator dla   : "+test.getAbonentName()+"  : "+Integer.toHexString(scheduleReader.getVersion()));
					}
				}
				// Action (ALD) and time (CZA) files are named by the station id as four hex
				// digits; a missing one is only reported, and that part stays empty.
				String efName=String.format("%1$s/CZASY/%2$04X.ALD", dirName,test.getStationId());
				File actionFile=new File(efName);
				short[] actions=readFileBytes(actionFile.getAbsolutePath());
				if(actions!=null)
				{
					actions=decrypt(actions);
					dumpTable(actions,actionFile.getName()+".TXT");
				    test.readRecords(actions);
				}
				else
				{
					System.out.println("Brak dzialan dla abonenta: "+test.getAbonentName()+"  Dodaje 'nic'");
				}
				String czName=String.format("%1$s/CZASY/%2$04X.CZA", dirName,test.getStationId());
				File czFile=new File(czName);
				short[] times=readFileBytes(czFile.getAbsolutePath());
				if(times!=null)
				{
					times=decrypt(times);
					dumpTable(times,czFile.getName()+".TXT");
					test.readVisits(times);
				}
				else
				{
					System.out.println("Brak tablic czasowych dla  : "+test.getAbonentName());
				}	
				// Exports only this record, since it is the only entry in abonents at this point.
				stringBuffer.append(buildExportText());	
				// Removed right after export so the next pass's helpers do not emit this
				// subscriber's rows again.
				abonents.remove(test);
				test=null;
				System.gc();
				
			}
			String timeStamp=new Calendar().toString();
			// Appended once after all subscribers: an event row stamped with the current time,
			// followed by a cleanup delete.
			stringBuffer.append(String.format("INSERT INTO Zdarzenie VALUES(NULL, 255, '%s', 0, 0, 7, 'Import danych STAM-1',"+
			"18,'0000-00-00 00:00:00','',10,'','','','',00,5,'','', '%s');\n",timeStamp,timeStamp));
			stringBuffer.append("delete from tabletest where active='false' and counterDef=0;\n");
			writeOutput(stringBuffer);
		}
		catch(Throwable e)
		{ 
			// Rethrows the original exception unchanged, so an IOException from here reaches the
			// caller's catch even though the constructor does not declare it.
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Builds the SQL for the subscribers in abonents: preamble rows first, then station, event
	 * definition, zone group, action, time and extended-time inserts, one statement per line.
	 */
	private StringBuffer buildExportText()
	{
		StringBuffer buffer = new StringBuffer("");

		FilterableList2 entries = collectEntries();
		FilterableList2 times = collectTimers();
		// The action rows must be collected before buildAlarmGroups, which derives extra zone
		// groups from them.
		FilterableList2 stations = collectGroups();
		FilterableList2 groups = buildAlarmGroups(stations);
		FilterableList2 options = collectOptions();
		FilterableList2 tariffs = collectLabels();	

		buffer.append(buildPreamble());		
		
		for(int i = 0; i < entries.size();i++)	
		{
			String query=((StationRecord)(entries.get(i))).buildInsertQuery();
			buffer.append(query);
			buffer.append("\n");
		}
		
		for(int i=0;i<times.size();i++)
		{	
			buffer.append(DefDao.insertDef(((EventDefinition)(times.get(i)))));
			buffer.append("\n");
		}
		
		for(int i=0;i<groups.size();i++)
		{
			buffer.append(((ZoneDef)(groups.get(i))).toInsertSql());
			buffer.append("\n");
		}
		
		for(int i=0;i<stations.size();i++)
		{
			buffer.append(((ActionRecord)(stations.get(i))).toInsertSql());
			buffer.append("\n");
		}
		
		for(int i=0;i<options.size();i++)
		{
			buffer.append(((TimeRecord)(options.get(i))).toInsertSql());
			buffer.append("\n");
		}

		for(int i=0;i<tariffs.size();i++)
		{
			buffer.append(((TimeExRecord)(tariffs.get(i))).toInsertSql());
			buffer.append("\n");
		}
		return buffer;
	}

	/**
	 * Encodes the whole buffer as UTF-8 and writes it in one call; a write error is shown in a
	 * message dialog instead of being thrown.
	 */
	private void writeOutput(StringBuffer buffer)
	{
		try
		{
			buffer.toString().getBytes("UTF-8");
			output.write(buffer.toString().getBytes("UTF-8"));
		}
		catch(IOException e)
		{
			Messages.showMessage(null,"Error",e.getMessage(),12);
		}
	}
	
	public static void main(String[] args)
	{
		// Look-and-feel failures are ignored; the import runs with whichever look and feel is
		// active.
		String lfName=UIManager.getSystemLookAndFeelClassName();
		UIManager.getCrossPlatformLookAndFeelClassName();
		try
		{
			UIManager.setLookAndFeel(lfName);
		}
		catch(InstantiationException e){}
		catch(ClassNotFoundException e){}
		catch(UnsupportedLookAndFeelException e){}
		catch(IllegalAccessException e){}
		
		FileOutputStream fos=null;
		try
		{
			// Reads the source directory from args[1] and the output path from args[2].
			String dirName=args[1];
			String outName=args[2];
			fos=new FileOutputStream(outName);
			// Writes the UTF-8 byte order mark (EF BB BF) before any SQL text.
			fos.write(239);
			fos.write(187);
			fos.write(191);
			// The constructor does the whole import; the finally block closes the stream
			// afterwards.
			Importer importer=new Importer(dirName,fos);
			System.out.println("Out: " + outName);
		}
		catch(IOException e)
		{
			Messages.showMessage(null,"Import",e.getMessage(),12);
		}
		finally
		{
			if(fos!=null)
			{
				try
				{
					fos.close();
				}
				catch(IOException e){}
			}
		}
	}
	
	private AbonentRecord getAbonent(int index)
	{
		AbonentRecord er=null;
		for(int i=0;i<abonents.size();i++)
		{
			er=((AbonentRecord)(abonents.get(i)));
		}
		
		return er;
	}
	
	/**
	 * Takes the integer before the first dot as the station id, e.g. "12.x" gives 12. Returns the
	 * matching record; if none matches it returns the last record checked, or null when the list
	 * is empty.
	 */
	private AbonentRecord findAbonent(String name)
	{
		AbonentRecord er=null;
		//Kolejnosc wykonywania podana w tokenie - to pierwsze liczba
		StringTokenizer st=new StringTokenizer(name,"."); 
		int abonentIndex=Integer.parseInt(st.nextToken());
		for(int i=0;i<abonents.size();i++)
		{
			er=((AbonentRecord)(abonents.get(i)));
			if(er.getStationId()==abonentIndex)
			{
				int x= er.getStationId();
				break;
			}
		}
		
		return er;
	}
	
	/**
	 * Decodes the buffer in place and returns it. Each input value (0–255) indexes keyTableB; the
	 * result is reduced by keyTableA[227+ai], with ai cycling over 0–28, XORed with
	 * keyTableA[xorIndex], with xorIndex cycling over 0–226, and cut to its low 8 bits.
	 */
	public short[] decrypt(short[] buffer) 
	{		
		int len=buffer.length;
		int tmp=0;
		int ai=0;
		int xorIndex=0;
		int b0=0;
		byte[] bytes=new byte[len];
		for(int i=0;i<len;i++)
		{
			tmp=buffer[i];
			b0=keyTableB[tmp];
	    	tmp=keyTableA[227+ai];
	    	b0=b0-tmp;	
	    	b0=b0^keyTableA[xorIndex];
	    	b0=((byte)b0) &0xFF;
	    	bytes[i]=(byte)b0;
	    	buffer[i]=(short)b0;
	    	ai++;
	    	if(ai>28)
	    	{
	    		ai=0;
	    	}
	    	xorIndex++;
	    	if(xorIndex>226)
	    	{
	    		xorIndex=0;
	    	}
		}
		return buffer;
	}
	
	/**
	 * Sizes the buffer from available() and stores each read() result as a short in the range
	 * 0–255. Returns null on any IOException, such as a missing file.
	 */
	public short[] readFileBytes(String filename) 
	{
		StringBuffer sb=new StringBuffer();
		FileInputStream fis=null;
		try
		{
			fis=new FileInputStream(filename);
			int len=fis.available();
			short[] buffer=new short[len];
			for(int i=0;i<len;i++)
			{
				buffer[i]=(short)fis.read();
			}
			return buffer;
		}
		catch(IOException e)
		{
			return null;
		}
		finally
		{
			if(fis!=null)
			{
				try
				{
					fis.close();
				}
				catch(IOException e){}
			}
		}
	}
	
	/**
	 * Emits every subscriber's main rows first, then all test rows, then all SMS rows, in three
	 * separate passes.
	 */
	public String buildPreamble()
	{
		StringBuffer buffer=new StringBuffer();

		for (int i=0;i<abonents.size();i++) 
		{				
			buffer.append(((AbonentRecord)(abonents.get(i))).toInsertSql());
		}
		
		for (int i=0;i<abonents.size();i++) 
		{		
			buffer.append(((AbonentRecord)(abonents.get(i))).buildTestSql());
		}

		for (int i=0;i<abonents.size();i++) 
		{		
			buffer.append(((AbonentRecord)(abonents.get(i))).buildSmsSql());
		}
		
		return buffer.toString();
	}
	
	public FilterableList2 collectEntries()
	{
		FilterableList2 filter=new FilterableList2();
		for(int i=0;i<abonents.size();i++)
		{
			Vector vector=((AbonentRecord)(abonents.get(i))).buildRouteVector();
			for(int j=0;j<vector.size();j++)
			{
				filter.add(vector.get(j));
			}			
		}
		return filter;
	}
	public FilterableList2 collectTimers()
	{
		FilterableList2 filter=new FilterableList2();
		for(int i=0;i<abonents.size();i++)
		{
			FilterableList2 theSame=((AbonentRecord)(abonents.get(i))).buildRecordList();
			for(int j=0;j<theSame.size();j++)
			{
				filter.add(theSame.get(j));
			}
		}
		return filter;
	}
	
	/**
	 * Starts from each subscriber's display groups, then adds one group per action whose text is
	 * not "00", using the action's ident as id and its text as name. Two actions with text "03"
	 * and ident 5 yield a single group, because duplicates are skipped by containsGroup.
	 */
	public FilterableList2 buildAlarmGroups(FilterableList2 actions)
	{
		FilterableList2 groups=new FilterableList2();
		for(int i=0;i<abonents.size();i++)
		{
			FilterableList2 theSame=((AbonentRecord)(abonents.get(i))).buildDisplayList();
			for(int j=0;j<theSame.size();j++)
			{
				groups.add(theSame.get(j));
			}
		}
		
		for(int i=0;i<actions.size();i++)
		{
			ActionRecord actionRecord=(ActionRecord)actions.get(i);
			if(actionRecord.getText().equals("00"))
			{
				continue;
			}
			String defName=String.format("Strefa grupy alarmowej %s", actionRecord.getText());
			ZoneDef group=new ZoneDef();
			group.setId(actionRecord.getIdent());
			group.setName(actionRecord.getText());
			group.setDescription(defName);			
			if(!containsGroup(groups,group))
			{
				groups.add(group);
			}
		}
		
		return groups;
	}
	
	/**
	 * A group matches only when both its name and its id are equal.
	 */
	public static boolean containsGroup(FilterableList2 filter,ZoneDef zone)
	{
		for(int i=0;i<filter.size();i++)
		{
			ZoneDef group =(ZoneDef)filter.get(i);
			if(group.getName().equals(zone.getName()) && group.getId()==zone.getId())
			{
				return true;
			}
			
		}	
		return false;
	}
	
	/**
	 * Returns the position of the first group with the same name and id, or -1 if there is none.
	 */
	public static int indexOfGroup(FilterableList2 filter,ZoneDef zone)
	{
		for(int i=0;i<filter.size();i++)
		{
			ZoneDef group =(ZoneDef)filter.get(i);
			if(group.getName().equals(zone.getName()) && group.getId()==zone.getId())
			{
				return i;
			}
			
		}	
		return -1;
	}
	
	
	public FilterableList2 collectOptions()
	{
		FilterableList2 options=new FilterableList2();
		for(int i=0;i<abonents.size();i++)
		{
			options.addAllFrom(((AbonentRecord)(abonents.get(i))).getAbonentRecords());
		}
		return options;
	}
	
	public FilterableList2 collectLabels()
	{
		FilterableList2 filter=new FilterableList2();		

		for(int i=0;i<abonents.size();i++)
		{
			filter.addAllFrom(((AbonentRecord)(abonents.get(i))).getAbonentTariffs());
		}
		return filter;
	}
	
	public FilterableList2 collectGroups()
	{
		FilterableList2 reminders=new FilterableList2();		
		for (int i=0;i<abonents.size();i++) 
		{			
			FilterableList2 theSame=((AbonentRecord)(abonents.get(i))).buildStationRows();		
			for(int j=0;j<theSame.size();j++)
			{
				reminders.add(theSame.get(j));
			}
		}
			
		return reminders;
	}

	public void dumpTable(short[] data,String fileName)
	{
	}

	public FileOutputStream getOutput() {
		return output;
	}

	public void setOutput(FileOutputStream output) {
		this.output = output;
	}

	// rethrows any exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}

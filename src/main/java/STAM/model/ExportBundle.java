/*
 * Copies one subscriber's configuration under a new subscriber id. The constructor loads every
 * related record set once, by the subscriber's current id, through the DAO classes. The bundle is
 * Serializable, so the loaded snapshot can travel as a single object. export() then gives the held
 * subscriber a new id and number and turns the snapshot into SQL insert statements. The subscriber
 * row comes first, followed by a fixed order of record types. export() changes the loaded objects
 * in place (subscriber, stations, zones), so what the caller holds afterwards is the exported
 * state, not the state that was loaded.
 */
package STAM.model;

import app.db.SmsDao;
import app.db.AbonentDao;
import app.db.TimeDao;
import app.db.TimeExDao;
import app.db.TelDao;
import app.db.TableTestDao;
import app.db.UserCodeCidDao;
import app.db.VavDefDao;
import app.db.VavIndexDao;
import app.db.MapDao;
import app.db.StationDao;
import app.db.DefDao;
import app.db.ZoneDao;
import app.db.ActionDao;
import app.db.EthmDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExportBundle implements Serializable
{
    static final long serialVersionUID = 1L;
    
    /**
     * Holds the id the data was loaded under. export() changes only the subscriber object, so this
     * field keeps the source id.
     */
    private int abonentId;
    private Subscriber subscriber;
    private List maps;
    private List<StationRecord> stations;
    private List<EventDefinition> defs;
    private List<ZoneDef> zones;
    private List<ActionRecord> actions;
    private List<TimeRecord> times;
    private List<TimeExRecord> timeExs;
    private List<TestRecord> testRecords;
    private List<NamedEntry> tels;
    private List<SmsMessage> smsMessages;
    private List<EthmConfig> ethms;
    private List<VavIndex> vavIndexes;
    private List<VavDef> vavDefs;
    private List<ControlEntry> controls;


    /**
     * Expects a non-null subscriber. The actions list is the only one guarded against null here;
     * every other list is kept exactly as its DAO returns it, and export() iterates those lists
     * directly.
     */
    public ExportBundle(Subscriber abonent) {

        this.maps = new ArrayList<>();
        this.stations = new ArrayList<StationRecord>();

        this.abonentId = abonent.getAbonentId();
        this.subscriber = abonent;
        this.maps = new MapDao().getMapsByAbonent(abonentId);
        this.stations = new StationDao().loadStations(abonentId);
        this.defs = new DefDao().listDefs(abonentId);
        this.zones = new ZoneDao().getZonesByAbonent(abonentId);
        this.actions = new ActionDao().findByAbonent(abonentId);
        if ( actions == null )
            actions = new ArrayList<ActionRecord>();

        this.times = new TimeDao().findByAbonent(abonentId);
        this.timeExs = new TimeExDao().findByAbonent(abonentId);
        this.testRecords = new TableTestDao().findRows(abonentId);
        this.tels = new TelDao().findByAbonent( abonentId );
        this.smsMessages = new SmsDao().getSmsByAbonent(abonentId);
        this.ethms = new EthmDao().loadByAbonent(abonentId);
        this.vavIndexes = new VavIndexDao().listIndexes(abonentId);
        this.vavDefs = new VavDefDao().listDefs(abonentId);
        this.controls = new UserCodeCidDao().findCodes(abonentId);
    }

    /**
     * After export() this subscriber carries the newly assigned id and number.
     */
    public Subscriber getSession() {
        return subscriber;
    }

    // Builds the insert statements that copy this subscriber's data under a new id, one per line.
    public String export() {
        // The new id and number are the current table maximum plus one, read at call time. For
        // example, a maximum id of 41 gives 42. Two bundles exported before either script runs
        // would read the same maximum.
        subscriber.setAbonentId(  new AbonentDao().getMaxId() + 1 );
        subscriber.setAbonentNumber( new AbonentDao().getMaxNumber() + 1 );
        ArrayList<String> commands = new ArrayList<String>();
        commands.add(  AbonentDao.insertSql( this.subscriber ) );

        for (StationRecord station : this.stations )
        {
            // Stations are the only records whose owner id is rewritten here, and they take the
            // newly assigned id.
            station.setAbonentId( subscriber.getAbonentId() );
            commands.add( StationDao.buildInsert(station) );
        }

        for ( EventDefinition def : this.defs )
        {
            commands.add( DefDao.insertDef( def ) );
        }

        for ( ZoneDef zone : this.zones )
        {
            // Zones are written with state 4 and week state 0, whatever they were loaded with.
            // This overwrites the loaded zone objects.
            zone.setState( 4 );
            zone.setWeekState(0);
            commands.add( ZoneDao.insertZone( zone ) );
        }

        if ( this.actions != null )
        {
            for ( ActionRecord action : this.actions )
            {
                String actionSql = ActionDao.insertSql( action );

                // An action that produces an empty statement is dropped, so the script contains no
                // blank command lines from actions.
                if ( actionSql.length() > 0 )
                    commands.add( actionSql );
            }
        }


        for ( TimeRecord time : this.times )
        {
            commands.add( time.toInsertSql() );
        }

        for ( TimeExRecord timeEx : this.timeExs )
        {
            commands.add( timeEx.toInsertSql() );
        }

        for ( TestRecord testRecord : testRecords )
        {
            commands.add( TableTestDao.insertRow(testRecord) );
        }

        for ( NamedEntry tel : tels )
        {
            commands.add( TelDao.insertSql(tel) );
        }

        for ( SmsMessage smsMessage : smsMessages )
        {
            commands.add( SmsDao.insertSms( smsMessage ) );
        }

        for ( EthmConfig ethm : ethms )
        {
            commands.add( EthmDao.buildInsert(ethm) );
        }

        for ( VavIndex vavIndex : vavIndexes )
        {
            commands.add( VavIndexDao.insertIndex( vavIndex ) );
        }

        for ( VavDef vavDef : vavDefs )
        {
            commands.add( VavDefDao.insertDef( vavDef ) );
        }

        for ( ControlEntry urc : controls )
        {
            commands.add( UserCodeCidDao.insertCode(urc) );
        }

        // The capacity is only an initial estimate of 255 characters per command; the builder
        // grows as needed. Every statement, including the last, ends with a newline.
        StringBuilder _query = new StringBuilder( 255 * commands.size() );
        for (String line: commands) {
            _query.append(line);
            _query.append("\n");
        }
        return _query.toString();
    }

}

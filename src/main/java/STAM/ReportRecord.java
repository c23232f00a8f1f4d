/*
 * Holds what to print for one subscriber and the data loaded for it. The boolean flags are set
 * before the report runs and decide which sections are queried and printed. The identities map and
 * the FilterableList2 collections start empty. The put and add methods fill them as query rows
 * arrive, and the getters hand them to the writer. The getters return the live collections, so the
 * writer filters the same objects the loader filled.
 */
package STAM;

import STAM.model.Subscriber;
import STAM.model.StationRecord;
import STAM.model.ZoneDef;
import STAM.model.ActionRecord;
import STAM.model.TimeRecord;
import STAM.model.TimeExRecord;
import STAM.model.NamedEntry;
import STAM.model.SmsMessage;
import STAM.model.TestRecord;
import STAM.model.EthmConfig;
import STAM.model.VavIndex;
import STAM.model.VavDef;
import STAM.model.EventDefinition;

import SyriNia.FilterableList2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ustawienia i dane raportu dla jednego abonenta.
 */
public class ReportRecord {

    //format dokumentu (co ma byc drukowane)
    private Subscriber subject;
    /**
     * Selects the extended subscriber details in the header.
     */
    private boolean withDetails;
    /**
     * Selects the technical and emergency password section.
     */
    private boolean withPassword;
    /**
     * Gates the identity section and every section nested under it, both when loading and when
     * printing.
     */
    private boolean withIdentity;       // czy sa styczniki
    /**
     * Station records whose ids form the query filter; setRecords replaces the whole list.
     */
    private ArrayList records = new ArrayList();
    private boolean withDefinitions;
    /**
     * Besides its own section, gates the instruction and time range sections.
     */
    private boolean withZones;
    private boolean withInstructions;
    /**
     * Also controls loading of time exceptions, which have no flag of their own.
     */
    private boolean withTimeRanges;
    private boolean withSms;
    private boolean withTests;
    private boolean withEthmTests;
    private boolean withVav;
    
    //poszczegolne styczniki i ich definicje
    private HashMap identities = new HashMap ();

    /**
     * One collection per data kind, created with the record. Nothing in this class clears them, so
     * loading the same record twice would add every row again.
     */
    private FilterableList2 definitions = new FilterableList2 ();
    private FilterableList2 zones = new FilterableList2 ();
    private FilterableList2 instructions = new FilterableList2 ();
    private FilterableList2 timeRanges = new FilterableList2 ();
    private FilterableList2 timeExceptions = new FilterableList2 ();
    private FilterableList2 smsMessages = new FilterableList2 ();
    private FilterableList2 smsTexts = new FilterableList2 ();
    private FilterableList2 tests = new FilterableList2 ();
    private FilterableList2 ethmTests = new FilterableList2 ();
    private FilterableList2 vavInputs = new FilterableList2 ();
    private FilterableList2 vavCodes = new FilterableList2 ();

    /**
     * Zwraca obiekt Subscriber (abonent) dla aktualnego rekordu
     */
    public Subscriber getSubject() {
        return subject;
    }

    public void setSubject(Subscriber abonent) {
        this.subject = abonent;
    }

    /**
     * Keyed by station id, so a second row with the same id replaces the first.
     */
    public void putIdentity(StationRecord stationRecord) {
        identities.put(stationRecord.getStationId(), stationRecord);
    }

    public void addDefinition(EventDefinition definition) {
        definitions.add(definition);
    }

    public void addZone(ZoneDef zone) {
        zones.add(zone);
    }

    public void addInstruction(ActionRecord action) {
        instructions.add(action);
    }

    public void addTimeRange(TimeRecord timeRecord) {
        timeRanges.add(timeRecord);
    }

    public void addTimeException(TimeExRecord exceptionRecord) {
        timeExceptions.add(exceptionRecord);
    }

    public void addSms(NamedEntry entry) {
        smsMessages.add(entry);
    }

    public void addSmsText(SmsMessage message) {
        smsTexts.add(message);
    }

    public void addTest(TestRecord testRecord) {
        tests.add(testRecord);
    }

    public void addEthmTest(EthmConfig ethmConfig) {
        ethmTests.add(ethmConfig);
    }

    public void addVav(VavIndex index) {
        vavInputs.add(index);
    }

    public void addVavCode(VavDef vavDef) {
        vavCodes.add(vavDef);
    }
    /**
     * Czy drukować sekcję z treścią pouczenia
     * @return withInstructions
     */
    public boolean hasInstructions() {
        return withInstructions;
    }

    public void setInstructions(boolean financial) {
        this.withInstructions = financial;
    }

    /**
     * Czy drukować sekcję z definicjami
     */
    public boolean hasDefinitions() {
        return withDefinitions;
    }

    public void setDefinitions(boolean financial) {
        this.withDefinitions = financial;
    }

    /**
     * Czy drukować sekcję z testami modulow komunikacyjnych ETHM
     */
    public boolean hasEthmTests() {
        return withEthmTests;
    }

    public void setEthmTests(boolean financial) {
        this.withEthmTests = financial;
    }

    /**
     * Czy drukować sekcję ze stycznosciami
     */
    public boolean hasIdentity() {
        return withIdentity;
    }

    public void setIdentity(boolean financial) {
        this.withIdentity = financial;
    }

    /**
     * Zwraca liste urzadzen, dla ktorych ma byc wygenerowany raport
     */
    public ArrayList getRecordsFlag() {
        // Returns the live list, not a copy; PdfReportTask reads the station ids for its query
        // filter from it.
        return records;
    }

    public void setRecords(ArrayList records) {
        this.records = records;
    }

    /**
     * Czy drukować sekcję ze szczegółami
     */
    public boolean hasDetails() {
        return withDetails;
    }

    public void setDetails(boolean financial) {
        this.withDetails = financial;
    }

    /**
     * Czy drukować sekcję z hasłami
     */
    public boolean hasPassword() {
        return withPassword;
    }

    public void setPassword(boolean financial) {
        this.withPassword = financial;
    }

    /**
     * Czy drukować sekcję z powiadomieniami SMS
     */
    public boolean hasSms() {
        return withSms;
    }

    public void setSms(boolean financial) {
        this.withSms = financial;
    }

    /**
     * Czy drukować sekcję z testami
     */
    public boolean hasTests() {
        return withTests;
    }

    public void setTests(boolean financial) {
        this.withTests = financial;
    }

    /**
     * Czy drukować sekcję z harmonogramami
     */
    public boolean hasTimeRanges() {
        return withTimeRanges;
    }

    public void setTimeRanges(boolean financial) {
        this.withTimeRanges = financial;
    }

    /**
     * Czy drukować sekcję ze strefami
     */
    public boolean hasZones() {
        return withZones;
    }

    public void setZones(boolean financial) {
        this.withZones = financial;
    }

    public boolean hasVav() {
        return withVav;
    }

    public void setVav(boolean financial) {
        this.withVav = financial;
    }

    /**
     * Returns the live map; iterating its values does not follow insertion order.
     */
    public HashMap getIdentities () {
        return identities;
    }

    public FilterableList2 getDefinitions () {
        return definitions;
    }

    public FilterableList2 getZones () {
        return zones;
    }

    public FilterableList2 getInstructions () {
        return instructions;
    }

    public FilterableList2 getTimeRanges () {
        return timeRanges;
    }

    public FilterableList2 getTimeExceptions () {
        return timeExceptions;
    }

    public FilterableList2 getSmsMessages () {
        return smsMessages;
    }

    public FilterableList2 getSmsTexts () {
        return smsTexts;
    }

    public FilterableList2 getTests () {
        return tests;
    }

    public FilterableList2 getEthmTests () {
        return ethmTests;
    }


    public FilterableList2 getVavCodes () {
        return vavCodes;
    }

    public FilterableList2 getVavInputs () {
        return vavInputs;
    }
}

/*
 * Produces one PDF file per subscriber in the supplied list. For each ReportRecord, run sets
 * currentRecord and loads that record's data through database requests. ItemDispatcher appends the
 * returned rows to currentRecord. run then opens the document, writes the header and the sections
 * the record's flags select, closes the document and opens the file. The load and write steps use
 * the same nesting of flags: definitions and zones need the identity flag, and instructions and
 * time ranges also need the zone flag. currentRecord is shared between this task and its
 * ItemDispatcher, so it must be set before loading starts.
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
import SyriNia.MessageDialogPanel;

import Util.Calendar;

import app.db.VavIndexDao;
import app.db.StationDao;
import app.db.DefDao;
import app.db.ZoneDao;
import app.db.ActionDao;
import app.db.TimeDao;
import app.db.TimeExDao;
import app.db.TelDao;
import app.db.SmsDao;
import app.db.TableTestDao;
import app.db.EthmDao;
import app.db.VavDefDao;

import app.config.AppConfig;
import app.config.Messages;

import app.codec.ValueConverter;

import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import lombok.SneakyThrows;

/**
 * document, writer, the fonts, progressDialog, outputPath and the table and cell helpers used
 * below come from PdfReportBase.
 */
public class PdfReportTask extends PdfReportBase {

    /**
     * Raw list whose elements run takes as ReportRecord objects; an element of any other type
     * fails there with a ClassCastException.
     */
    private ArrayList records;      //dane o abonentach
    /**
     * Package-visible because ItemDispatcher writes loaded rows into it; it always points at the
     * record run is currently processing.
     */
    ReportRecord currentRecord;     // aktualnie drukowany abonent
    private String outputDir;       // folder, w ktorym bedzie utworzony plik

    /**
     * Record-set tags passed with each request's listener. ItemDispatcher switches on them to
     * choose the model class and the ReportRecord collection for a row. They must stay distinct,
     * and a new tag needs a matching case there, because handleRecord returns false for an unknown
     * tag.
     */
    public static final int ID_ITEM = 1;
    public static final int DEFINITION_ITEM = 2;
    public static final int ZONE_ITEM = 3;
    public static final int INSTRUCTION_ITEM = 4;
    public static final int TIME_RANGE_ITEM = 5;
    public static final int TIME_EXCEPTION_ITEM = 6;
    public static final int SMS_ITEM = 7;
    public static final int SMS_TEXT_ITEM = 8;
    public static final int TEST_ITEM = 9;
    public static final int ETHM_ITEM = 10;
    public static final int VAV_ITEM = 11;
    public static final int VAV_CODE_ITEM = 12;

    /**
     * A single dispatcher serves every request and every subscriber; it writes into whatever
     * currentRecord holds when the rows arrive.
     */
    private ResultHandlerAdapter itemReader = new ItemDispatcher(this);


    /**
     * The progress dialog shows status and error text and is also handed to every database
     * request.
     */
    public PdfReportTask(MessageDialogPanel progressDialog, ArrayList recordList, String dir) {
        this.progressDialog = progressDialog;
        this.records = recordList;
        this.outputDir = dir;
    }

    /**
     * Wstepne przygotowania. Pobranie z bazy danych wykazu urzadzen
     */
    public void initFonts() {
        // Collects the station ids from the records flagged for this subscriber. Every query
        // except the identity query is limited to this id list; an empty record list gives an
        // empty filter.
        ArrayList filter = new ArrayList();
        ArrayList deviceList = currentRecord.getRecordsFlag();

        // The unchecked cast assumes getRecordsFlag holds only StationRecord objects; any other
        // element fails here with a ClassCastException.
        for (StationRecord station : (ArrayList<StationRecord>) deviceList) {
            filter.add(station.getStationId());
        }

        // The identity, definition, zone, instruction and time range queries are issued only when
        // the identity flag is set. SMS and VAV data are also loaded without it.
        DbRequest request = null;
        // When none of these three flags is set, no query runs at all. The test and ETHM data are
        // therefore loaded only when one of these flags is set as well.
        if (currentRecord.hasIdentity() || currentRecord.hasSms() || currentRecord.hasVav()) {
            if (currentRecord.hasIdentity()) {
            // stycznosci, definicje, strefy
            request = new DbRequest();
            // Every request uses type 1001 and takes a single argument, a query built by a DAO
            // helper. The second listener argument is the tag that routes the resulting rows.
            request.setRequestType(1001);
            request.setListener(itemReader, ID_ITEM);
            // Selects by the subscriber id rather than by the station filter; these rows fill the
            // identities map that the write phase iterates.
            request.setArgs(new Object[]{StationDao.buildSelectByAbonent(currentRecord.getSubject().getAbonentId())});
            // The request is handed over together with the progress dialog, and nothing waits on
            // it here.
            AppContext.showDialogIn(request, progressDialog);

            if (currentRecord.hasDefinitions()) {
                request = new DbRequest();
                request.setRequestType(1001);
                request.setListener(itemReader, DEFINITION_ITEM);
                request.setArgs(new Object[]{DefDao.selectDefsByIdents(filter)});
                AppContext.showDialogIn(request, progressDialog);
            }

            // The instruction and time range queries sit inside the zone branch, matching
            // writeSections, which prints those sections only inside its own zone branch.
            if (currentRecord.hasZones()) {

                request = new DbRequest();
                request.setRequestType(1001);
                request.setListener(itemReader, ZONE_ITEM);
                request.setArgs(new Object[]{ZoneDao.selectZonesByFilter(filter)});
                AppContext.showDialogIn(request, progressDialog);

                // tresc pouczenia
                if (currentRecord.hasInstructions()) {
                    request = new DbRequest();
                    request.setRequestType(1001);
                    request.setListener(itemReader, INSTRUCTION_ITEM);
                    request.setArgs(new Object[]{ActionDao.selectByIdentsSql(filter)});
                    AppContext.showDialogIn(request, progressDialog);
                }

                // harmonogramy
                if (currentRecord.hasTimeRanges()) {
                    request = new DbRequest();
                    request.setRequestType(1001);
                    request.setListener(itemReader, TIME_RANGE_ITEM);
                    request.setArgs(new Object[]{TimeDao.selectByIdentsSql(filter)});
                    AppContext.showDialogIn(request, progressDialog);

                    // Time exceptions have no flag of their own and are loaded whenever time
                    // ranges are.
                    request = new DbRequest();
                    request.setRequestType(1001);
                    request.setListener(itemReader, TIME_EXCEPTION_ITEM);
                    request.setArgs(new Object[]{TimeExDao.selectByIdentsSql(filter)});
                    AppContext.showDialogIn(request, progressDialog);
                }
            }
            }

            if (currentRecord.hasSms()) {
                request = new DbRequest();
                request.setRequestType(1001);
                request.setListener(itemReader, SMS_ITEM);
                request.setArgs(new Object[]{TelDao.selectByIdentsSql(filter)});
                AppContext.showDialogIn(request, progressDialog);

                // tresc komunikatow
                request = new DbRequest();
                // Message texts are loaded together with the SMS numbers; writeSms matches them to
                // each number entry by that entry's value.
                request.setRequestType(1001);
                request.setListener(itemReader, SMS_TEXT_ITEM);
                request.setArgs(new Object[]{SmsDao.selectSmsByFilter(filter)});
                AppContext.showDialogIn(request, progressDialog);
            }

            if (currentRecord.hasTests()) {
                request = new DbRequest();
                request.setRequestType(1001);
                request.setListener(itemReader, TEST_ITEM);
                request.setArgs(new Object[]{TableTestDao.selectByIdents(filter)});
                AppContext.showDialogIn(request, progressDialog);
            }

            if (currentRecord.hasEthmTests()) {
                request = new DbRequest();
                request.setRequestType(1001);
                request.setListener(itemReader, ETHM_ITEM);
                request.setArgs(new Object[]{EthmDao.buildSelectByIdents(filter)});
                AppContext.showDialogIn(request, progressDialog);
            }

            if (currentRecord.hasVav()) {
                request = new DbRequest();
                request.setRequestType(1001);
                request.setListener(itemReader, VAV_ITEM);
                request.setArgs(new Object[]{VavIndexDao.selectByIdents(filter)});
                AppContext.showDialogIn(request, progressDialog);

                request = new DbRequest();
                request.setRequestType(1001);
                request.setListener(itemReader, VAV_CODE_ITEM);
                request.setArgs(new Object[]{VavDefDao.selectByIdents(filter)});
                AppContext.showDialogIn(request, progressDialog);
            }
            // Blocks on the last request issued before writing starts. request is non-null here
            // because each of the three outer flags assigns it in its own branch.
            request.waitForDone();
        }
    }

    /**
     * Tworze pliki PDF dla poszczegolnych abonentow.
     */
    @Override
    public void run() {
        // Each subscriber is handled completely, from loading to opening its file, before the next
        // one starts.
        for (Iterator<ReportRecord> it = records.iterator(); it.hasNext();) {
            currentRecord = it.next();
            Subscriber item = currentRecord.getSubject();
            String message = String.format("%s\n%s", Messages.translate("dialog_raport", "filechooser"), item.getName());
            progressDialog.setMessage("", message);
            // The name is the subscriber name, an underscore, the time in yyyy_MM_dd_HH_mm form
            // and "_doc.pdf", passed through sanitizeFileName. Two reports for one subscriber in
            // the same minute get the same name.
            String outputFileName = ValueConverter.sanitizeFileName(String.format("%s_%s_doc.pdf", item.getName(), new Calendar().toString("yyyy_MM_dd_HH_mm")));
            // outputPath is set for this subscriber before openDocument is called.
            outputPath = String.format("%s/%s", outputDir, outputFileName);
            try {

                // Loading must come before openDocument and the writers, because every section
                // reads the collections filled here.
                initFonts();

                openDocument();

                // -----------------------------------------------------------------------------------------
                // naglowek dokumentu
                // -----------------------------------------------------------------------------------------
                writeHeader();

                // -----------------------------------------------------------------------------------------
                //                                       sekcje
                // -----------------------------------------------------------------------------------------
                writeSections();

                // zakonczenie
                markCompleted();
            } catch (CancelException e) {
            } catch (Exception e) {
                // Any other exception ends only this subscriber's report: the error text is shown
                // with button mode 4, and the loop goes on. A CancelException is dropped without
                // any message.
                e.printStackTrace();
                ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
                String title = bundle.getString("Blad_drukowania");
                String errorText = String.format("%s", e.toString());
                progressDialog.setMessage(title, errorText);
                progressDialog.setButtonMode(4);
            } finally {
                // Runs after success, cancellation or error, so the document is always closed
                // before the file is opened.
                closeDocument();
            }
            // Runs for every subscriber, including one whose report failed or was cancelled.
            openOutputFile();   //wyswietlam raport
        }
    }

    /**
     * Sekcja naglowka dokumentu. Szczegoly abonenta
     */
    private void writeHeader() {
        Subscriber subscriber = currentRecord.getSubject();
        // Logo, title, subscriber details (expanded when the details flag is set) and the date
        // line are written in this order at the top.
        drawLogoHeader(AppConfig.getInstance(), document, writer);
        addTitle(String.format("%s :", Messages.translate("abonent_raport", "dokumentacja")), false);
        addSubscriberInfo(subscriber, currentRecord.hasDetails());
        addDateLine();
    }

    /**
     * Sekcje dokumentu wybrane dla abonenta
     */
    private void writeSections() {
        // This method fixes the order of sections in the PDF. Its flag nesting must match
        // initFonts, or a section would be printed from collections that were never filled.
        if (currentRecord.hasPassword()) {
            writePasswordSection();
        }
        if (currentRecord.hasIdentity()) {
            // stycznosci
            writeIdentifiers();

            // zawartosc (definicje)
            if (currentRecord.hasDefinitions()) {
                writeDefinitions();
            }

            // strefy
            if (currentRecord.hasZones()) {
                writeZones();

                // tresc pouczenia
                if (currentRecord.hasInstructions()) {
                    writeInstructions();
                }

                // harmonogramy
                if (currentRecord.hasTimeRanges()) {
                    writeTimeRanges();
                }
            }
        }

        // powiadamianie
        if (currentRecord.hasSms()) {
            writeSms();
        }

        // test komunikacji
        if (currentRecord.hasTests()) {
            writeTests();
        }

        // test ETHM
        if (currentRecord.hasEthmTests()) {
            writeEthmTests();
        }

        // VAV
        if (currentRecord.hasVav()) {
            writeVav();
        }
    }

    /**
     * Dodaje tytul sekcji dla stycznosci.
     * @param station opis stycznosci
     */
    @SneakyThrows
    private void addIdentityTitle(StationRecord station) {
        document.add(sectionHeading(station.getStationIdHex()));
    }

    /**
     * Dodaje tytul sekcji dla strefy.
     * @param zone opis strefy
     */
    @SneakyThrows
    private void addZoneTitle(ZoneDef zone) {
        // Zone, SMS and VAV titles format their id with StationRecord.formatStationId and join it
        // to a name or value with " : ".
        String text = String.format("%s : %s", StationRecord.formatStationId(zone.getId()), zone.getName());
        document.add(sectionHeading(text));
    }

    /**
     * Dodaje tytul sekcji powiadamiania.
     * @param entry opis wiadomosci
     */
    @SneakyThrows
    private void addSmsTitle(NamedEntry entry) {
        String text = String.format("%s : %s", StationRecord.formatStationId(entry.getId()), entry.getValue());
        document.add(sectionHeading(text));
    }

    /**
     * Dodaje tytul sekcji VAV.
     * @param index opis wejscia
     */
    @SneakyThrows
    private void addVavTitle(VavIndex index) {
        String text = String.format("%s : %s", StationRecord.formatStationId(index.getIndex()), index.getVavId());
        document.add(sectionHeading(text));
    }

    /**
     * dodaje informacje o hasle technicznym i awaryjnym
     */
    @SneakyThrows
    private void writePasswordSection() {
        Subscriber subscriber = currentRecord.getSubject();
        
        String techDescription = new String();
        String failDescription = new String();
        
        // A rank of 10 or more turns on the emergency password, and dividing by 10 leaves the
        // technical mode. For example, rank 24 sets levelI to 8 and rank to 2. That gives the code
        // text with the level in minutes, plus the emergency text with the same level.
        int rank = subscriber.getRank();
        int levelI = 0;
        // wartosc >= 10 oznacza wlaczone haslo awaryjne
        if (rank >= 10) {
            levelI = 8;
            rank /= 10;
        }
        int levelT = subscriber.getLevel();
        // Only modes 1, 2 and 4 produce text; any other value leaves techDescription empty, and an
        // empty paragraph is still added.
        switch (rank) {
            case 1:
                techDescription = String.format("%s.", Messages.translate("abonent_raport", "pass_no"), levelT);
                break;

            case 2:
                techDescription = String.format("%s %d min", Messages.translate("abonent_raport", "pass_code"), levelT);
                break;

            case 4:
                techDescription = String.format("%s %d min", Messages.translate("abonent_raport", "pass_group"), levelT);
                break;
        }
        failDescription = String.format("%s.", Messages.translate("abonent_raport", "pass_no_awarie"));
        if (levelI == 8) {
            // Uses the same subscriber level as the technical line.
            failDescription = String.format("%s %d min", Messages.translate("abonent_raport", "pass_awarie"), levelT);
        }

        Paragraph  p =  new Paragraph(techDescription, boldItalicFont);
        p.setSpacingBefore(30);
        document.add(p);
        Paragraph  p1 =  new Paragraph(failDescription, boldItalicFont);
        document.add(p1);
    }

    /**
     * dodaje liste stycznosci
     */
    @SneakyThrows
    private void writeIdentifiers() {
        addTitle(Messages.translate("dialog_raport", "ident"), true);

        // Widths are relative proportions, here 20 to 80.
        int[] widths = {20, 80};
        PdfPTable table = createTable(widths);

        table.addCell(headerCell(Messages.translate("panel_identyfikatory", "identyfikator")));
        table.addCell(headerCell(Messages.translate("panel_identyfikatory", "typ")));

        // Rows follow the HashMap's iteration order, not the order in which the stations were
        // loaded.
        Collection identities = currentRecord.getIdentities().values();
        for (Iterator it = identities.iterator(); it.hasNext();) {
            StationRecord station = (StationRecord) it.next();

            table.addCell(whiteCell(station.getStationIdHex()));
            table.addCell(whiteCell(station.getIdentTypeLabel()));
        }
        document.add(table);
    }

    /**
     * dodaje liste definicji dla kazdej stycznosci
     */
    @SneakyThrows
    private void writeDefinitions() {
        addTitle(Messages.translate("dialog_raport", "ident_zawartosc"), true);
        Iterator it = currentRecord.getIdentities().values().iterator();
        while (it.hasNext()) {
            // The same definitions list is reused for every station, and setParams with the
            // station id is called before findAll on each pass.
            FilterableList2 list = currentRecord.getDefinitions();
            StationRecord station = (StationRecord) it.next();
            list.setParams(station.getStationId());
            FilterableList2 filtered = list.findAll();

            // A station with no matching definitions gets neither a heading nor a table.
            if (filtered.size() == 0) {
                continue;
            }

            PdfPTable table = null;
            addIdentityTitle(station);

            // Type 1 gives a four-column layout and type 0 a five-column layout. The row loop
            // below tests the type the same way, so each row has as many cells as the header.
            int type = station.getIdentType();
            if (type == 1) {
                // format dla sygnalów UNI
                int[] widths = {15, 15, 15, 55};
                table = createTable(widths);
                table.addCell(headerCell(Messages.translate("panel_definicje", "strefa")));
                table.addCell(headerCell(Messages.translate("panel_definicje", "typ")));
                table.addCell(headerCell(Messages.translate("panel_definicje", "numer")));
                table.addCell(headerCell(Messages.translate("panel_definicje", "opis")));
            } else if (type == 0) {
                // format dla sygnalów EURO
                int[] widths = {15, 15, 15, 15, 40};

                table = createTable(widths);
                table.addCell(headerCell(Messages.translate("panel_definicje", "kod")));
                table.addCell(headerCell(Messages.translate("panel_definicje", "decode")));
                table.addCell(headerCell(Messages.translate("panel_definicje", "typ")));
                table.addCell(headerCell(Messages.translate("panel_definicje", "strefa")));
                table.addCell(headerCell(Messages.translate("panel_definicje", "opis")));
            }

            for(Iterator it2 = filtered.iterator(); it2.hasNext();) {
                EventDefinition deviceDef = (EventDefinition)it2.next();
                if (type == 1) {
                    table.addCell(whiteCell(deviceDef.getCode()));
                    table.addCell(whiteCell(deviceDef.getLabel()));
                    table.addCell(whiteCell(deviceDef.getZone()));
                    table.addCell(whiteCell(deviceDef.getDescription()));
                } else if (type == 0) {
                    table.addCell(whiteCell(deviceDef.getIdent()));
                    table.addCell(whiteCell(deviceDef.getDecoder()));
                    table.addCell(whiteCell(deviceDef.getLabel()));
                    table.addCell(whiteCell(deviceDef.getCode()));
                    table.addCell(whiteCell(deviceDef.getDescription()));
                }
            }

            document.add(table);
            // The empty paragraph after each table separates consecutive stations.
            document.add(new Paragraph("", normalFont));
        }
    }

    /**
     * dodaje liste stref dla kazdej stycznosci
     */
    @SneakyThrows
    private void writeZones() {
        addTitle(Messages.translate("dialog_raport", "strefy"), true);

        // Unlike the other per-station sections, this one checks for no empty result, so every
        // station gets a heading and a header row even when it has no zones.
        for (Iterator i = currentRecord.getIdentities().values().iterator(); i.hasNext();) {
            //dla kolejnych stycznosci - tworzymy nowa liste stref
            FilterableList2 list = currentRecord.getZones();
            StationRecord station = (StationRecord) i.next();
            list.setParams(station.getStationId());

            int[] widths = {20, 80};
            PdfPTable table = createTable(widths);

            addIdentityTitle(station);

            table.addCell(headerCell(Messages.translate("panel_strefy", "strefa")));
            table.addCell(headerCell(Messages.translate("panel_strefy", "opis")));

            FilterableList2 filtered = list.findAll();
            for(Iterator i2 = filtered.iterator(); i2.hasNext();) {
                 ZoneDef zoneDef = (ZoneDef)i2.next();
                 table.addCell(whiteCell(zoneDef.getName()));
                 table.addCell(whiteCell(zoneDef.getDescription()));
            }

            document.add(table);
        }
    }

    /**
     * dodaje liste pouczen dla kazdej strefy
     */
    @SneakyThrows
    private void writeInstructions() {
        addTitle(Messages.translate("dialog_raport", "pouczenie"), true);

        // Goes through every zone loaded for the subscriber; the instruction list is set up with
        // the zone id and name on each pass.
        Iterator i = currentRecord.getZones().iterator();
        while (i.hasNext()) {
            ZoneDef zoneDef = (ZoneDef) i.next();
            FilterableList2 list = currentRecord.getInstructions();
            list.setParams(zoneDef.getId(), zoneDef.getName());

            FilterableList2 filtered = list.findAll();
            if (filtered.size() == 0) {
                continue;
            }

            addZoneTitle(zoneDef);

            Iterator iterator = filtered.iterator();

            while (iterator.hasNext()) {
                ActionRecord instruction = (ActionRecord) iterator.next();

                String actionDescription = new String();
                // Kind 1 is headed as alarm and kind 4 as failure; any other kind leaves the
                // header cell empty.
                if (instruction.getKind() == 1) {
                    actionDescription = Messages.translate("abonent_raport", "alarm");
                } else if (instruction.getKind() == 4) {
                    actionDescription = Messages.translate("abonent_raport", "failure");
                }

                // Each instruction gets its own table with five numbered rows.
                int[] widths = {5, 95};
                PdfPTable table = createTable(widths);
                table.addCell(headerCell(""));
                table.addCell(headerCell(actionDescription));

                String[] data = instruction.getValues();
                // Reads exactly five entries, so getValues must return at least five strings. An
                // empty string prints as "-": values "Call" then "" print as "1. Call" and "2. -".
                for (int line = 0; line < 5; line++) {
                    String tekst = String.format("%d.", line+1);
                    table.addCell(whiteCell(tekst));

                    tekst = data[line];
                    if (tekst.length() == 0) {
                        tekst = "-";
                    }
                    table.addCell(whiteCell(tekst));
                }
                document.add(table);
            }
        }
    }

    /**
     * dodaje liste harmonogramow i wyjatkow dla kazdej strefy
     */
    @SneakyThrows
    private void writeTimeRanges() {
        addTitle(Messages.translate("dialog_raport", "strefy_zawartosc"), true);

        for (Iterator it = currentRecord.getZones().iterator(); it.hasNext();) {
            ZoneDef zone = (ZoneDef) it.next();
            // Both the range list and the exception list are set up with the zone id and name
            // before findAll.
            FilterableList2 tRanges = currentRecord.getTimeRanges();
            FilterableList2 tEx = currentRecord.getTimeExceptions();
            tRanges.setParams(zone.getId(), zone.getName());
            tEx.setParams(zone.getId(), zone.getName());

            FilterableList2 ranges = tRanges.findAll();
            FilterableList2 exceptions = tEx.findAll();

            // A zone is skipped only when both lists are empty. If either has entries, both tables
            // are printed, the empty one with only its header row.
            if (ranges.size() == 0 && exceptions.size() == 0) {
                continue;
            }

            int[] widths = {30, 30, 40};
            PdfPTable table = createTable(widths);

            addZoneTitle(zone);
            table.addCell(headerCell(Messages.translate("panel_czas", "od")));
            table.addCell(headerCell(Messages.translate("panel_czas", "do")));
            table.addCell(headerCell(Messages.translate("panel_czas", "typ")));

            for (Iterator it2 = ranges.iterator(); it2.hasNext();) {
                TimeRecord range = (TimeRecord)it2.next();
                table.addCell(whiteCell(range.getFromLabel()));
                table.addCell(whiteCell(range.getToLabel()));
                table.addCell(whiteCell(range.getTypeName()));
            }
            document.add(table);

            document.add(sectionHeading(Messages.translate("dialog_raport", "strefy_wyjatki")));
            int[] widths2 = {20, 20, 20, 20, 20};
            PdfPTable table2 = createTable(widths2);
            table2.setHorizontalAlignment(Element.ALIGN_LEFT);

            String dateLabel = Messages.translate("panel_czas", "valid_label");
            String fromLabel = Messages.translate("panel_czas", "od");
            String toLabel = Messages.translate("panel_czas", "do");

            // The date headers join the validity label with the from and to labels.
            table2.addCell(headerCell(dateLabel + " " + fromLabel));
            table2.addCell(headerCell(dateLabel + " " + toLabel));
            table2.addCell(headerCell(fromLabel));
            table2.addCell(headerCell(toLabel));
            table2.addCell(headerCell(Messages.translate("panel_czas", "typ")));

            for (Iterator it2 = exceptions.iterator(); it2.hasNext();) {
                TimeExRecord exception = (TimeExRecord) it2.next();
                table2.addCell(whiteCell(exception.getFromDate()));
                table2.addCell(whiteCell(exception.getToDate()));
                table2.addCell(whiteCell(exception.getFromTime()));
                table2.addCell(whiteCell(exception.getToTime()));
                table2.addCell(whiteCell(exception.getTypeText()));
            }
            document.add(table2);
        }
    }


    /**
     * dodaje numery grup powiadamiania i tresci komunikatow
     */
    @SneakyThrows
    private void writeSms() {
        addTitle(Messages.translate("dialog_raport", "sms"), true);

        // Numbers are grouped by each entry's value, and the texts found for that value are listed
        // under it. Entries without texts are skipped.
        Iterable identities = currentRecord.getSmsMessages();
        for(Iterator it = identities.iterator(); it.hasNext();) {
            NamedEntry item = (NamedEntry) it.next();
            FilterableList2 list = currentRecord.getSmsTexts();
            list.setParams(item.getValue());

            FilterableList2 filtered = list.findAll();
            if(filtered.size() == 0) {
                continue;
            }

            addSmsTitle(item);

            int[] widths = {20, 80};
            PdfPTable table = createTable(widths);

            table.addCell(headerCell(Messages.translate("panel_GSM", "kod")));
            table.addCell(headerCell(Messages.translate("panel_GSM", "tresc")));

            for(Iterator i = filtered.iterator(); i.hasNext();) {
                SmsMessage smsItem = (SmsMessage)i.next();
                table.addCell(whiteCell(smsItem.getDisplayCode()));
                table.addCell(whiteCell(smsItem.getNote()));
            }
            document.add(table);
        }
    }

    /**
     * dodaje liste testow dla kazdej stycznosci
     */
    @SneakyThrows
    private void writeTests() {
        addTitle(Messages.translate("dialog_raport", "test"), true);

        for (Iterator i = currentRecord.getIdentities().values().iterator(); i.hasNext();) {
            //dla kolejnych stycznosci - tworzymy nowa liste testow
            FilterableList2 list = currentRecord.getTests();
            StationRecord station = (StationRecord) i.next();
            list.setParams(station.getStationId());

            FilterableList2 filtered = list.findAll();
            // A station without tests gets no heading.
            if(filtered.size() == 0)
                continue;
            
            int[] widths = {30, 70};
            PdfPTable table = createTable(widths);

            addIdentityTitle(station);

            table.addCell(headerCell(Messages.translate("panel_test", "type")));
            table.addCell(headerCell(Messages.translate("panel_test", "definition")));

            for(Iterator i2 = filtered.iterator(); i2.hasNext();) {
                TestRecord test = (TestRecord)i2.next();
                table.addCell(whiteCell(test.getTypeLabel()));
                table.addCell(whiteCell(test.describe()));
            }
            document.add(table);
        }
    }

    /**
     * dodaje liste testow ETHM dla kazdej stycznosci
     */
    @SneakyThrows
    private void writeEthmTests() {
        addTitle(Messages.translate("dialog_raport", "ethm"), true);

        for (Iterator i = currentRecord.getIdentities().values().iterator(); i.hasNext();) {
            FilterableList2 list = currentRecord.getEthmTests();
            StationRecord station = (StationRecord) i.next();
            list.setParams(station.getStationId());

            FilterableList2 filtered = list.findAll();

            if(filtered.size() == 0)
                continue;
            
            int[] widths = {20, 40, 40};
            PdfPTable table = createTable(widths);

            addIdentityTitle(station);

            table.addCell(headerCell(Messages.translate("panel_ethm", "ident_ethm")));
            table.addCell(headerCell(Messages.translate("panel_ethm", "test")));
            table.addCell(headerCell(Messages.translate("panel_ethm", "ntest")));

            for(Iterator i2 = filtered.iterator(); i2.hasNext();) {
                EthmConfig test = (EthmConfig)i2.next();
                // The cells are the address, then ntest, then the ETHM address, under the ident,
                // test and ntest headers.
                table.addCell(whiteCell(test.getAddress()));
                table.addCell(whiteCell(Integer.toString(test.getNtest())));
                table.addCell(whiteCell(Integer.toString(test.getEthmAddress())));
            }
            document.add(table);
        }
    }

    /**
     * dodaje liste kodow VAV dla kazdego wejscia
     */
    @SneakyThrows
    private void writeVav() {
        addTitle(Messages.translate("dialog_raport", "vav"), true);

        // Codes are grouped by each input's VAV id, and inputs without codes are skipped.
        Iterable vavI = currentRecord.getVavInputs();
        for (Iterator it = vavI.iterator(); it.hasNext();) {

            VavIndex index = (VavIndex)it.next ();
            FilterableList2 list = currentRecord.getVavCodes();
            list.setParams(index.getVavId());
            FilterableList2 filtered = list.findAll();

            if(filtered.size() == 0)
                continue;
            
            addVavTitle(index);

            int[] widths = {20, 80};
            PdfPTable table = createTable(widths);

            table.addCell(headerCell(Messages.translate("frame_vav", "input")));
            table.addCell(headerCell(Messages.translate("frame_vav", "code")));

            for(Iterator i2 = filtered.iterator(); i2.hasNext();) {
                VavDef def = (VavDef)i2.next();

                // The code column shows the name VavDef.codeName gives for the index; the input is
                // passed to MessageFormatter.format together with "-".
                table.addCell(whiteCell(VavDef.codeName(def.getIndex ())));
                table.addCell(whiteCell(MessageFormatter.format(def.getInput(), "-")));
            }
            document.add(table);
        }
    }
}

package SOLVANO;

import Java.SelectableList;
import STAM.AppContext;
import STAM.Filter;
import STAM.PdfReportTask;
import STAM.ReportItem;
import STAM.ReportPrintJob;
import STAM.ReportRecord;
import STAM.model.StationRecord;
import STAM.model.Subscriber;
import SyriNia.MessageDialogPanel;
import Util.Calendar;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.Harness;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Reports as PDF files: the reports window's licence refusal and its operator and system reports,
 * and, behind the licence check, the subscriber event report and documentation jobs.
 */
class ReportDialogTest {

    static Harness stam;

    @BeforeAll
    static void start() throws Exception {
        stam = Harness.start();
        stam.sql("INSERT INTO Abonent (abonent_id, number, imie, adres) VALUES (1, 1, 'Jan Kowalski', 'Długa 5')");
        stam.sql("INSERT INTO Stacje VALUES (1001, 1, 0, 0)");
        stam.sql("INSERT INTO Def (ident, typ, kod, nazwa) VALUES (1001, 1, 'E130', 'Włamanie')");
        stam.sql("INSERT INTO Zdarzenie (kiedy, ident, abonent_id, kind, text, obsl, odebrano, kto, kod, systemTime) VALUES"
                + " (datetime('now', 'localtime', '-1 hour'), 1001, 1, 1, 'Włamanie', 2, datetime('now', 'localtime', '-1 hour'), 'operator', 'E130',"
                + " datetime('now', 'localtime', '-1 hour'))");
        stam.sql("INSERT INTO Reakcje VALUES (1, datetime('now', 'localtime'), 'operator', 4, 'Powiadomiono policję', '', 0)");
        stam.login();
    }

    @AfterAll
    static void stop() throws Exception {
        stam.stop();
    }

    /** Answers the next file chooser with the file. */
    static void save(File file) {
        Harness.waitUntil("file chooser", () -> !Harness.all(null, JFileChooser.class).isEmpty());
        Harness.onEdt(() -> {
            JFileChooser chooser = Harness.all(null, JFileChooser.class).get(0);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /** The PDF's page count and text, "" while it cannot be read yet. */
    static String pdf(File file) {
        try {
            PdfReader reader = new PdfReader(file.getPath());
            StringBuilder text = new StringBuilder(reader.getNumberOfPages() + " pages\n");
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                text.append(new PdfTextExtractor(reader).getTextFromPage(i)).append('\n');
            }
            return text.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The texts of the window's message panels. */
    static String message(ReportDialog dialog) {
        return Harness.onEdt(() -> Harness.all(dialog, JTextPane.class).stream().map(JTextPane::getText).toList().toString());
    }

    /** Reports button: Abonenci lists the subscribers right after login; the subscriber tab's report and documentation are refused by the licence; the operator and system tabs write their PDFs under the name chosen, in a folder with capitals. */
    @Test
    void reportsWindow() throws Exception {
        Harness.click(Harness.mainFrame(), "main_8");
        ReportDialog dialog = Harness.window(ReportDialog.class);
        Harness.click(dialog, "Abonenci");
        SubscriberSearchDialog search = Harness.window(SubscriberSearchDialog.class);
        Harness.waitUntil("board's subscribers listed", () -> search.getSubscriberModel().size() == 1);
        Harness.click(search, "Anuluj");
        for (String kind : new String[] {"Raport", "Dokumentacja"}) {
            Harness.click(dialog, kind);
            Harness.click(dialog, "Drukuj");
            Harness.waitUntil("licence refusal", () -> message(dialog).equals("[Licencja nie obejmuje raportów]"));
            Harness.click(dialog, "OK");
        }
        JTabbedPane tabs = Harness.find(dialog, JTabbedPane.class, null);
        String[] titles = {"Raport operatora", "Raport systemowy"};
        for (int tab = 1; tab <= 2; tab++) {
            File folder = Files.createTempDirectory("Raporty").toFile(), file = new File(folder, "Raport" + tab + ".pdf");
            int index = tab;
            Harness.onEdt(() -> tabs.setSelectedIndex(index));
            Harness.click(dialog, "Drukuj");
            save(new File(folder, "Raport" + tab));
            String title = titles[tab - 1];
            Harness.waitUntil(title, () -> pdf(file).contains(title));
            assertTrue(pdf(file).contains("1. Jan Kowalski"), pdf(file));
            assertTrue(pdf(file).contains("Powiadomiono policję"), pdf(file));
            Harness.click(dialog, "OK");
        }
    }

    /** Behind the licence check: the event report and the documentation of a subscriber, started with their items, each write a PDF named after the subscriber. */
    @Test
    void subscriberReports() throws Exception {
        Subscriber subscriber = AppContext.getDocument().getSubscriber(1);
        File dir = Files.createTempDirectory("reports").toFile();
        ReportItem item = new ReportItem();
        item.setItem(subscriber);
        item.setParent(new Filter());
        Filter filter = item.getParent();
        filter.setSubKind(1);
        filter.setSubId(1);
        filter.setDateEnabled(true);
        filter.setDateFrom(new Calendar(new Calendar().getTimeInMillis() - 86400000));
        filter.setDateTo(new Calendar());
        ArrayList items = new ArrayList();
        items.add(item);
        ReportPrintJob report = new ReportPrintJob(new MessageDialogPanel(5), items, dir.getPath());
        report.setPrintDetails(true);
        report.run();

        ReportRecord record = new ReportRecord();
        record.setSubject(subscriber);
        record.setIdentity(true);
        record.setRecords(AppContext.getDocument().stationsFor(1));
        record.setDefinitions(true);
        ArrayList records = new ArrayList();
        records.add(record);
        new PdfReportTask(new MessageDialogPanel(5), records, dir.getPath()).run();

        File[] files = dir.listFiles();
        assertEquals(2, files.length);
        for (File file : files) {
            String text = pdf(file);
            assertTrue(file.getName().startsWith("Jan_Kowalski") || file.getName().startsWith("Jan Kowalski"), file.getName());
            assertTrue(text.contains("Jan Kowalski"), text);
            if (file.getName().endsWith("_log.pdf")) {
                assertTrue(text.startsWith("2 pages") && text.contains("Włamanie") && text.contains("Powiadomiono policję"), text);
            } else {
                assertTrue(text.contains("E130") && text.contains("Włamanie"), text);
            }
        }
    }

    /** The identifiers dialog of a subscriber in the reports window, reopened, shows checked the identifiers chosen before. */
    @Test
    void identifiersReopened() {
        Harness.click(Harness.mainFrame(), "main_8");
        ReportDialog dialog = Harness.window(ReportDialog.class);
        Harness.onEdt(() -> Harness.find(dialog, JTabbedPane.class, null).setSelectedIndex(0));
        Harness.click(dialog, "Abonenci");
        SubscriberSearchDialog search = Harness.window(SubscriberSearchDialog.class);
        Harness.waitUntil("board's subscribers listed", () -> search.getSubscriberModel().size() == 1);
        Harness.onEdt(() -> Harness.find(search, JList.class, null).setSelectedIndex(0));
        Harness.click(search, "Zastosuj");
        JList items = Harness.find(dialog, JList.class, null);
        Harness.onEdt(() -> items.setSelectedIndex(0));
        Harness.click(dialog, "Identyfikatory");
        IdentifierSelectDialog idents = Harness.window(IdentifierSelectDialog.class);
        SelectableList list = Harness.find(idents, SelectableList.class, null);
        Harness.onEdt(() -> {
            list.setSelectedIndex(0);
            list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SPACE, ' '));
        });
        Harness.click(idents, "Zastosuj");
        Harness.click(dialog, "Identyfikatory");
        IdentifierSelectDialog again = Harness.window(IdentifierSelectDialog.class);
        assertEquals("[1001]", Harness.onEdt(() -> again.getSelectedIdentifiers().stream().map(r -> ((StationRecord) r).getStationId()).toList().toString()));
        Harness.click(again, "Anuluj");
    }
}

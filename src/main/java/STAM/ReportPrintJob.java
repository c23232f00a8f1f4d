/*
 * Writes one PDF event report for each ReportItem in its list, named from the subscriber and the
 * current time, into the output directory. For each item, run sets current and outputPath, loads
 * the item's archive events and reactions, opens the document, prints a summary page, adds the
 * events and marks completion. The document is closed after every item, whether it succeeded,
 * failed or was cancelled, and the output file is then opened. initFonts and printSummary read
 * current, so they depend on run setting it first.
 */
package STAM;

import Util.Calendar;

import app.codec.ValueConverter;
import app.config.AppConfig;
import app.config.Messages;
import app.db.ArchiveEventDao;
import app.db.QueryException;
import app.db.ReactionDao;
import STAM.model.Subscriber;
import SyriNia.MessageDialogPanel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;

public class ReportPrintJob extends PdfReportBase {

    /**
     * Elements are cast to ReportItem in run.
     */
    private ArrayList items;

    private ReportItem current;

    /**
     * Each file path is this directory, a slash, and the generated file name.
     */
    private String outputDir;
    /**
     * Creates a new instance of ReportPrintJob
     */
    public ReportPrintJob(MessageDialogPanel pd, ArrayList items,
            String outputPath) {
        this.outputDir = outputPath;
        this.progressDialog = pd;
        this.items = items;
        this.showNumbers = false;

    }

    /**
     * Loads data rather than fonts: archive events for the item's parent are added to the item,
     * then its reactions are applied. A query failure is shown in the progress dialog, and the
     * item is still printed with whatever was loaded.
     */
    public void initFonts() {

        try {

            ArchiveEventDao dao = new ArchiveEventDao();
            ArrayList al = dao.queryEvents(current.getParent());
            current.addItems(al);
            ReactionDao rd = new ReactionDao();
            ArrayList rd_al = rd.getReactions(current.getParent());
            current.applyUpdates(rd_al);

        } catch (QueryException qv) {
            progressDialog.setMessageText(qv.getLocalizedMessage());
        }

    }

    @Override
    public void run() {
        Iterator it = items.iterator();
        while (it.hasNext()) {
            current = (ReportItem) it.next();
            Subscriber sub = current.getItem();
            String msg = String.format("%s\n%s",
                    Messages.translateScoped("dialog_raport", "filechooser"),
                    sub.getName());
            progressDialog.setMessage("", msg);
            // The name follows the pattern name_yyyy_MM_dd_HH_mm_log.pdf and is sanitized; two
            // items with the same subscriber name in the same minute get the same path.
            String fileName = ValueConverter.sanitizeFileName(
                    String.format("%s_%s_log.pdf",
                            sub.getName(),
                            new Calendar().toString("yyyy_MM_dd_HH_mm")));
            outputPath = String.format("%s/%s",
                    outputDir,
                    fileName);
            try {

                initFonts();
                openDocument();
                printSummary();
                addEvents(current.getItems().values());
                markCompleted();
            } catch (CancelException ce) {
            } catch (Exception ex) {
                ex.printStackTrace();
                String message = ResourceBundle.getBundle("resources/Bundle")
                        .getString("Blad_drukowania");
                String body = String.format("%s", ex.toString());
                progressDialog.setMessage(message, body);
                progressDialog.setButtonMode(4);

            } finally {
                closeDocument();
            }
            // Runs after every item, including failed or cancelled ones.
            openOutputFile();
        }
    }

    /**
     * The summary page holds the logo header, the title, the subscriber's details, the print date,
     * the parent's date range and the event count; the new page makes the events start on a fresh
     * page.
     */
    private void printSummary() {
        Subscriber sub = current.getItem();
        AppConfig cfg = AppConfig.getInstance();
        drawLogoHeader(cfg, document, writer);

        addTitle(String.format("%s :",
                Messages.translateScoped("abonent_raport", "title")),
                false);

        addSubscriberInfo(sub, false);
        addDateLine();
        addRangeLine(current.getParent().getDateFrom(), current.getParent().getDateTo());
        addEventCount(current.getCount());

        document.newPage();
    }
}

/*
 * Writes a single PDF event report for a whole ReportSource to a fixed output path. run loads
 * archive events and reactions into the source, opens the document, prints a header page, adds the
 * events and marks completion. The document is always closed, and the output file is then opened
 * even after an error.
 */
package STAM;

import app.config.AppConfig;
import app.config.Messages;
import app.db.ArchiveEventDao;
import app.db.QueryException;
import app.db.ReactionDao;
import SyriNia.MessageDialogPanel;

import java.util.ArrayList;
import java.util.ResourceBundle;

public class SystemReportJob extends PdfReportBase {

    private ReportSource source;

    /**
     * Creates a new instance of SystemReportJob
     */
    public SystemReportJob(MessageDialogPanel pd,
            ReportSource source,
            String outputPath) {
        this.outputPath = outputPath;
        this.progressDialog = pd;
        this.source = source;
    }

    /**
     * Loads data rather than fonts; unlike ReportPrintJob, a QueryException propagates to run,
     * which reports it as a print error before the document is opened.
     */
    public void initFonts() throws QueryException {
        ArchiveEventDao dao = new ArchiveEventDao();
        ArrayList al = dao.queryEvents(source.getParent());
        source.addItems(al);
        ReactionDao rd = new ReactionDao();
        ArrayList rd_al = rd.getReactions(source.getParent());
        source.applyUpdates(rd_al);
    }

    @Override
    public void run() {
        try {

            initFonts();
            openDocument();
            printHeader();
            addEvents(source.getItems().values());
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
        openOutputFile();
    }

    /**
     * Like the per-subscriber summary but with the system title and no subscriber details; the new
     * page makes the events start on a fresh page.
     */
    private void printHeader() {

        AppConfig cfg = AppConfig.getInstance();
        drawLogoHeader(cfg, document, writer);

        addTitle(String.format("%s",
                Messages.translateScoped("abonent_raport", "system_raport")),
                false);
        addDateLine();
        addRangeLine(source.getParent().getDateFrom(), source.getParent().getDateTo());
        addEventCount(source.getCount());

        document.newPage();
    }
}

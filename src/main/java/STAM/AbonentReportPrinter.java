/*
 * Builds a PDF report for one employee from archived events and their reactions. run loads the
 * events and then the reactions for the context's parent from the database, opens the document,
 * and writes an employee header page. It then prints the events through the inherited addEvents
 * and, if the context asks for it, a table of duration statistics. The overriding addEvents feeds
 * each reaction's delay into a DurationStatistics instance, and printStatistics later reads that
 * instance, so statistics exist only after the events have been printed. Progress and errors go to
 * the dialog passed in, and the document is closed whatever the outcome.
 */
package STAM;

import STAM.model.EventRecord;
import STAM.model.Employee;
import STAM.model.HistoryEntry;
import SyriNia.MessageDialogPanel;

import Util.Calendar;

import app.config.AppConfig;
import app.config.Messages;
import app.db.ArchiveEventDao;
import app.db.QueryException;
import app.db.ReactionDao;

import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import lombok.SneakyThrows;

public class AbonentReportPrinter extends PdfReportBase {

    /**
     * Supplies the items, the employee, the parent query with its date range, and the flag that
     * switches statistics on.
     */
    private ReportContext reportContext;

    /**
     * Created once per printer and never reset, so every further pass through addEvents adds to
     * the same totals.
     */
    private DurationStatistics stats = new DurationStatistics(this);

    public AbonentReportPrinter(final MessageDialogPanel dialog,
            final ReportContext reportContext, final String outputPath) {

        // These three assignments fill fields inherited from PdfReportBase, which run and the
        // helpers it calls read later.
        this.outputPath = outputPath;
        this.progressDialog = dialog;
        this.reportContext = reportContext;
    }

    /**
     * Wczytanie zdarzen i reakcji do raportu
     */
    public void initFonts() throws QueryException {
        // Loads every event of the context's parent into the context first, then passes each
        // reaction of the same parent to applyUpdate, so all events are registered before any
        // reaction is applied. A QueryException propagates to run, which reports it in the dialog.
        ArchiveEventDao eventDao = new ArchiveEventDao();

        for (EventRecord event : (ArrayList<EventRecord>) eventDao.queryEvents(reportContext.getParent())) {
            reportContext.addItem(event);
        }

        ReactionDao reactionDao = new ReactionDao();
        for (HistoryEntry entry : (ArrayList<HistoryEntry>) reactionDao.getReactions(reportContext.getParent())) {
            reportContext.applyUpdate(entry);
        }
    }

    @Override
    public void run() {

        try {
            // Data must be loaded before the header is printed, because the header shows the item
            // count and addEvents prints the loaded items.
            initFonts();
            openDocument();
            printEmployeeDetails();
            addEvents(reportContext.getItems().values());

            // printStatistics reads the totals gathered during addEvents, so it must come after
            // it.
            if (reportContext.isIncludeStats()) {
                printStatistics();
            }

            markCompleted();

        } catch (CancelException ex) {
        } catch (Exception ex) {
            // Any other exception lands here, including checked ones thrown through the
            // @SneakyThrows methods. The stack trace is printed and the dialog shows the bundle's
            // error title with the exception's text. Cancellation, caught above, ends the run with
            // no message.
            ex.printStackTrace();

            String errorText = ResourceBundle.getBundle("resources/Bundle").getString("Blad_drukowania");
            String message = String.format("%s", ex.toString());
            progressDialog.setMessage(errorText, message);
            progressDialog.setButtonMode(4);
        } finally {
            // Runs on success, cancellation and error alike, so the document is closed on every
            // path.
            closeDocument();
        }

        // Placed after the finally block, so it is reached whenever closeDocument returns,
        // including after a cancel or a reported error.
        openOutputFile();
    }

    /**
     * Drukowanie danych pracownika
     */
    @SneakyThrows
    private void printEmployeeDetails() {
        Employee employee = reportContext.getEmployee();

        // The logo header is drawn from the application configuration before the operator title.
        drawLogoHeader(AppConfig.getInstance(), document, writer);

        String operatorTitle = String.format("%s :", Messages.translateScoped("abonent_raport", "operator_raport"));
        addTitle(operatorTitle, false);

        // Builds a two-column table of label and value pairs: the 'imie' label with the login,
        // then address, phone and role name. Every cell drops the borders listed in
        // disabledBorderSides.
        PdfPTable table = new PdfPTable(2);
        PdfPCell cellTitleFirstName = fontCell(Messages.translateScoped("dialog_pracownicy", "imie"), boldItalicFont);
        cellTitleFirstName.disableBorderSide(disabledBorderSides);
        table.addCell(cellTitleFirstName);

        PdfPCell cellFirstName = fontCell(employee.getLogin(), boldItalicFont);
        cellFirstName.disableBorderSide(disabledBorderSides);
        table.addCell(cellFirstName);

        PdfPCell cellTitleAddress = fontCell(Messages.translateScoped("dialog_pracownicy", "adres"), boldItalicFont);
        cellTitleAddress.disableBorderSide(disabledBorderSides);
        table.addCell(cellTitleAddress);

        PdfPCell cellAddress = fontCell(employee.getAddress(), boldItalicFont);
        cellAddress.disableBorderSide(disabledBorderSides);
        table.addCell(cellAddress);

        PdfPCell cellTitlePhone = fontCell(Messages.translateScoped("dialog_pracownicy", "telefon"), boldItalicFont);
        cellTitlePhone.disableBorderSide(disabledBorderSides);
        table.addCell(cellTitlePhone);

        PdfPCell cellPhone = fontCell(employee.getPhone(), boldItalicFont);
        cellPhone.disableBorderSide(disabledBorderSides);
        table.addCell(cellPhone);

        PdfPCell cellTitleStatus = fontCell(Messages.translateScoped("dialog_pracownicy", "status"), boldItalicFont);
        cellTitleStatus.disableBorderSide(disabledBorderSides);
        table.addCell(cellTitleStatus);

        PdfPCell cellStatus = fontCell(employee.getRoleName(), boldItalicFont);
        cellStatus.disableBorderSide(disabledBorderSides);
        table.addCell(cellStatus);

        // After the table come the print date, the parent's date range and the item count, then a
        // page break so the events start on a fresh page.
        document.add(table);
        addDateLine();
        addRangeLine(reportContext.getParent().getDateFrom(), reportContext.getParent().getDateTo());
        addEventCount(reportContext.getCount());

        document.newPage();
    }

    @Override
    protected void addEvents(final Collection items) {
        // The items are printed first. Statistics are gathered afterwards, and only when the
        // context asks for them.
        super.addEvents(items);

        if (reportContext.isIncludeStats()) {
            for (EventRecord eventRecord : (Collection<EventRecord>) items) {
                // Events without reactions add nothing to the statistics.
                if (eventRecord.getReactions() == null) {
                    continue;
                }
                // dodanie statystyki czasow realizacji
                for (HistoryEntry historyEntry : (ArrayList<HistoryEntry>) eventRecord.getReactions()) {
                    Calendar diff = new Calendar(0L);
                    // Kind 21 events are measured from the received time, all others from the
                    // display time.
                    if (eventRecord.getKind() == 21) {
                        diff = historyEntry.getDate().diff(eventRecord.getReceivedAt());
                    } else {
                        diff = historyEntry.getDate().diff(eventRecord.getDisplayTime());
                    }
                    // The reaction's status selects the bucket. DurationStatistics keeps only
                    // statuses 1, 4 and 5 and ignores the rest.
                    stats.addDuration(historyEntry.getStatus(), diff.getTimeInMillis());
                }
            }
        }
    }

    /**
     * Drukowanie statystyk czasow
     */
    @SneakyThrows
    public void printStatistics() {

        addTitle(Messages.translateScoped("abonent_raport", "statystyki"), true);

        // The widths of 220 and 150 points are absolute and locked, so the table does not stretch
        // to the page width. There are 50 points of space above it.
        float[] headerwidths = {220, 150};
        PdfPTable table = new PdfPTable(headerwidths.length);
        table.setTotalWidth(headerwidths);
        table.setLockedWidth(true);
        table.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.setSpacingBefore(50f);

        table.addCell(whiteCell(Messages.translateScoped("abonent_raport", "ilosc_obsl")));
        table.addCell(whiteCell(Integer.toString(stats.getTypeOneCount())));

        // Detail rows appear only when the count is above zero, which also keeps the average from
        // dividing by zero. The average uses integer division: a total of 7000 ms over 3 reactions
        // gives 2333 ms.
        if (stats.getTypeOneCount() > 0) {
            table.addCell(whiteCell(Messages.translateScoped("abonent_raport", "max_obsl")));
            table.addCell(fontCell(Calendar.toDiffString(stats.getTypeOneMax()), normalFont));
            table.addCell(fontCell(Messages.translateScoped("abonent_raport", "min_obsl"), normalFont));
            table.addCell(fontCell(Calendar.toDiffString(stats.getTypeOneMin()), normalFont));
            table.addCell(fontCell(Messages.translateScoped("abonent_raport", "sr_obsl"), normalFont));
            table.addCell(fontCell(Calendar.toDiffString(stats.getTypeOneTotal() / stats.getTypeOneCount()), normalFont));
        }

        table.addCell(whiteCell(Messages.translateScoped("abonent_raport", "ilosc_auto")));
        table.addCell(whiteCell(Integer.toString(stats.getTypeFourCount())));

        if (stats.getTypeFourCount() > 0) {
            table.addCell(whiteCell(Messages.translateScoped("abonent_raport", "min_obsl")));
            table.addCell(whiteCell(Calendar.toDiffString(stats.getTypeFourMin())));
            table.addCell(whiteCell(Messages.translateScoped("abonent_raport", "max_obsl")));
            table.addCell(whiteCell(Calendar.toDiffString(stats.getTypeFourMax())));
            table.addCell(whiteCell(Messages.translateScoped("abonent_raport", "sr_obsl")));
            // Only this average cell gets a fixed height of 20.
            PdfPCell cell = whiteCell(Calendar.toDiffString(stats.getTypeFourTotal() / stats.getTypeFourCount()));
            cell.setFixedHeight(20);
            table.addCell(cell);
        }

        table.addCell(whiteCell(Messages.translateScoped("abonent_raport", "ilosc_dyz")));
        table.addCell(whiteCell(Integer.toString(stats.getTypeFiveCount())));

        if (stats.getTypeFiveCount() > 0) {
            table.addCell(whiteCell(Messages.translateScoped("abonent_raport", "min_dyz")));
            table.addCell(whiteCell(Calendar.toDiffString(stats.getTypeFiveMin())));
            table.addCell(whiteCell(Messages.translateScoped("abonent_raport", "max_dyz")));
            table.addCell(whiteCell(Calendar.toDiffString(stats.getTypeFiveMax())));
            table.addCell(whiteCell(Messages.translateScoped("abonent_raport", "sr_dyz")));
            table.addCell(whiteCell(Calendar.toDiffString(stats.getTypeFiveTotal() / stats.getTypeFiveCount())));
        }

        document.add(table);
    }
}

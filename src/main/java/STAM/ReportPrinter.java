/*
 * Writes every item of an ItemRegistry report as events into the document at the given output path
 * and shows progress in a MessageDialogPanel. The constructor stores its inputs and then calls
 * start. run opens the document, adds the events and marks the work completed, and it always
 * closes the document. A CancelException ends the run silently, while any other exception is shown
 * as an error message.
 */
package STAM;

import SyriNia.MessageDialogPanel;
import app.config.Messages;

import java.util.ResourceBundle;

/**
 * Drukowanie raportu
 * 
 */
public class ReportPrinter
        extends PdfReportBase {

    /** raport do wydruku */
    private ItemRegistry report;

    /**
     * Inicjalizacja
     */
    public ReportPrinter(MessageDialogPanel dialog, ItemRegistry report, String fileName) {
        outputPath = fileName;
        progressDialog = dialog;
        this.report = report;

        // Called last, so outputPath, progressDialog and report are already set before start is
        // called.
        start();

    } // konstruktor

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void run() {
        String s = String.format("%s\n%s", Messages.translateScoped("dialog_raport","filechooser"), report.getParent().getName());
        progressDialog.setMessage("", s);
        String order = (report.getParent().getName().length() == 0) ? STAM.Messages.getBundle().getString("Filtr") : "";

        try {
            openDocument();

            addEvents(report.getItems().values());
            
            // zapis
            markCompleted();

        } catch (CancelException e) {
            // nic to uzytkownik anluowal drukowanie
        } catch (Exception e) {
            // komunikat o bledzie
            e.printStackTrace();
            // Any other failure replaces the progress text with the bundle's Blad_drukowania title
            // and the exception text, and the dialog's button mode is set to 4.
            String title = ResourceBundle.getBundle("resources/Bundle").getString("Blad_drukowania");
            s = String.format("%s", e.toString());
            progressDialog.setMessage(title, s);
            progressDialog.setButtonMode(4);
        } finally {
            // Runs after success, cancel or error alike.
            closeDocument();
        }
    } // metoda run

} // klasa ReportPrinter

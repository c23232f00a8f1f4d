/*
 * Base for PDF report threads built with iText. openDocument loads the fonts, opens a writer on
 * outputPath and registers page-numbering events, so every helper that touches document, writer or
 * the fonts needs it to have run first. The fonts, border mask and flags are shared state read by
 * the cell and row builders. markCompleted must set finished before openOutputFile launches
 * anything. Most helpers let checked iText and IO exceptions escape unchecked through Lombok's
 * SneakyThrows.
 */
package STAM;

import Java.ShellLauncher;
import STAM.model.EventRecord;
import STAM.model.HistoryEntry;
import STAM.model.Subscriber;
import SyriNia.MessageDialogPanel;
import Util.Calendar;

import app.config.AppConfig;
import app.config.Messages;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import lombok.SneakyThrows;

public abstract class PdfReportBase extends Thread {

    /**
     * Font file path relative to the working directory, read by initFonts.
     */
    private static final String FONT_PATH = "src/Fonts/trebuc.ttf";
    private static final String FONT_PATH_2 = "src\\Fonts\\trebuc.ttf";
    private static final String FONT_PATH_3 = "src\\Fonts\\trebuc.ttf";
    /**
     * Margins are in points; calculateColumnWidths subtracts the side margins, and
     * PageNumberingEvents draws its footer 20 points below the bottom margin.
     */
    private static final int MARGIN_LEFT = 42;
    private static final int MARGIN_RIGHT = 42;
    private static final int MARGIN_TOP = 42;
    private static final int MARGIN_BOTTOM = 56;
    protected BaseFont baseFont, baseFontBold, baseFontPlain;
    protected Font smallFont, normalFont, boldFont, boldItalicFont, boldFontAlt, titleFont, altFont;
    protected String outputPath;
    /**
     * Mask of all four cell sides; passing it to disableBorderSide leaves cells without any
     * border.
     */
    protected int disabledBorderSides = Rectangle.LEFT | Rectangle.RIGHT | Rectangle.TOP | Rectangle.BOTTOM;
    /**
     * Hidden on cancel in openDocument and updated by markCompleted, which requires it to be set.
     */
    protected MessageDialogPanel progressDialog;
    protected Document document;
    protected PdfWriter writer;

    /**
     * printDetails adds reaction rows in addEventRow, showNumbers adds the subscriber row, and
     * finished is set by markCompleted and gates openOutputFile.
     */
    protected boolean printDetails;
    protected boolean showNumbers = true;
    protected boolean openOnFinish = false;
    protected boolean finished = false;

    /**
     * All three base fonts load the same file with Identity-H encoding, unembedded and cached;
     * bold and italic come from the Font style, and boldFontAlt and altFont differ only in which
     * base font object they hold.
     */
    private void initFonts() throws DocumentException, IOException {
        baseFont = BaseFont.createFont(FONT_PATH, BaseFont.IDENTITY_H, BaseFont.NOT_EMBEDDED, true, null, null);
        baseFontBold = BaseFont.createFont(FONT_PATH, BaseFont.IDENTITY_H, BaseFont.NOT_EMBEDDED, true, null, null);
        baseFontPlain = BaseFont.createFont(FONT_PATH, BaseFont.IDENTITY_H, BaseFont.NOT_EMBEDDED, true, null, null);
        smallFont = new Font(baseFont, 8);
        normalFont = new Font(baseFont, 10);
        boldFont = new Font(baseFont, 10, Font.BOLD);
        boldItalicFont = new Font(baseFont, 10, Font.BOLDITALIC);
        boldFontAlt = new Font(baseFontBold, 10, Font.BOLD);
        titleFont = new Font(baseFont, 12, Font.BOLD);
        altFont = new Font(baseFontPlain, 10, Font.NORMAL);
    }

    /**
     * SneakyThrows lets DocumentException and IOException from font loading and the writer escape
     * unchecked while only CancelException is declared.
     */
    @SneakyThrows
    protected void openDocument() throws CancelException {
        initFonts();
        // A null path means no output file was chosen. The progress dialog is hidden and
        // CancelException is thrown.
        if (outputPath == null) {
            if (progressDialog != null) progressDialog.setVisible(false);
            throw new CancelException("Cancel");
        }
        // Page events are registered before document.open because opening fires onOpenDocument,
        // which creates the template the footers place.
        document = new Document();
        writer = PdfWriter.getInstance(document, new FileOutputStream(outputPath));
        PageNumberingEvents pageEvents = new PageNumberingEvents(this);
        writer.setPageEvent(pageEvents);
        document.setMargins(MARGIN_LEFT, MARGIN_RIGHT, MARGIN_TOP, MARGIN_BOTTOM);
        document.open();
    }

    /**
     * Converts percentages of the printable width into points; on an A4 page, 595 - 42 - 42 = 511,
     * so {5, 15, 80} gives 25.55, 76.65 and 408.8. PdfPTable treats these as relative widths, so
     * with createTable's 100% width only their proportions matter.
     */
    protected float[] calculateColumnWidths(int[] widths) {
        float[] result = new float[widths.length];
        float pageSize = document.getPageSize().getWidth();
        float virtualSize = pageSize - MARGIN_LEFT - MARGIN_RIGHT;
        for (int i = 0; i < widths.length; i++) {
            result[i] = virtualSize * (widths[i] / 100f);
        }
        return result;
    }

    /**
     * Null-safe, so it can run even when openDocument stopped before creating the document.
     */
    protected void closeDocument() {
        if (document != null) {
            document.close();
        }
    }

    /**
     * Opens the file only when finished and openOnFinish are both set. A path such as "./r.pdf"
     * loses its prefix and is resolved against the working directory; other paths reach the
     * launcher unchanged.
     */
    protected void openOutputFile() {
        if (finished && openOnFinish) {
            if (outputPath.startsWith("./")) {
                outputPath = outputPath.substring(2);
                File temp = new File(outputPath);
                outputPath = temp.getAbsolutePath();
            }
            ShellLauncher launcher = new ShellLauncher();
            launcher.openFile(outputPath);
        }
    }

    /**
     * Draws the logo at the top right and a rule beneath it. The path stored under
     * Report_logo_path is tried first; if loading fails for any reason, a small right-aligned
     * translated notice is added and a logo bundled on the class path is used.
     */
    @SneakyThrows
    protected void drawLogoHeader(AppConfig config, Document document, PdfWriter writer) {
        try {
            String logoPath = null;
            Image logo = null;
            logoPath = Settings.getInstance().getString("Report_logo_path");
            try {
                logo = Image.getInstance(logoPath);
            } catch (Exception e) {
                logo = null;
            }
            if (logo == null) {
                String notFound = null;
                notFound = Messages.translateScoped("abonent_raport", "logo");
                Paragraph p = new Paragraph(notFound, smallFont);
                p.setAlignment(Paragraph.ALIGN_RIGHT);
                document.add(p);
                logoPath = "Icony/satel_logo.jpg";
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                URL logoUrl = loader.getResource(logoPath);
                logo = Image.getInstance(logoUrl);
            }
            // dx and dy scale each side on its own to 125 by 40 points regardless of aspect: a 250
            // x 100 image gives dx 2 and dy 2.5, so 125 x 40.
            double dx = logo.getWidth() / 125f;
            double dy = logo.getHeight() / 40f;
            logo.scaleAbsolute((int) (((double) logo.getWidth()) / dx), (int) (((double) logo.getHeight()) / dy));
            // Positions are page points from the bottom left; the logo's lower edge is at 745 and
            // the rule at 740 runs just below it.
            logo.setAbsolutePosition(435f, 745f);
            document.add(logo);
            PdfContentByte cb = writer.getDirectContent();
            cb.setLineWidth(1f);
            cb.moveTo(55f, 740f);
            cb.lineTo(560f, 740f);
            cb.stroke();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Adds a centred title with 20 points of space before and after, first starting a fresh page
     * when newPage is set.
     */
    @SneakyThrows
    protected void addTitle(String feature, boolean newPage) {
        if (newPage) document.newPage();
        Paragraph title = new Paragraph(feature, titleFont);
        title.setSpacingBefore(20);
        title.setSpacingAfter(20);
        title.setAlignment(Paragraph.ALIGN_CENTER);
        document.add(title);
    }

    /**
     * Builds a borderless two-column label/value table with four rows from the subscriber's name,
     * address, phone and comment, plus an info row when printContact is set.
     */
    @SneakyThrows
    protected void addSubscriberInfo(Subscriber abonent, boolean printContact) {
        PdfPTable spisInfoTable = new PdfPTable(2);
        spisInfoTable.setSpacingBefore(20f);
        spisInfoTable.setSpacingAfter(40f);
        PdfPCell nameCell = fontCell(Messages.translateScoped("panel_ogolne", "abonent"), boldItalicFont);
        nameCell.disableBorderSide(disabledBorderSides);
        spisInfoTable.addCell(nameCell);
        nameCell = fontCell(abonent.getName(), boldItalicFont);
        nameCell.disableBorderSide(disabledBorderSides);
        spisInfoTable.addCell(nameCell);
        PdfPCell adresCell = fontCell(Messages.translateScoped("panel_ogolne", "adres"), boldItalicFont);
        adresCell.disableBorderSide(disabledBorderSides);
        spisInfoTable.addCell(adresCell);
        adresCell = fontCell(abonent.getAddress(), boldItalicFont);
        adresCell.disableBorderSide(disabledBorderSides);
        spisInfoTable.addCell(adresCell);
        PdfPCell telefonCell = fontCell(Messages.translateScoped("panel_ogolne", "telefon"), boldItalicFont);
        telefonCell.disableBorderSide(disabledBorderSides);
        spisInfoTable.addCell(telefonCell);
        telefonCell = fontCell(abonent.getPhone(), boldItalicFont);
        telefonCell.disableBorderSide(disabledBorderSides);
        spisInfoTable.addCell(telefonCell);
        PdfPCell instalatorCell = fontCell(Messages.translateScoped("panel_ogolne", "instalator"), boldItalicFont);
        instalatorCell.disableBorderSide(disabledBorderSides);
        spisInfoTable.addCell(instalatorCell);
        instalatorCell = fontCell(abonent.getComment(), boldItalicFont);
        instalatorCell.disableBorderSide(disabledBorderSides);
        spisInfoTable.addCell(instalatorCell);
        if (printContact) {
            PdfPCell infoCell = new PdfPCell(new Phrase(Messages.translateScoped("panel_ogolne", "info"), boldItalicFont));
            infoCell.disableBorderSide(disabledBorderSides);
            spisInfoTable.addCell(infoCell);
            infoCell = new PdfPCell(new Phrase(abonent.getInfo(), boldItalicFont));
            infoCell.disableBorderSide(disabledBorderSides);
            spisInfoTable.addCell(infoCell);
        }
        document.add(spisInfoTable);
    }

    /**
     * Renders each event as its own table with backgrounds alternating white and light grey (index
     * 0, 1, 0, 1 …); every element must be an EventRecord.
     */
    protected void addEvents(Collection events) {
        Color[] colors = {Color.WHITE, new Color(240, 240, 240)};
        int color = 0;
        for (Iterator itr = events.iterator(); itr.hasNext();) {
            EventRecord record = (EventRecord) itr.next();
            addEventRow(record, colors[color]);
            color++;
            if (color == 2) color = 0;
        }
    }

    /**
     * Each event becomes one three-column table, split 5/15/80 percent, added straight to the
     * document.
     */
    @SneakyThrows
    protected void addEventRow(EventRecord record, Color color) {
        PdfPTable table = createTable(new int[] {5, 15, 80});
        // Overrides the single header row set by createTable, so no row of this table repeats when
        // it breaks across pages.
        table.setHeaderRows(0);
        if (showNumbers) {
            // The first row names the subscriber found for the event's abonent id, or shows "-"
            // when none is found.
            Subscriber abonent = AppContext.getDocument().getSubscriber(record.getAbonentId());
            String abonentInfo = "-";
            if (abonent != null) {
                abonentInfo = String.format("%d. %s", abonent.getAbonentNumber(), abonent.getName());
            }
            PdfPCell zoneCell = colorCell(abonentInfo, color);
            zoneCell.setColspan(3);
            zoneCell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
            table.addCell(zoneCell);
        }
        // The time spans the first two columns, and the bracketed type name plus comment fills the
        // third.
        PdfPCell timeCell = colorCell(record.getDisplayTime().toString(), color);
        timeCell.setColspan(2);
        timeCell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        table.addCell(timeCell);
        PdfPCell commentCell = colorCell("[" + record.getTypeName() + "] " + record.getComment(), color);
        commentCell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        table.addCell(commentCell);
        // The body row joins the zone part and the panel part with a bullet when both exist, as in
        // "zone: name • definition: description"; with neither part present, no row is added.
        String bodyText = "";
        if (record.getZoneLabel() != null) bodyText += record.getZoneLabel() + ": " + record.getNameText();
        if (record.getPanelDefinition() != null) {
            if (bodyText.length() > 0) bodyText += " \u2022 ";
            bodyText += record.getPanelDefinition() + ": " + record.getDescription();
        }
        if (bodyText.length() > 0) {
            PdfPCell statusCell = colorCell(bodyText, color);
            statusCell.setColspan(3);
            statusCell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
            table.addCell(statusCell);
        }
        // Each non-urgent reaction adds a row holding its number, its offset from the event and
        // its text; urgent ones are skipped without using up a number, so numbering stays 1, 2, 3.
        if (printDetails) {
            int idx = 1;
            if (record.getReactions() != null) {
                for (Iterator iter = record.getReactions().iterator(); iter.hasNext();) {
                    HistoryEntry history = (HistoryEntry) iter.next();
                    if (history.isUrgent()) continue;
                    String diff = null;
                    // For kind 21 the offset is measured from the received time. For every other
                    // kind it is measured from the display time.
                    if (record.getKind() == 21) {
                        long d1 = history.getDate().getTimeInMillis();
                        long d2 = record.getReceivedAt().getTimeInMillis();
                        diff = Calendar.toDiffString(d1 - d2);
                    } else {
                        long d1 = history.getDate().getTimeInMillis();
                        long d2 = record.getDisplayTime().getTimeInMillis();
                        diff = Calendar.toDiffString(d1 - d2);
                    }
                    PdfPCell emptyCell = colorCell(Integer.toString(idx) + ".", color);
                    emptyCell.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
                    table.addCell(emptyCell);
                    PdfPCell deltaCell = colorCell("+ " + diff, color);
                    deltaCell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
                    table.addCell(deltaCell);
                    String text = null;
                    // The comment is appended after a dash only when it is non-empty; it must not
                    // be null.
                    if (history.getComment().length() == 0)
                        text = String.format("%s", history.getText());
                    else
                        text = String.format("%s - %s", history.getText(), history.getComment());
                    PdfPCell detailCell = colorCell(text, color);
                    detailCell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
                    table.addCell(detailCell);
                    idx++;
                }
            }
        }
        document.add(table);
    }

    @SneakyThrows
    protected void addEventCount(int records) {
        String count = String.format("%s : %d", Messages.translateScoped("abonent_raport", "liczba_zdarzen"), records);
        Paragraph countLine = new Paragraph(count, normalFont);
        countLine.setSpacingBefore(10f);
        document.add(countLine);
    }

    /**
     * Stamps the current time, formatted by Util.Calendar, after the translated label.
     */
    @SneakyThrows
    protected void addDateLine() {
        Calendar now = new Calendar();
        String text = String.format("%s : %s", Messages.translateScoped("abonent_raport", "data"), now.toString());
        Paragraph dateLine = new Paragraph(text, normalFont);
        dateLine.setSpacingBefore(30f);
        document.add(dateLine);
    }

    /**
     * Writes the range as "label : begin - end" using each Calendar's toString.
     */
    @SneakyThrows
    protected void addRangeLine(Calendar begin, Calendar end) {
        String text = String.format("%s : %s - %s", Messages.translateScoped("abonent_raport", "zakres"), begin
                .toString(), end.toString());
        Paragraph dateLine = new Paragraph(text, normalFont);
        dateLine.setSpacingBefore(10f);
        document.add(dateLine);
    }

    /**
     * With one header row, the first row repeats on every page the table spans; the table fills
     * the full text width.
     */
    protected PdfPTable createTable(int[] columnWidths) {
        PdfPTable table = new PdfPTable(calculateColumnWidths(columnWidths));
        table.setHeaderRows(1);
        table.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        table.setWidthPercentage(100f);
        return table;
    }

    /**
     * Bold, borderless, vertically centred cell on a light blue background, used for column
     * headings.
     */
    protected PdfPCell headerCell(String text) {
        PdfPCell cell = new PdfPCell(new Phrase(text, boldFont));
        cell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.disableBorderSide(disabledBorderSides);
        cell.setBackgroundColor(new Color(233, 239, 248));
        return cell;
    }

    protected PdfPCell whiteCell(String text) {
        return colorCell(text, Color.WHITE);
    }

    /**
     * Base for body cells: normal font, no borders, left and middle aligned, with the given
     * background.
     */
    protected PdfPCell colorCell(String text, Color color) {
        PdfPCell result = fontCell(text, normalFont);
        result.disableBorderSide(disabledBorderSides);
        result.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        result.setVerticalAlignment(Element.ALIGN_MIDDLE);
        result.setBackgroundColor(color);
        return result;
    }

    protected PdfPCell fontCell(String text, Font font) {
        return new PdfPCell(new Phrase(text, font));
    }

    /**
     * Returns the paragraph without adding it, so the caller must add it to the document.
     */
    protected Paragraph sectionHeading(String title) {
        Paragraph paragraph = new Paragraph(title, boldFont);
        paragraph.setSpacingBefore(20);
        paragraph.setSpacingAfter(10);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        return paragraph;
    }

    /**
     * Switches the progress dialog to its completion message and sets finished, which
     * openOutputFile requires; progressDialog must not be null here.
     */
    protected void markCompleted() {
        String message = Messages.translateScoped("komunikat", "headReport_1");
        String title = Messages.translateScoped("komunikat", "messReport_1");
        progressDialog.setMessage(message, title);
        progressDialog.setButtonMode(1);
        finished = true;
    }

    public boolean isPrintDetails() {
        return printDetails;
    }

    /**
     * Also saves the value under Print_details in Settings.
     */
    public void setPrintDetails(boolean printDetails) {
        this.printDetails = printDetails;
        Settings.getInstance().setBoolean("Print_details", printDetails);
    }

    public boolean isOpenOnFinish() {
        return openOnFinish;
    }

    public void setOpenOnFinish(boolean openOnFinish) {
        this.openOnFinish = openOnFinish;
    }
}

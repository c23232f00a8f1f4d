/*
 * Draws a footer on every page after the first: a translated label, the page number, a translated
 * joining word, then one shared template. iText calls onOpenDocument, then onEndPage for each
 * page, then onCloseDocument. The template therefore exists before any footer places it and gets
 * its number only at the end, so all pages show the same value.
 */
package STAM;

import app.config.Messages;

import com.lowagie.text.Document;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

public class PageNumberingEvents extends PdfPageEventHelper {
    final PdfReportBase report;
    private PdfTemplate pageNumberTemplate;

    public PageNumberingEvents(PdfReportBase report) {
        this.report = report;
    }

    public void onOpenDocument(PdfWriter writer, Document document) {
        try {
            // The template is created 100 by 100 units, but its bounding box is widened to run
            // from -20 to 100 on both axes.
            this.pageNumberTemplate = writer.getDirectContent().createTemplate(100, 100);
            this.pageNumberTemplate.setBoundingBox(new Rectangle(-20, -20, 100, 100));
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }

    public void onEndPage(PdfWriter writer, Document document) {
        try {
            PdfContentByte cb = writer.getDirectContent();
            cb.saveState();
            // compose the footer
            float width = (document.right() + document.left()) / 2;
            String pageText = Messages.translateScoped("abonent_raport", "strona");
            String ofText = Messages.translateScoped("abonent_raport", "z");
            int pageNumber = writer.getPageNumber();
            if (pageNumber > 1) {
                String text = String.format("%s: %d %s ", pageText, pageNumber, ofText);
                float len = this.report.baseFont.getWidthPoint(text, 12);
                // The baseline sits 20 units below the bottom margin; with the 56-point margin
                // that is 36 from the page edge.
                float y = document.bottom() - 20;
                cb.beginText();
                cb.setFontAndSize(this.report.baseFont, 12);
                // The text is centred 10 units left of the page centre, and the template is placed
                // where the text ends, so the number follows it directly.
                cb.setTextMatrix(width - 10 - len / 2, y);
                cb.showText(text);
                cb.endText();
                cb.addTemplate(this.pageNumberTemplate, width - 10 + len / 2, y);
            }
            cb.restoreState();
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }

    public void onCloseDocument(PdfWriter writer, Document document) {
        // the total page count is known only when the document closes
        this.pageNumberTemplate.beginText();
        this.pageNumberTemplate.setFontAndSize(this.report.baseFont, 12);
        this.pageNumberTemplate.setTextMatrix(0, 0);
        this.pageNumberTemplate.showText("" + (writer.getPageNumber() - 1));
        this.pageNumberTemplate.endText();
    }
}

/*
 * Paints an optional image, scaled through ImageScaler when enabled, and draws a text string over
 * it in a fixed bold font. paint blocks on a MediaTracker until the image and its scaled copy are
 * loaded, then places both relative to the panel's centre. setImage and setImageFile repaint at
 * once; the other setters only store values, so callers repaint themselves. An index lets
 * setImageIfChanged skip setting the same image again.
 */
package SyriNia;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.io.File;

import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

import Java.ImageScaler;

/**
 * Shows an image with a text drawn over it
 */
public class ImageTextPanel extends JPanel {

    /**
     * The original image is tracked under ID 1, so each wait covers just one image.
     */
    private final static int MEDIA_ID_SCALED = 2;
    private boolean scaled;
    private boolean centered;
    private Font font;
    private String text;
    private Image image;
    private int index;

    /**
     * Creates a new instance of ImageTextPanel
     */
    public ImageTextPanel() {
        scaled = true;
        centered = false;
        font = new Font("Courier New", Font.BOLD, 14);
        text = "";
        // With -1 as the start value, the first setImageIfChanged call with any other index sets
        // its image.
        index = -1;

        initLayout();
        repaint();
    }

    /**
     * Creates a new instance of ImageTextPanel
     */
    public ImageTextPanel(Image i) {
        scaled = true;
        centered = false;
        font = new Font("Courier New", Font.BOLD, 14);
        text = "";
        index = -1;
        initLayout();
        setImage(i);
        repaint();
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code Layout ">   
    private void initLayout() {

        // Resize events reach onComponentResized through PanelResizeListener.
        addComponentListener(new PanelResizeListener(this));
        
        GroupLayout layout = new GroupLayout(this);

        this.setLayout(layout);
        // The preferred size is 400 by 300, and the panel can stretch up to Short.MAX_VALUE in
        // each direction.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(0, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(0, 300, Short.MAX_VALUE));
    }// </editor-fold>

    void onComponentResized(ComponentEvent e) {
        
    }
    
    /** paint
     * @param g the g
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);

        int w = getSize().width;
        int h = getSize().height;

        // The text is measured with whatever font g holds here; font is applied only just before
        // drawString. Example: a 400 by 300 panel and text 100 wide and 20 high give x = 100 and y
        // = 130.
        double x = w / 2 - g.getFontMetrics().getStringBounds(text, 0, text.length(), g).getWidth();
        double y = h / 2 - g.getFontMetrics().getStringBounds(text, 0, text.length(), g).getHeight();

        if (image == null) {
            g.setColor(this.getBackground());
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
        } else {

            MediaTracker mediaTracker = new MediaTracker(this);
            mediaTracker.addImage(image, 1);
            try {
                // This blocks painting until the image loads or fails. An interrupt is only
                // printed, and drawing continues.
                mediaTracker.waitForID(1);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            // The scaled result is kept apart from the field, so each paint scales the image
            // last set.
            Image scaledImage = image;
            if (getScaled() && isDisplayable()) {
                scaledImage = new ImageScaler(image).getScaledImage(this, getCentered(), 2);
            }

            mediaTracker.addImage(scaledImage, MEDIA_ID_SCALED);
            try {
                mediaTracker.waitForID(MEDIA_ID_SCALED);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            // The image is centred on (x, y), the text's start point, rather than on the panel's
            // centre.
            g.drawImage(scaledImage, (int) x - scaledImage.getWidth(this) / 2, (int) y - scaledImage.getHeight(this) / 2, this);
        }

        g.setFont(font);
        g.setColor(Color.BLACK);
        g.drawString(text, (int) x, (int) y);
    }

    /** update
     * @param g the g
     */
    @Override
    public void update(Graphics g) {
        paint(g);
    }

    /** getImage2
     * @return result
     */
    public Image getImage2() {
        return image;
    }

    /** setImageIfChanged
     * @param idx the idx
     * @param img the img
     */
    public void setImageIfChanged(int idx, Image img) {
        // A matching index means this image was already set, so nothing is replaced or repainted.
        if (getIndex() == idx) {
            return;
        }
        setImage(img);
        setIndex(idx);
    }

    /** setImageFile
     * @param f the f
     */
    public void setImageFile(File f) {
        // A null file clears the image. Otherwise the Toolkit may return before the pixels load,
        // and paint waits for them.
        setImage(f == null ? null : Toolkit.getDefaultToolkit().getImage(f.getAbsolutePath()));
    }

    /** setImage
     * @param i the i
     */
    public void setImage(Image i) {
        image = i;
        repaint();
    }

    public boolean getScaled() {
        return scaled;
    }

    public void setScaled(boolean b) {
        scaled = b;
    }

    public boolean getCentered() {
        return centered;
    }

    public void setCentered(boolean b) {
        centered = b;
    }

    public String getText() {
        return text;
    }

    public void setText(String s) {
        text = s;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int i) {
        index = i;
    }

}

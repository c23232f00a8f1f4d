package SyriNia;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

/**
 * A simple subclass of {@link ImageIcon} for creating {@link ImageIcon}
 * objects scaled to fit a maximum specified width and height.
 */
public class ScalableIcon extends ImageIcon {

    /**
     * Creates a scalable <code>ImageIcon</code> from the specified file.
     *
     * @param pathName a valid pathname
     */
    public ScalableIcon(String pathName) {
        super(pathName);
    }

    /**
     * Kopia
     *
     * @param icon
     */
    public ScalableIcon(ImageIcon icon) {
        super(icon.getImage());
    }

    /**
     * Compute scale factor that scales this <code>ImageIcon</code> to be
     * within the given target bounds.
     *
     * @param targetWidth  the width of the bounds to scale to.
     * @param targetHeight the height of the bounds to scale to.
     */
    public double computeScale(double targetWidth, double targetHeight) {
        // Image.getWidth returns -1 while the size is still unknown, so the image must be loaded
        // before scaling.
        double iw = (double) getImage().getWidth(null);
        double ih = (double) getImage().getHeight(null);

        double rx = targetWidth / iw;
        double ry = targetHeight / ih;
        double diff = 1.0;

        double r;
        // The smaller ratio makes both sides fit and keeps the aspect ratio: 400 x 200 into 100 x
        // 100 gives 0.25, so 100 x 50.
        if (rx < ry) {
            r = rx;
        } else {
            r = ry;
        }
        return r;
    }

    /**
     * Compute the size of this <code>ImageIcon</code> scaled to be
     * within the given target bounds.
     *
     * @param targetWidth  the width of the bounds to scale to.
     * @param targetHeight the height of the bounds to scale to.
     */
    public Dimension scaledSize(double targetWidth, double targetHeight) {
        Image image = getImage();
        double iw = (double) image.getWidth(null);
        double ih = (double) image.getHeight(null);
        double r = computeScale(targetWidth, targetHeight);
        // Truncated to whole pixels, so a result can be one pixel under the target.
        return new Dimension((int) (iw * r), (int) (ih * r));
    }

    /**
     * Create a scaled image icon that fits within the given bounds.
     *
     * @param size         The size to scale to.
     * @param targetWindow The observer notified while the image is drawn
     */
    public ImageIcon scaledCopy(Dimension size, ImageObserver targetWindow) {
        ImageIcon resImg;
        // No alpha channel, so transparent areas come out black.
        int imageType = BufferedImage.TYPE_INT_RGB;
        // A width or height of 0 makes BufferedImage throw IllegalArgumentException.
        BufferedImage tempImage = new BufferedImage(size.width, size.height,
                imageType);
        Graphics g = tempImage.getGraphics();
        g.drawImage(getImage(), 0, 0, size.width, size.height,
                targetWindow);
        g.dispose();

        resImg = new ImageIcon(tempImage);
        return resImg;
    }
}

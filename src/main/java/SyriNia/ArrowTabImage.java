/*
 * Paints a small shaded arrow into the image's own pixels during construction, so the object can
 * be used directly as an up, down, left or right arrow image. The constructor picks an outline
 * from the shape constant and fills it with a gradient. It then strokes chosen edges in dark
 * shadow, shadow and highlight system colors to give a bevelled look. Nothing is drawn after the
 * constructor returns.
 */
package SyriNia;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

public class ArrowTabImage extends BufferedImage {

    public static final int SHAPE_UP = 0;
    public static final int SHAPE_RIGHT = 1;
    public static final int SHAPE_LEFT = 2;
    public static final int SHAPE_DOWN = 3;

    private GeneralPath path;

    /**
     * Creates a new instance of ArrowTabImage with default dimensions.
     */
    public ArrowTabImage(int shape) {
        // The default size is 15 by 9. For SHAPE_RIGHT this gives gx2 = 10, gy1 = 3, midHeight =
        // 4.5 and gy2 = 6, so the shaft spans x 0 to 10 between y 3 and 6 and the tip sits at (14,
        // 4.5).
        this(15, 9, shape);
    }

    /**
     * Creates a new instance of ArrowTabImage with specified dimensions.
     */
    public ArrowTabImage(int width, int height, int shape) {
        // Premultiplied ARGB starts fully transparent, so only the arrow's pixels show.
        super(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
        Map m = new HashMap();
        m.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        m.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        RenderingHints hints = new RenderingHints(m);
        Graphics2D g = createGraphics();
        g.setRenderingHints(hints);
        // Every vertex and gradient anchor is a third or a half of the image size, so the arrow
        // scales with the width and height passed in.
        float begHeight = getHeight();
        float begWidth = getWidth();
        float gx1 = begWidth / 3;
        float midWidth = begWidth / 2;
        float gx2 = begWidth * 2 / 3;
        float gy1 = begHeight / 3;
        float midHeight = begHeight / 2;
        float gy2 = begHeight * 2 / 3;
        // Any value other than the four constants draws the SHAPE_RIGHT path.
        switch (shape) {
            case SHAPE_UP:
                path = new GeneralPath();
                // Closed path through top-middle, bottom-right and bottom-left. The edges
                // are then stroked over the fill: bottom dark, right shadow, left highlight.
                path.moveTo(midWidth, 0);
                path.lineTo(midWidth, 0);
                // The bottom vertices use begHeight - 1 so the stroked bottom edge lands on the
                // last pixel row rather than outside the image.
                path.lineTo(begWidth, begHeight - 1);
                path.lineTo(0, begHeight - 1);
                path.closePath();
                g.setPaint(new GradientPaint(gx1, gy1, SystemColor.controlLtHighlight, begWidth, begHeight - 1, SystemColor.controlShadow));
                g.fill(path);
                g.setColor(SystemColor.controlDkShadow);
                g.draw(new Line2D.Float(0, begHeight - 1, begWidth, begHeight - 1));
                g.setColor(SystemColor.controlShadow);
                g.draw(new Line2D.Float(midWidth, 0, begWidth, begHeight - 1));
                g.setColor(SystemColor.controlLtHighlight);
                g.draw(new Line2D.Float(0, begHeight - 1, midWidth, 0));
                break;
            case SHAPE_DOWN:
                path = new GeneralPath();
                // Triangle through top-left corner, top-right corner and bottom-middle.
                path.moveTo(0, 0);
                path.lineTo(begWidth, 0);
                path.lineTo(midWidth, begHeight - 1);
                path.closePath();
                // The gradient runs from the lit top-left corner to a shadowed point two thirds
                // across and down.
                g.setPaint(new GradientPaint(0, 0, SystemColor.controlLtHighlight, gx2, gy2, SystemColor.controlShadow));
                g.fill(path);
                g.setColor(SystemColor.controlDkShadow);
                g.draw(new Line2D.Float(begWidth, 0, midWidth, begHeight - 1));
                g.setColor(SystemColor.controlShadow);
                g.draw(new Line2D.Float(midWidth, begHeight - 1, 0, 0));
                g.setColor(SystemColor.controlLtHighlight);
                g.draw(new Line2D.Float(0, 0, begWidth, 0));
                break;
            case SHAPE_LEFT:
                path = new GeneralPath();
                // The shaft runs from the right edge to gx1 between gy1 and gy2, and the head
                // narrows to a tip at (0, midHeight). At 15 by 9 the head base is at x 5 and the
                // tip at (0, 4.5).
                path.moveTo(begWidth - 1, gy1);
                path.lineTo(gx1, gy1);
                path.lineTo(gx1, 0);
                path.lineTo(0, midHeight);
                path.lineTo(gx1, begHeight - 1);
                path.lineTo(gx1, gy2);
                path.lineTo(begWidth - 1, gy2);
                path.closePath();
                g.setPaint(new GradientPaint(0, 0, Color.white, 0, begHeight, SystemColor.controlShadow));
                g.fill(path);
                // The path is reset and reused to stroke only selected edges, with moveTo starting
                // each separate segment.
                path.reset();
                path.moveTo(gx1, 0);
                path.lineTo(gx1, gy1);
                path.moveTo(begWidth - 1, gy1);
                path.lineTo(begWidth - 1, gy2);
                path.lineTo(gx1, gy2);
                path.lineTo(gx1, begHeight - 1);
                g.setColor(SystemColor.controlDkShadow);
                g.draw(path);
                g.setColor(SystemColor.controlShadow);
                g.draw(new Line2D.Float(0, midHeight, gx1, begHeight - 1));
                path.reset();
                path.moveTo(0, midHeight);
                path.lineTo(gx1, 0);
                path.moveTo(gx1, gy1);
                path.lineTo(begWidth - 1, gy1);
                g.setColor(SystemColor.controlLtHighlight);
                g.draw(path);
                break;
            case SHAPE_RIGHT:
            default:
                path = new GeneralPath();
                // This mirrors SHAPE_LEFT: the shaft runs from x 0 to gx2 and the tip sits at
                // (begWidth - 1, midHeight).
                path.moveTo(0, gy1);
                path.lineTo(gx2, gy1);
                path.lineTo(gx2, 0);
                path.lineTo(begWidth - 1, midHeight);
                path.lineTo(gx2, begHeight - 1);
                path.lineTo(gx2, gy2);
                path.lineTo(0, gy2);
                path.closePath();
                g.setPaint(new GradientPaint(0, 0, Color.white, 0, begHeight, SystemColor.controlShadow));
                g.fill(path);
                // Dark shadow goes on the shaft's bottom edge and the head's lower diagonal.
                path.reset();
                path.moveTo(0, gy2);
                path.lineTo(gx2, gy2);
                path.moveTo(gx2, begHeight - 1);
                path.lineTo(begWidth - 1, midHeight);
                g.setColor(SystemColor.controlDkShadow);
                g.draw(path);
                g.setColor(SystemColor.controlShadow);
                g.draw(new Line2D.Float(begWidth - 1, midHeight, gx2, 0));
                // Highlight goes on the upper head back, the shaft top and the shaft's left end,
                // then on the lower head back as its own segment.
                path.reset();
                path.moveTo(gx2, 0);
                path.lineTo(gx2, gy1);
                path.lineTo(0, gy1);
                path.lineTo(0, gy2);
                path.moveTo(gx2, gy2);
                path.lineTo(gx2, begHeight - 1);
                g.setColor(SystemColor.controlLtHighlight);
                g.draw(path);
                break;
        }
        // Disposing releases the Graphics created above; the painted pixels stay in the image.
        g.dispose();
    }
}

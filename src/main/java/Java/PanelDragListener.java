/*
 * Starts a drag-and-drop of a positionable panel when a drag gesture is recognized and the
 * listener is enabled. It paints the panel into an offscreen image and fades it with a horizontal
 * shadow-to-transparent gradient. It then passes that image and the drag origin to the
 * DragListener and starts the drag carrying a PanelTransferable of the panel. The drag-source
 * callbacks do nothing, so the drop outcome is not handled here.
 */
package Java;

import SyriNia.Positionable;
import SyriNia.DragListener;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

/**
 * This listener is responsible for dragging panels around.
 */ 
public class PanelDragListener implements DragGestureListener, DragSourceListener {
    private Positionable source;
    private DragListener dragHandler;
    /**
     * When false, dragGestureRecognized returns at once, so no drag image is built and no drag
     * starts.
     */
    private boolean enabled = true;

    public PanelDragListener(DragListener _dragHandler, Positionable _source) {
        source = _source;
        dragHandler = _dragHandler;
    }
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    @Override
    public void dragGestureRecognized(DragGestureEvent dge) {
        if (!enabled)
            return;
        
        Point clickPoint = dge.getDragOrigin();        
        Rectangle r = source.getBounds();
        
        JLabel label = new JLabel();
        
        label.setSize((int)r.getWidth(), (int)r.getHeight());
        // Sized to the panel's bounds; a zero width or height makes this constructor throw
        // IllegalArgumentException.
        final BufferedImage image = new BufferedImage((int)r.getWidth(), (int)r.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g2d = image.createGraphics();
        Graphics sourceGraphics = source.getGraphics();
        if (sourceGraphics != null)
            sourceGraphics.dispose();
        source.paint(g2d);

        final int originX = 0;
        final int originY = 0;
        final Point2D gradientBegin = new Point2D.Float(originX, originY); 
        final Point2D gradientEnd = new Point2D.Float((int)source.getBounds().getWidth(), originY);         
        
        final Color colorBegin = SystemColor.controlShadow;
        final Color colorEnd = new Color(255, 255, 255, 0);
        
        // The gradient runs along x only, from controlShadow at the left edge to fully transparent
        // white at the panel's right edge, so filling the whole image over the painted snapshot
        // darkens the left side and leaves the right side unchanged.
        g2d.setPaint(
            new GradientPaint(
                gradientBegin, 
                colorBegin,
                gradientEnd, 
                colorEnd));
        
        g2d.fillRect(originX, originY, image.getWidth(), image.getHeight());
        
        g2d.dispose();

        System.out.println(image);

        dragHandler.setDragImage(image);
        dragHandler.dragTo(source,dge.getDragOrigin());


        // A null cursor gives default drag cursor handling; the image is anchored at offset (0,0)
        // from the pointer, and this object receives the drag-source events.
        dge.startDrag(
            null,
            image,
            new Point(0, 0),            
            new PanelTransferable(source),
            this
        );

    }
    @Override
    public void dragEnter(DragSourceDragEvent dsde) {
    }

    @Override
    public void dragOver(DragSourceDragEvent dsde) {        
    }

    @Override
    public void dropActionChanged(DragSourceDragEvent dsde) {
    }

    @Override
    public void dragExit(DragSourceEvent dse) {        
    }

    @Override
    public void dragDropEnd(DragSourceDropEvent dsde) {
    }
}

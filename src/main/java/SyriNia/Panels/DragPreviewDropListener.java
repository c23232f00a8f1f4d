package SyriNia.Panels;

import Java.PanelTransferable;

import STAM.model.FloorPlan;

import SyriNia.ArrowTabImage;
import SyriNia.SynopticPoint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Drag and drop listener moving the selected object of the map editor panel
 * along with the pointer and placing it on drop.
 */
class DragPreviewDropListener implements DropTargetListener {
	private Rectangle2D bounds;
	private Rectangle2D lastBounds;
	private Color highlight;
	private Point lastPoint;
	private int offset;
	private BufferedImage upArrow;
	private BufferedImage downArrow;
	private JPanel panel;
	private int state;
        final MapEditorPanel owner;
	/**
	 * Initialize a listener for drag and drop events of the given editor.
	 */
	DragPreviewDropListener(MapEditorPanel owner, JPanel panel) {
             this.owner = owner;
		// initialize components
		bounds = new Rectangle2D.Float();
		lastBounds = new Rectangle2D.Float();
		lastPoint = new Point();
		offset = 0;
		upArrow = new ArrowTabImage(15, 15, 3);
		downArrow = new ArrowTabImage(15, 15, 2);
		state = 0;
		// The highlight is the control shadow colour with alpha 64 of 255, about 25% opaque.
		highlight = new Color(SystemColor.controlShadow.getRed(),
				SystemColor.controlShadow.getGreen(),
				SystemColor.controlShadow.getBlue(), 64);
		this.panel = panel;
	}
	@Override
	public void dragExit(DropTargetEvent ev) {
		// ignore
	}
	@Override
	public void dragEnter(DropTargetDragEvent ev) {
		// ignore
	}
	@Override
	public void dragOver(DropTargetDragEvent ev) {
                   owner.getImage();
                 
                   owner.getSelectedObject().getLocation();
		Point location = ev.getLocation();
		Point pos = new Point(location.x, location.y);
		// Drag-over fires repeatedly at the same point. A repeated point returns before the object
		// is moved.
		if (pos.equals(lastPoint) == true) return;
		// initialize last point to skip updates associated with unchanged pos
		lastPoint = pos;
		// Centres the object on the pointer. A 40x20 object at pointer (100, 50) goes to (80, 40);
		// odd sizes round down, so a width of 41 shifts by 20.
		Dimension size = owner.getSelectedObject().getSize();
                // adjust the location using pointer position - the pointer should stand in the middle of object
                owner.getSelectedObject().setLocation(location.x-size.width/2, location.y-size.height/2);
	}
	@Override
	public void dropActionChanged(DropTargetDragEvent ev) {
		// ignore
	}
	@Override
	public void drop(DropTargetDropEvent ev) {
		// Only panel-flavoured drops place the object. Any other drop moves the selected object to
		// (0, 0).
		if (ev.isDataFlavorSupported(PanelTransferable.PANEL_FLAVOR) == true) {
                       SynopticPoint object = owner.getSelectedObject();
                      
                    FloorPlan plan = (FloorPlan)owner.picTable.getSelectedRecord();
                    if (plan == null) {
                        ev.rejectDrop();
                        return;
                    }
                    ev.acceptDrop(ev.getDropAction());
                    System.out.println("drop true");
			// place the object centered at the drop point
			Point newpos = new Point(ev.getLocation().x-object.getWidth()/2,ev.getLocation().y-object.getHeight()/2);
                        // The object is re-added to objectsPanel; Swing first removes it from any
                        // previous parent.
                        owner.objectsPanel.add(object);
                        object.setLocation(newpos);
			// Stores the position scaled by the selected floor plan. With no record selected in
			// picTable the drop is rejected before the object is moved.
			object.setScaledPoint(newpos, plan.getScale());
			
			// The owner is notified only after both the screen position and the scaled point are
			// set.
			owner.sendObjectChange(object);
			ev.dropComplete(true);
		} else {
                        owner.getSelectedObject().setLocation(0,0);
                        ev.rejectDrop();
		}
                    
	}
}

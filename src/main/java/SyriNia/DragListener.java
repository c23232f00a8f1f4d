package SyriNia;

import java.awt.Point;
import java.awt.image.BufferedImage;

/**
 * Interface to the functions that must be implemented by a client
 * that wants to support user-driven drag and drop functionality and
 * visual feedback for that action.
 *
 */
public interface DragListener {

	/**
	 * Sets the image that should be drawn while dragging.
	 */
	public void setDragImage(BufferedImage drawImage);

	/**
	 * Drags the supplied positionable object to the supplied mouse point.
	 */
	public void dragTo(Positionable image, Point mousePt);
}

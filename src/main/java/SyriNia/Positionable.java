package SyriNia;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Interface used to let other components access positionable objects in the
 * system without knowing the specific type.  Used by {@link DragListener}.
 *
 **/
public interface Positionable {

	/**
	 * Returns the bounds of this positionable object.
	 */
	public Rectangle getBounds();

	/**
	 * Returns the location of this positionable components top left corner.
	 */
	public Point getLocation();

	/**
	 * Sets the location of this positionable object to <x, y>.
	 */
	public void setLocation(int x, int y);

	/**
	 * Returns the graphics context of this component.
	 */
	public Graphics getGraphics();

	/**
	 * Paints this objects graphics onto the specified context output
	 * device.
	 */
	public void paint(Graphics g);

	/**
	 * Returns the size of the positionable object.
	 */
	public Dimension getSize();

	/**
	 * Sets the size of the positionable object to the supplied width and
	 * height.
	 */
	public void setSize(int width, int height);
}

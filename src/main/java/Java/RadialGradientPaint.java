/*
 * A Paint that fills shapes with a circular gradient, mapping its center and radius into device
 * space for a new RadialGradientContext on each paint.
 */
package Java;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class RadialGradientPaint implements Paint
{
  protected Point2D center;
  protected Point2D radiusPoint;
  protected Color innerColor;
  protected Color outerColor;
  
  public RadialGradientPaint(double centerX, double centerY, Color innerColor,
                             Point2D radiusPoint, Color outerColor) 
  {
    // The radius is the length of radiusPoint as a vector from the origin; zero would make
    // RadialGradientContext divide by zero.
    if (radiusPoint.distance(0,0) <= 0.0)
      throw new IllegalArgumentException("Radius must be greater than 0.");
    
    this.center = new Point2D.Double(centerX, centerY);
    this.innerColor = innerColor;
    this.radiusPoint = radiusPoint;
    this.outerColor = outerColor;
  }

  @Override
  public PaintContext createContext(ColorModel colorModel,
                                    Rectangle deviceBounds,
                                    Rectangle2D userBounds,
                                    AffineTransform xform,
                                    RenderingHints hints) 
  {
    Point2D centerDevice = xform.transform(center, null);
    // deltaTransform applies scale and rotation but not translation, since radiusPoint is a length
    // vector; only its transformed length is used.
    Point2D radiusPointDevice = xform.deltaTransform(radiusPoint, null);

    return new RadialGradientContext(this, centerDevice, innerColor,
                                     radiusPointDevice, this.outerColor);

  }

  @Override
  public int getTransparency() 
  {
    int a1 = innerColor.getAlpha();
    int a2 = outerColor.getAlpha();
    // Alpha runs from 0 to 255, so the AND equals 0xFF only when both are 255; e.g. 255 & 254
    // gives 254, hence TRANSLUCENT.
    return (a1 & a2) == 0xFF ? OPAQUE : TRANSLUCENT;
  }
}

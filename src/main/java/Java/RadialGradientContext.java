/*
 * Produces pixel tiles for RadialGradientPaint: each pixel's color is blended linearly from the
 * inner color at the center to the outer color at the radius and beyond, in non-premultiplied
 * default RGB.
 */
package Java;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class RadialGradientContext implements PaintContext
{
  protected Point2D center;
  protected Point2D radiusPoint;
  protected Color innerColor;
  protected Color outerColor;

  final RadialGradientPaint gradient;
  
  public RadialGradientContext(RadialGradientPaint gradient, Point2D center, Color innerColor,
                               Point2D radiusPoint, Color outerColor) 
  {
    this.gradient = gradient;
    this.center = center;
    this.innerColor = innerColor;
    this.radiusPoint = radiusPoint;
    this.outerColor = outerColor;
  }

  @Override
  public void dispose() {}

  @Override
  public ColorModel getColorModel() {
    return ColorModel.getRGBdefault();
  }

  @Override
  public Raster getRaster(int x, int y, int w, int h) 
  {
    WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);

    int[] data = new int[w * h * 4];

    for (int j = 0; j < h; j++) {
      for (int i = 0; i < w; i++) {

        // Normalized distance from the device-space center, measured against the radius vector's
        // length; x and y are the tile's top-left, so (x+i, y+j) is the pixel's device position.
        double distance = center.distance(x + i, y + j) / radiusPoint.distance(0,0);

        // Clamping paints everything past the radius in the outer color.
        if (distance > 1.0) {
          distance = 1.0;
        }

        // Four ints per pixel, in the R, G, B, A band order of the default RGB model.
        int base = (j * w + i) * 4;

        // Calculate the color components
        data[base + 0] = (int) (innerColor.getRed() + 
                                distance * (outerColor.getRed() - innerColor.getRed()));
        // E.g. radius length 10 and a pixel 5 from the center give distance 0.5, so inner green
        // 255 and outer green 0 yield 127 after truncation.
        data[base + 1] = (int) (innerColor.getGreen() +
                                distance * (outerColor.getGreen() - innerColor.getGreen()));
        data[base + 2] = (int) (innerColor.getBlue() +
                                distance * (outerColor.getBlue() - innerColor.getBlue()));
        data[base + 3] = (int) (innerColor.getAlpha() + 
                                distance * (outerColor.getAlpha() - innerColor.getAlpha()));

      }
    }

    raster.setPixels(0, 0, w, h, data);

    return raster;
  }
}

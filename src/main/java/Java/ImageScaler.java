/*
 * Scales an image to a component, either stretched to the component's exact size or resized
 * uniformly so the whole image fits inside it with its aspect ratio kept.
 */
package Java;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;

public class ImageScaler {
    private Image image;    
    
    public ImageScaler(Image _image) {
        image = _image;
    }
    
    public Image getScaledImage(Component component, boolean scaleToComponent, int hints) {
        Image scaledImage;
        if (scaleToComponent) {
            int height = component.getHeight();
            int width = component.getWidth();         
            scaledImage = image.getScaledInstance(width, height, hints);
        }
        else {
            Dimension dim = computeScaledSize(component);
            scaledImage = image.getScaledInstance(dim.width, dim.height, hints);
        }
        return scaledImage;
    }
    
    /**
     * Picks the smaller of the width and height ratios; e.g. a 200x100 image in a 100x100
     * component gives 0.5 and 1.0, so scale 0.5 and a 100x50 result, truncated to int.
     */
    public Dimension computeScaledSize(Component component)
    {
        double imageA = image.getWidth(null);
        double imageB = image.getHeight(null);

        double componentA = component.getHeight();
        double componentB = component.getWidth();
        
        // Width goes first and height second, so inside computeScale componentA is the width and
        // componentB the height despite the names here.
        double scale = computeScale(componentB, componentA, imageA, imageB); 
        
        return new Dimension((int)(imageA * scale), (int)(imageB * scale));
    }
    
    private double computeScale(
        double componentA, double componentB, double imageA, double imageB) {
        double scale = 0.0;
        double scaleA;
        double scaleB; 
        // Determine how much to scale the image in each direction to fit the size.        
        scaleA = componentA / imageA;
        scaleB = componentB / imageB;
        // Use whichever direction has the smallest scale value.        
        scale = ((scaleA < scaleB) ? scaleA : scaleB);
        return scale;
    }
  
}

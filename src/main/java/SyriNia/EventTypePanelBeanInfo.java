/*
 * Describes EventTypePanel to JavaBeans tools, giving it the display name "PanelKindsEvents" and
 * an icon.
 */
package SyriNia;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class EventTypePanelBeanInfo extends SimpleBeanInfo implements BeanInfo
{
    private Class beanClass = EventTypePanel.class;
    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor holder = new BeanDescriptor(beanClass);
        holder.setDisplayName("PanelKindsEvents");
        return holder;
    }
    
    /**
     * All four standard icon kinds load the same image path, resolved by SimpleBeanInfo.loadImage
     * relative to this class. Any other kind returns null.
     */
    @Override
    public Image getIcon(int ic_type)
    {
        Image rtn = null;
        
        if (ic_type == BeanInfo.ICON_COLOR_16x16) {
            rtn=loadImage("Icony/01.png");
        } else if (ic_type == BeanInfo.ICON_COLOR_32x32) {
            rtn=loadImage("Icony/01.png");
        } else if (ic_type == BeanInfo.ICON_MONO_16x16) {
            rtn=loadImage("Icony/01.png");
        } else if (ic_type == BeanInfo.ICON_MONO_32x32) {
            rtn=loadImage("Icony/01.png");
        }
        
        return rtn;
    }
}

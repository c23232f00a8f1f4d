/*
 * Report entry that pairs the state inherited from ItemRegistry with one subscriber, which
 * ReportPrintJob prints.
 */
package STAM;

import STAM.model.Subscriber;

/**
 * Item for report
 */
public class ReportItem extends ItemRegistry
{

    private Subscriber item;

    public Subscriber getItem()
    {
        return item;
    }

    public void setItem(Subscriber item)
    {
        this.item = item;
    }
}

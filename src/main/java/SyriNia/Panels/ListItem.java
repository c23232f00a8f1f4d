/*
 * Wraps an encrypted station file for a list and converts its content to a StationConfig once, at
 * construction. toString shows the formatted station id, the trimmed address and the port, or
 * "ERROR" when the content could not be converted.
 */
package SyriNia.Panels;

import STAM.model.EncryptedFile;
import STAM.model.StationRecord;

public class ListItem
{
    private int stationId;
    private StationConfig settings;
    EncryptedFile item;

    public ListItem(EncryptedFile item)
    {
        this.item = item;
        stationId = item.getStationId();
        settings = StationConfig.fromRecord(item);
    }

    @Override
    public String toString()
    {
        if(settings != null)
        {
            return StationRecord.formatStationId(stationId) + " : " + settings.getAddress().trim() + ":" + settings.getPort();
        }
        else
            return "ERROR";
    }
}

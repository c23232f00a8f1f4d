/*
 * Wraps a CardRecord row and maps the receiver values onto its status, zone mask, partition mask,
 * id and name fields. Each setter writes the field that the getter right after it reads. For
 * example, setHourValue writes the zone mask returned by getMinuteValue, setMinuteValue writes the
 * partition mask returned by getSecondValue, and setSecondValue writes the id returned by
 * getIntValue.
 */
package SyriNia.Options;

import STAM.Row;
import STAM.model.CardRecord;

class SettingsValueAccessor extends CardRecord {

    final AlarmReceiverPanel owner;

    public SettingsValueAccessor(AlarmReceiverPanel owner, Row model) {
        super(model);
        this.owner = owner;
    }


    public void setValue(int value) {
        setStatus(value);
    }


    public int getHourValue() {
        return getStatus();
    }


    public void setHourValue(int value) {
        setZoneMask(value);
    }


    public int getMinuteValue() {
        return getZoneMask();
    }


    public void setMinuteValue(int value) {
        setPartitionMask(value);
    }


    public int getSecondValue() {
        return getPartitionMask();
    }


    public void setSecondValue(int value) {
        setId(value);
    }


    public int getIntValue() {
        return getId();
    }


    /**
     * setIntValue(5000) stores the text "5000" as the name, and parseValue then returns 5000.
     */
    public void setIntValue(int value) {
        setName(Integer.toString(value));
    }


    public int parseValue() {
        return Integer.parseInt(getName());
    }
}

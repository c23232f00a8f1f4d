/*
 * Wraps a CardRecord behind device-style accessors. Each setter and getter pair maps onto one
 * CardRecord property: label is the name, index the id, password the remark, timeout the status
 * and mode the owner name. Both constructors set the wrapped record's type to "GSM", replacing
 * whatever type it held.
 */
package SOLVANO;

import STAM.model.CardRecord;

public class DeviceSettings {
    
    CardRecord settings;
    
    public DeviceSettings(CardRecord settings) {
        this.settings = settings;
        settings.setType("GSM"); 
    }
    
    public DeviceSettings() {
        this(new CardRecord());
    }
    
    public void setLabel(String label) {
        settings.setName(label);
    }
    
    public String getLabel() {
        return settings.getName();
    }
    
    public void setIndex(int index) {
        settings.setId(index);
    }
    
    public int getIndex() {
        return settings.getId();
    }    
    
    public void setPassword(String password) {
        settings.setRemark(password);
    }
    
    public String getPassword() {
        return settings.getRemark();
    }
    
    public void setTimeout(int timeout) {
        settings.setStatus(timeout);
    }
    
    public int getTimeout() {
        return settings.getStatus();
    }  
    
    public void setMode(String mode) {
        settings.setOwnerName(mode);
    }
    
    public String getMode() {
        return settings.getOwnerName();
    } 
}

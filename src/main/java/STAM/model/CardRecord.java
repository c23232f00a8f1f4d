/*
 * Plain holder of eleven card fields, filled from a Row in a fixed order or from a module by
 * fromCard. There is no validation and no logic beyond getters and setters.
 */
package STAM.model;

import STAM.Row;

import SyriNia.ModuleType;

public class CardRecord {
    protected String type;
    protected String name;
    protected int    id;
    protected String ownerName;
    protected boolean enabled;
    protected String expiryDate;
    protected String remark;
    protected int status;
    protected int zoneMask;
    protected int partitionMask;
    protected int userMask;

    /**
     * The defaults are id -1 and expiryDate "0"; every other field starts empty, zero or false.
     */
    public CardRecord(){
        this.type = "";
        this.name = "";
        this.id   = -1;
        this.ownerName = "";
        this.enabled = false;
        this.expiryDate = "0";
        this.remark = "";
        this.status=0;
        this.zoneMask=0;
        this.partitionMask=0;
        this.userMask=0;
    }

    /**
     * Row getters read sequentially in this order: type, name, id, owner, enabled, expiry, remark,
     * status, then zone, partition and user masks. Reordering these calls shifts every later
     * field.
     */
    public CardRecord(Row r){
        this.type = r.getString();
        this.name = r.getString();
        this.id   = r.getInt();
        this.ownerName = r.getString();
        this.enabled = r.getBoolean();
        this.expiryDate = r.getString();
        this.remark = r.getString();
        this.status= r.getInt();
        this.zoneMask= r.getInt();
        this.partitionMask= r.getInt();
        this.userMask= r.getInt();
    }

    /**
     * Type is always "card" and id holds the card type. Fields hold module values that do not match
     * their names: channel as text in expiryDate, version in remark, pulse width in status, interval,
     * delay and period in the three masks.
     */
    public static CardRecord fromCard(ModuleType card){
        CardRecord user = new CardRecord();        
        user.setType("card");
        // The module code is stored as decimal text, so code 12 becomes the name "12".
        user.setName(Integer.toString(card.getCode()));
        user.setId(card.getCardType());
        user.setOwnerName(card.getLabel());
        // enabled takes the module's dirty flag.
        user.setEnabled(card.isDirty());
        // The channel number is stored as decimal text, so channel 3 gives expiryDate "3".
        user.setExpiryDate(Integer.toString(card.getChannel()));
        user.setRemark(card.getVersion());
        user.setStatus(card.getPulseWidth());
        user.setZoneMask(card.getInterval());
        user.setPartitionMask(card.getDelay());
        user.setUserMask(card.getPeriod());
        return user;
    }

    public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getZoneMask() {
		return zoneMask;
	}

	public void setZoneMask(int zoneMask) {
		this.zoneMask = zoneMask;
	}

	public int getPartitionMask() {
		return partitionMask;
	}

	public void setPartitionMask(int partitionMask) {
		this.partitionMask = partitionMask;
	}

	public int getUserMask() {
		return userMask;
	}

	public void setUserMask(int userMask) {
		this.userMask = userMask;
	}

	public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}

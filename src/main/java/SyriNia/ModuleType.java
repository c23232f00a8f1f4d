/*
 * Keeps the state of one module slot as a bean identified by an integer code, with a static
 * registry of twenty instances (codes 0 to 19) built lazily by getAllTypes. Incoming records reach
 * applyMessage, which parses the record name as a code and finds the matching instance through
 * findByCode. It then copies the record's fields into that instance and announces the change.
 * findByCode and resetAll walk that shared registry, so getAllTypes must have run first. Listeners
 * added with addChangeListener hear only the enabled property and the needRefresh event; the plain
 * setters notify nobody.
 */
package SyriNia;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * Model Javabean dla typu modułu.
 */
public class ModuleType {

    public static final String NEED_REFRESH_PROPERTY = "needRefresh";
    public static final String ENABLED_PROPERTY = "enabled";

    /**
     * Codes 200, 201 and 255 get an empty label in typeNameFor; the _ALT constants further down
     * carry the same three values.
     */
    public static final int CODE_EMPTY_200 = 200;
    public static final int CODE_EMPTY_201 = 201;
    public static final int CODE_EMPTY_255 = 255;
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_MINUS_ONE = -1;
    /**
     * Card-type values stored in cardType and matched by getLocalizedName and categoryOf; -1
     * (CODE_MINUS_ONE) means no card and is set by both the constructor and reset.
     */
    public static final int TYPE_UNRECOGNIZED = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_PHONE_2 = 2;
    public static final int TYPE_TRANKING = 3;
    public static final int TYPE_GSM_TRANKING = 4;
    public static final int TYPE_TCP_IP = 5;
    public static final int TYPE_MODEM = 6;
    public static final int TYPE_GSM = 7;
    public static final int TYPE_SIA = 8;
    public static final int TYPE_VISONIC = 9;
    public static final int TYPE_VIRGO = 10;
    public static final int TYPE_MESSER = 11;
    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_3 = 3;
    public static final int DEFAULT_CODE = 0;
    /**
     * 15 is the last code shown as a plain number by typeNameFor, and 16 starts the extended range
     * shown with an Ex prefix; those methods use the literals directly rather than these
     * constants.
     */
    public static final int MAX_LEGACY_ID = 15;
    public static final int FIRST_EXTENDED_ID = 16;
    public static final int ID_36 = 36;
    public static final int ID_38 = 38;
    public static final int CODE_EMPTY_200_ALT = 200;
    public static final int CODE_EMPTY_201_ALT = 201;
    public static final int CODE_EMPTY_255_ALT = 255;
    /**
     * Starts as a fresh STAM.CardState per instance and can be replaced wholesale through
     * setConfig; reset does not touch it.
     */
    private STAM.CardState config = new STAM.CardState();
    private Parameter parameter;
    private int cardType;
    private String label;
    private int code;
    private String versionText;
    private int channel;
    private boolean dirty;
    private int pulseWidth;
    private int interval;
    private int delay;
    private int period;
    private boolean enabled = false;
    /**
     * Shared registry filled once by getAllTypes; stays null until then.
     */
    private static ArrayList allTypes;
    /**
     * Created on the first addChangeListener call; while null, enabled changes and refresh events
     * reach no one.
     */
    private PropertyChangeSupport changeSupport;

    /**
     * Every new instance starts with cardType -1 (no card), label "---" and an empty version;
     * enabled, dirty and the numeric fields keep their Java defaults, so channel is 0 here while
     * reset sets it to 1.
     */
    public ModuleType(int code) {
        this.code = code;
        if (code <= 15) {
            cardType = -1;
        } else {
            cardType = -1;
        }
        label = "---";
        versionText = "";
    }

    /**
     * Only code 16 counts as non-standard; every other value, including 17 to 19 and negative
     * codes, returns true.
     */
    public boolean isStandard() {
        return (code != 16);
    }

    public static ArrayList<ModuleType> getAllTypes() {
        // The list is created only on the first call and the same instance is returned afterwards;
        // the two loops give twenty entries in code order, 0 to 15 then 16 to 19.
        if (allTypes == null) {
            allTypes = new ArrayList();
            for (int i = 0; i < 16; i++) {
                allTypes.add(new ModuleType(i));
            }
            for (int i = 16; i < 20; i++) {
                allTypes.add(new ModuleType(i));
            }
        }
        return allTypes;
    }

    public static ModuleType findByCode(int code) {
        // Linear scan returning the first instance whose current code matches, or null; setCode
        // after registration changes which code finds an instance. Throws NullPointerException if
        // getAllTypes has never been called.
        Iterator iter = allTypes.iterator();
        while (iter.hasNext()) {
            ModuleType mt = (ModuleType) iter.next();
            if (mt.code == code) {
                return mt;
            }
        }
        return null;
    }

    public static void resetAll() {
        // Needs the registry from getAllTypes; each instance's reset fires its own refresh event.
        Iterator iter = allTypes.iterator();
        while (iter.hasNext()) {
            ModuleType mt = (ModuleType) iter.next();
            mt.reset();
        }
    }

    /**
     * Uaktualnia wartości modułu na podstawie danych z podanego rekordu.
     */
    public static void applyMessage(STAM.model.CardRecord record) {
        try {
            // The record name must be a decimal code; a non-numeric name throws
            // NumberFormatException and the catch below leaves everything unchanged, while an
            // unknown code returns quietly.
            ModuleType mt = ModuleType.findByCode(Integer.parseInt(record.getName()));
            if (mt == null) {
                return;
            }
            mt.setCardType(record.getId());
            mt.setLabel(record.getOwnerName());
            mt.setVersion(record.getRemark());
            mt.setDirty(record.isEnabled());
            // If the expiry date is not numeric the exception comes after cardType, label, version
            // and dirty were already set, so those stay updated while channel onward, enabled and
            // the refresh event are skipped.
            mt.setChannel(Integer.parseInt(record.getExpiryDate()));
            mt.setPulseWidth(record.getStatus());
            mt.setInterval(record.getZoneMask());
            mt.setDelay(record.getPartitionMask());
            mt.setPeriod(record.getUserMask());
            // Fires an enabled event only when the module was previously disabled.
            mt.setEnabled(true);
            // Sent last so listeners read a fully updated module.
            mt.fireNeedRefresh();
        } catch (NumberFormatException e) {
            //Dane nie będą zaktualizowane
        }
    }

    public void addChangeListener(PropertyChangeListener l) {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(l);
    }

    public void removeChangeListener(PropertyChangeListener l) {
        if (changeSupport != null) {
            changeSupport.removePropertyChangeListener(l);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        boolean old = this.enabled;
        // Listeners hear about enabled only when the value actually flips; setting the same value
        // does nothing.
        if (old != enabled) {
            this.enabled = enabled;
            if (changeSupport != null) {
                changeSupport.firePropertyChange(ENABLED_PROPERTY, old, enabled);
            }
        }
    }

    public String getVersion() {
        return versionText;
    }

    public void setVersion(String version) {
        this.versionText = version;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Zwraca tekstową reprezentację definicji modułu
     */
    public String getTypeName() {
        return typeNameFor(code);
    }

    /**
     * Zwraca tekstową reprezentację podanej definicji modułu
     */
    public static String typeNameFor(int moduleType) {
        String labelS;
        // Order matters: the <=15 test comes first, so negative codes also print as plain numbers,
        // e.g. -1 gives "-1". Then 255, 200 and 201 give an empty string, 16 to 31 give Ex plus
        // the offset from 16 (20 gives "Ex4"), and anything else, such as 32, gives "???32".
        if (moduleType <= 15) {
            labelS = Integer.toString(moduleType);
        } else if (moduleType == CODE_EMPTY_255) {
            labelS = "";
        } else if (moduleType == 200 || moduleType == 201) {
            labelS = "";
        } else if (moduleType > 15 && moduleType <= 15 + 16) {
            labelS = "Ex" + Integer.toString(moduleType - 16);
        } else {
            labelS = "???" + Integer.toString(moduleType);
        }
        return labelS;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Parameter getParameter() {
        return parameter;
    }

    public void setParameter(Parameter parameter) {
        this.parameter = parameter;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int moduleType) {
        this.cardType = moduleType;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int recordCount) {
        this.channel = recordCount;
    }

    public int getPulseWidth() {
        return pulseWidth;
    }

    public void setPulseWidth(int bitmask) {
        this.pulseWidth = bitmask;
    }

    public String getLocalizedName() {
        String labelS;
        // Keyed on cardType rather than code, with the bundle looked up again on every call; types
        // 1 and 2 share one key, and any value outside -1 to 11 falls to the default key. A
        // missing key throws MissingResourceException.
        switch (cardType) {
            case CODE_MINUS_ONE:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("Brak_karty");
                break;
            case CODE_ZERO:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("Nierozpoznana");
                break;
            case CODE_ONE:
            case CODE_TWO:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("Telefoniczna");
                break;
            case TYPE_TRANKING:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("Trankingowa");
                break;
            case TYPE_GSM_TRANKING:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("Modul_GSM_(tranking)");
                break;
            case TYPE_TCP_IP:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("Sieciowa_TCP_IP");
                break;
            case TYPE_MODEM:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("MODEM");
                break;
            case TYPE_GSM:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("Modul_GSM");
                break;
            case TYPE_SIA:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("SIA");
                break;
            case TYPE_VISONIC:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("VISONIC");
                break;
            case TYPE_VIRGO:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("VIRGO");
                break;
            case TYPE_MESSER:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("MESSER");
                break;
            default:
                labelS = ResourceBundle.getBundle("resources/Bundle").getString("Nieznana");
                break;
        }
        return labelS;
    }

    public STAM.CardState getConfig() {
        return config;
    }

    public void setConfig(STAM.CardState conf) {
        this.config = conf;
    }

    /**
     * Zwraca kategorię typu modułu.
     */
    public int getCategory() {
        // Uses cardType, not code; e.g. a module with card type 7 yields category 2.
        return categoryOf(getCardType());
    }

    /**
     * Powiadamia słuchaczy, że moduł wymaga odświeżenia.
     */
    public void fireNeedRefresh() {
        if (changeSupport != null) {
            // Old value null and new value this always differ, so each call reaches listeners
            // regardless of earlier events.
            changeSupport.firePropertyChange(NEED_REFRESH_PROPERTY, null, this);
        }
    }

    public static int categoryOf(int moduleType) {
        int result;
        // Types 0 to 5 map to category 1, modem (6) to 3 and GSM (7) to 2; -1, types 8 to 11 and
        // any other value give 0.
        switch (moduleType) {
            case TYPE_UNRECOGNIZED:
            case TYPE_PHONE:
            case TYPE_PHONE_2:
            case TYPE_TRANKING:
            case TYPE_GSM_TRANKING:
            case TYPE_TCP_IP:
                result = 1;
                break;
            case TYPE_MODEM:
                result = 3;
                break;
            case TYPE_GSM:
                result = 2;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    public void reset() {
        // Restores the no-card defaults; setEnabled(false) fires an enabled event only if the
        // module was enabled, and the refresh event at the end fires whenever listeners exist.
        setEnabled(false);
        setCardType(CODE_MINUS_ONE);
        setLabel("---");
        setChannel(1);
        setDirty(false);
        setVersion("");
        setPulseWidth(0);
        setInterval(0);
        setDelay(0);
        setPeriod(0);
        fireNeedRefresh();
    }

    /**
     * Zwraca wersję z tekstu "v. X.Y" jako X*100+Y, albo 0.
     */
    public int parseVersion() {
        int vNum = 0;
        try {
            // Example: "Firmware v. 2.14 build" gives "2.14 build" after the marker, "2.14" after
            // cutting at the first space, then 2*100+14 = 214. Text without "v. " or without a dot
            // yields 0, and a null version throws NullPointerException outside these catches.
            int i = versionText.indexOf("v. ");
            if (i != -1) {
                i += 3;
                String v = versionText.substring(i);
                i = v.indexOf(" ");
                if (i != -1) {
                    v = v.substring(0, i);
                }
                i = v.indexOf(".");
                try {
                    if (i != -1) {
                        String major, minor;
                        major = v.substring(0, i);
                        minor = v.substring(i + 1);

                        // Minor is not scaled, so "1.5" and "1.05" both give 105. Non-numeric
                        // parts such as "2.x" raise NumberFormatException and give 0; "2.3.1"
                        // leaves minor as "3.1", which also fails to parse.
                        vNum = Integer.parseInt(major) * 100
                                + Integer.parseInt(minor);
                    }
                } catch (NumberFormatException e) {
                    vNum = 0;
                }
            }
        } catch (StringIndexOutOfBoundsException e) {
        }
        return vNum;
    }
}

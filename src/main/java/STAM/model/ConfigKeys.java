/*
 * Holds the string names of configuration settings as constants, plus one mutable key/value pair
 * per instance. The pair is filled through the two-argument constructor or the setters. Nothing
 * here checks that a key is one of the listed constants.
 */
package STAM.model;

public class ConfigKeys {
    public static final String SERVER_LANGUAGE = "Server_language";
    public static final String ARM_CONTROL = "Arm_control";
    public static final String TEST_CONTROL = "Test_control";
    public static final String DATABASE_VERSION = "DataBase_version";
    public static final String DATABASE_DATA_TIME = "DataBase_dataTime";
    public static final String DEFAULT_GSM_PREFIX = "Default_gsm_prefix";
    public static final String DATABASE_SYNC_ENABLED = "DataBase_sync_enabled";
    public static final String DATABASE_SYNC_PATH = "DataBase_sync_path";

    public static final String STAMVIEW_ENABLED = "StamView_enabled";
    public static final String STAMVIEW_IP = "StamView_ip";
    public static final String STAMVIEW_PORT = "StamView_port";
    public static final String STAMVIEW_LOGIN = "StamView_login";
    public static final String STAMVIEW_PASSWORD = "StamView_password";
    public static final String STAMVIEW_DATABASE_NAME = "StamView_dataBase_name";

    /**
     * A format pattern rather than a key: callers fill the %s through String.format, so each
     * substituted value yields its own setting name.
     */
    public static final String PHONECARD_HANDSHAKE_FORMAT = "PhoneCard_handshake_%s";

    public static final String TEST_APS = "Test_APS";
    public static final String BACKUP_ENABLED = "Backup_enabled";
    public static final String BACKUP_SRC_PATH = "Backup_src_path";
    public static final String BACKUP_DST_PATH = "Backup_dst_path";
    public static final String BACKUP_CONFIG = "Backup_config";
    public static final String BACKUP_LAST = "Backup_last";

    /**
     * Package-private, so other classes in STAM.model can read and write key and value directly
     * without the setters.
     */
    String key;
    String value;

    /**
     * Leaves key and value null until the setters are called.
     */
    public ConfigKeys(){}

    public ConfigKeys(String key, String value){
        this.key = key;
        this.value = value;
    }

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * @param key the key to set
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

}

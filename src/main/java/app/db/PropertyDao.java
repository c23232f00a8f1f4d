/*
 * Reads and writes key/value rows in the Properties table. Each read sends a request-type-1001
 * SELECT with a PropertyResultCollector and takes its first result. Each write goes through
 * putProperty as a type 2 REPLACE. saveProperty and setServerLanguage both route through
 * putProperty, so a subclass that overrides it sees every write.
 */
package app.db;

import java.util.Locale;

import STAM.AppLogger;
import STAM.DbRequest;
import STAM.model.ConfigKeys;

public class PropertyDao extends BaseDao {
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    private String selectPropertyByKey(String key) {
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT key, value FROM Properties p WHERE key='%s';");
        // Example: key it's gives ...WHERE key='it''s';
        return String.format(buf.toString(), escapeLiteral(key));
    }

    private String buildReplacePropertySql(String key, String value) {
        StringBuffer buf = new StringBuffer();
        buf.append("REPLACE INTO Properties (key, value) VALUES ('%s', ");
        buf.append("'%s')");
        return String.format(buf.toString(), escapeLiteral(key), escapeLiteral(value));
    }

    public void setServerLanguage(Locale loc) {
        // Locale.toString gives forms such as pl_PL, which getServerLanguage later cuts apart.
        putProperty("Server_language", loc.toString());
    }

    public Locale getServerLanguage() {
        PropertyResultCollector collector = new PropertyResultCollector(this);
        Locale loc = Locale.getDefault();
        try {
            DbRequest request = new DbRequest();
            request.setRequestType(1001);
            request.setListener(collector, PropertyResultCollector.ACTION_ADD);
            request.setArgs(new Object[]{selectPropertyByKey("Server_language")});
            executeCommit(request);
            // results is null when no row matched, which leaves the default locale. A stored value
            // shorter than five characters makes substring throw, and the catch logs it before the
            // default is returned.
            if (collector.results != null) {
                // stored value has the form "ll_CC"
                ConfigKeys ckeys = collector.firstResult();
                // Example: pl_PL gives language pl and country PL.
                String lang = ckeys.getValue().substring(0, 2);
                String country = ckeys.getValue().substring(3, 5);
                loc = new Locale(lang, country);
            }
        } catch (Exception e) {
            AppLogger.logSevere(e);
        }
        return loc;
    }

    /**
     * Unlike getServerLanguage, failures are not caught here. With no matching row and def null,
     * the result is null.
     */
    public ConfigKeys getProperty(String key, String def) {
        PropertyResultCollector collector = new PropertyResultCollector(this);
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        request.setListener(collector, PropertyResultCollector.ACTION_ADD);
        request.setArgs(new Object[]{selectPropertyByKey(key)});
        executeCommit(request);
        ConfigKeys ckeys = collector.firstResult();
        if (ckeys == null && def != null) {
            ckeys = new ConfigKeys(key, def);
        }
        return ckeys;
    }

    /**
     * Only the key and value of ckey are written.
     */
    public void saveProperty(ConfigKeys ckey) {
        putProperty(ckey.getKey(), ckey.getValue());
    }

    public void putProperty(String key, String value) {
        DbRequest request = new DbRequest();
        request.setRequestType(2);
        request.setArgs(new Object[]{buildReplacePropertySql(key, value)});
        executeCommit(request);
    }
}

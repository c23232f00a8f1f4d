/*
 * Builds ConfigKeys from a row, taking the first string as the key and the second as the value,
 * which matches the key, value order the property queries select.
 */
package app.db;

import STAM.Row;
import STAM.model.ConfigKeys;

class PropertyRowMapper {
    final PropertyDao owner;

    PropertyRowMapper(PropertyDao owner) {
        this.owner = owner;
    }

    ConfigKeys mapRow(Row row) {
        ConfigKeys ckeys = new ConfigKeys();
        ckeys.setKey(row.getString());
        ckeys.setValue(row.getString());
        return ckeys;
    }
}
